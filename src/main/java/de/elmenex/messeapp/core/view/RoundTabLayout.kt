package de.elmenex.messeapp.core.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout

/**
 * Tabs drawn as rounded pills: the selected tab is filled with the indicator colour.
 */
class RoundTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : TabLayout(context, attrs) {
    init {
        val radius = 24 * resources.displayMetrics.density
        setSelectedTabIndicator(GradientDrawable().apply { cornerRadius = radius })
        setSelectedTabIndicatorGravity(INDICATOR_GRAVITY_STRETCH)
        tabRippleColor = null
    }
}
