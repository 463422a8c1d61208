/*
 * Exposes string and layout resource ids from the core R class as constants.
 */
package app.banner;

import de.elmenex.messeapp.core.R;

public final class BannerStringIds
{
	public final static int titleId = R.string.bannerengine_title;
	public final static int messageId = R.string.bannerengine_message;
	public final static int title_config = R.layout.title_config;
}
