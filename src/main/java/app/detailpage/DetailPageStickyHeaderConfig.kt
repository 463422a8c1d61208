/*
 * Settings for a detail page's sticky header: optional texts and image URLs, how the logo is drawn
 * and scaled, and a background size, each with a default.
 */
package app.detailpage

import android.widget.ImageView

data class DetailPageStickyHeaderConfig(
	val logoUrl: String? = null,
	val backgroundUrl: String? = null,
	val supertitle: String? = null,
	val title: String? = null,
	val subtitle: String? = null,
	val logoMode: LogoMode = LogoMode.DEFAULT,
	val logoScaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER,
	val backgroundSize: BackgroundSize = BackgroundSize.MEDIUM
) {

	enum class LogoMode {
		DEFAULT,
		ROUND,
		NONE
	}

	enum class BackgroundSize {
		SMALL,
		MEDIUM,
		LARGE
	}

}
