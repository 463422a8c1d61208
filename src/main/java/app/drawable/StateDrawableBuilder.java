package app.drawable;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.StateSet;

import androidx.appcompat.content.res.AppCompatResources;

import app.drawable.config.StateDrawableConfig;
import app.ui.style.ColorTint;

/**
 * Builds a two-state background from one shape resource. It uses the normal color, plus the
 * pressed color when one is set and the normal color otherwise.
 */
public class StateDrawableBuilder {
    private StateDrawableConfig config;

    /**
     * State Drawable Builder
     *
     * @param config StateDrawableConfig
     */
    public StateDrawableBuilder(StateDrawableConfig config) {
        this.config = config;
    }

    /**
     * Build the drawable
     */
    public StateListDrawable build(Context context) {
        StateListDrawable stateList = new StateListDrawable();
        // The resource must be a GradientDrawable, or this cast throws.
        GradientDrawable foregroundDrawable = (GradientDrawable) AppCompatResources.getDrawable(context, config.getDrawableRes()).mutate();
        // A mutated copy, so tinting the pressed background does not also change the foreground,
        // whose constant state it would otherwise share.
        GradientDrawable backgroundDrawable = (GradientDrawable) foregroundDrawable.getConstantState().newDrawable().mutate();
        ColorTint.applyBackgroundColor(config.getColor(), context, foregroundDrawable);
        if (config.getPressedColor() == null) {
            //No pressed color set: use the normal color
            ColorTint.applyBackgroundColor(config.getColor(), context, backgroundDrawable);
        }
        else {
            //Use defined color
            ColorTint.applyBackgroundColor(config.getPressedColor(), context, backgroundDrawable);
        }
        
        if (config.getCornerRadius() != null) {
            foregroundDrawable.setCornerRadius(config.getCornerRadius().getSize(context));
            backgroundDrawable.setCornerRadius(config.getCornerRadius().getSize(context));
        }
        // Order matters. The first matching state wins and WILD_CARD matches everything, so the
        // pressed entry must be added first.
        stateList.addState(new int[]{android.R.attr.state_pressed}, backgroundDrawable);
        stateList.addState(StateSet.WILD_CARD, foregroundDrawable);
        return stateList;
    }
}
