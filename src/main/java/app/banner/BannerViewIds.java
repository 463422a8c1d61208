/*
 * Exposes view resource ids from the core R class for banner image, gallery, splash and
 * close-button views.
 */
package app.banner;

import de.elmenex.messeapp.core.R;

public final class BannerViewIds
{
	public final static int imageViewId = R.id.bannerengine_bannerview;
	public final static int galleryViewId = R.id.bannerengine_galleryview;
	public final static int splashViewId = R.id.bannerengine_splashview;
	public final static int closeButtonId = R.id.bannerengine_closebutton;
}
