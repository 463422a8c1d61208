package handler

import app.banner.Banner
import app.banner.BannerPlace

/**
 * Supplies the banners of a banner place and is told when one is shown or clicked.
 */
interface BannerHandler {

    @Throws(java.sql.SQLException::class)
    fun getBanners(bannerPlace: BannerPlace): List<Banner>

    fun onBannerShown(banner: Banner)

    fun onBannerClicked(banner: Banner)
}
