/*
 * Inflates a compact detail header with a logo card, a title and a subtitle, and fills it from a
 * DetailPageStickyHeaderConfig. bind shapes or hides the logo card, then loads the logo from the
 * config URL with Coil or falls back to a resource. After that it attaches
 * CompactDetailHeaderBehavior if no behavior is set. For this reason the view must already be in a
 * CoordinatorLayout when bind runs, or the layout params cast throws.
 */
package de.elmenex.messeapp.core.view.detailheader

import coil.request.ImageRequest

import coil.Coil

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.card.MaterialCardView
import de.elmenex.messeapp.core.LayoutIds
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.tools.AppUtils
import app.detailpage.DetailPageStickyHeaderConfig
import app.extensions.makeGone
import app.extensions.setTextOrHide

/**
 * Compact header that [CompactDetailHeaderBehavior] moves in while the app bar scrolls.
 */
class DefaultCompactDetailHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val logoCard: MaterialCardView
    private val logoImage: ImageView
    private val titleView: TextView
    private val subtitleView: TextView

    init {
        LayoutInflater.from(context).inflate(LayoutIds.compact_detail_header, this)
        logoCard = findViewById(ViewIds.card_header_logo)
        logoImage = findViewById(ViewIds.img_header_logo)
        titleView = findViewById(ViewIds.text_header_title)
        subtitleView = findViewById(ViewIds.text_header_subtitle)

        // The subtitle is drawn at 80% alpha of its current text color. The translationZ of 8dp
        // lifts the header above siblings with lower z.
        subtitleView.setTextColor(AppUtils.applyAlpha(subtitleView.currentTextColor, 0.8f))
        translationZ = AppUtils.dpToPx(8f).toFloat()
    }

    /**
     * Bind the header to the detail-page config.
     *
     * @param headerConfig config exposing the logo / title mappings
     * @param defaultLogoResId image shown when the config has no logo URL
     */
    fun bind(headerConfig: DetailPageStickyHeaderConfig, defaultLogoResId: Int) {
        when (headerConfig.logoMode) {
            // A corner radius of half the card's layout width turns a square card into a circle;
            // modes other than ROUND and NONE leave the card as it is.
            DetailPageStickyHeaderConfig.LogoMode.ROUND -> logoCard.radius = logoCard.layoutParams.width / 2f
            DetailPageStickyHeaderConfig.LogoMode.NONE -> logoCard.makeGone()
            else -> {}
        }
        logoImage.scaleType = headerConfig.logoScaleType

        bindHeader(headerConfig, defaultLogoResId)
        ensureBehavior()
    }

    // region private

    private fun bindHeader(headerConfig: DetailPageStickyHeaderConfig, logoResId: Int) {
        val imageUrl = headerConfig.logoUrl
        if (imageUrl == null) {
            logoImage.setImageResource(logoResId)
        } else {
            // The Coil request runs asynchronously, and the image appears in logoImage once it has
            // loaded.
            Coil.imageLoader(logoImage.context)
                .enqueue(ImageRequest.Builder(logoImage.context).data(imageUrl).target(logoImage).build())
        }

        val title = headerConfig.title
        // Line breaks and the whitespace around them collapse to one space, so "Hall 3 \n  Stand
        // 12" shows as "Hall 3 Stand 12".
        titleView.setTextOrHide(title?.replace(Regex("\\s*\n\\s*"), " "))

        val subtitle = headerConfig.subtitle
        subtitleView.setTextOrHide(subtitle)
    }

    private fun ensureBehavior() {
        val layoutParams = layoutParams as CoordinatorLayout.LayoutParams
        // An existing behavior is kept, so repeated bind calls don't discard the sizes it has
        // captured.
        if (layoutParams.behavior == null) {
            layoutParams.behavior = CompactDetailHeaderBehavior()
        }
    }

    // endregion
}
