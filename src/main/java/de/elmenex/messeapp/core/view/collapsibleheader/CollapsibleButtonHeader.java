/*
 * Header view variant that keeps a button text view and a round-icon flag, and supplies a
 * behaviour object built from the collapse mode it inherits.
 */
package de.elmenex.messeapp.core.view.collapsibleheader;

import android.content.Context;
import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public class CollapsibleButtonHeader extends CollapsibleHeaderView {

    private boolean roundIcon;
    @NotNull
    private TextView buttonView;

    public CollapsibleButtonHeader(Context context) {
        super(context);
    }

    @Override
    @NotNull
    public CollapsibleButtonHeaderBehavior getBehavior() {
        // Each call builds a new behaviour object from the collapse mode current at that moment.
        return new CollapsibleButtonHeaderBehavior(getCollapseMode());
    }

    /**
     * Returns the button view.
     */
    @NotNull
    public final TextView getButtonView() {
        return buttonView;
    }

    @Override
    public boolean getRoundIcon() {
        return roundIcon;
    }
}
