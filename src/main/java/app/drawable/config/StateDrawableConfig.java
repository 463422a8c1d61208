/*
 * Holds the inputs for a state drawable as final fields that the constructor sets once and the
 * getters only read back. Nothing here checks the values.
 */
package app.drawable.config;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import app.ui.style.ColorTint;
import app.ui.style.Dimension;

/**
 * What StateDrawableBuilder builds: a shape resource, its normal color, an optional pressed color
 * and an optional corner radius.
 */
public class StateDrawableConfig {
    @DrawableRes
    private final int drawableRes;
    private final ColorTint color;
    /**
     * Null when no separate pressed color is given, so readers of getPressedColor must check it
     * before use.
     */
    @Nullable
    private final ColorTint pressedColor;
    /**
     * Null when no corner radius is given.
     */
    @Nullable
    private final Dimension cornerRadius;

    public StateDrawableConfig(@DrawableRes int drawableRes, ColorTint color, @Nullable ColorTint pressedColor,
                               @Nullable Dimension cornerRadius) {
        this.drawableRes = drawableRes;
        this.color = color;
        this.pressedColor = pressedColor;
        this.cornerRadius = cornerRadius;
    }

    public int getDrawableRes() {
        return drawableRes;
    }

    public ColorTint getColor() {
        return color;
    }

    @Nullable
    public ColorTint getPressedColor() {
        return pressedColor;
    }

    @Nullable
    public Dimension getCornerRadius() {
        return cornerRadius;
    }
}
