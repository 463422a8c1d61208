package app.banner;

/**
 * A banner.
 */
public class Banner
{
	/**
	 * Supplied by the caller. Banner does not override equals, so two banners with the same id are
	 * still different objects.
	 */
	private String id;

	/**
	 * URL the banner will link to (may be null)
	 */
	private String url;

	/**
	 * title of the banner
	 */
	private String title;

	/**
	 * Order of the banner. Multiple banner with the same value for <tt>order</tt> might be in the
	 * list.
	 */
	private int order;

	/**
	 * path of the image file
	 */
	private String imagePath;

	/**
	 * Fixed at construction, like id and imagePath. url and title start as null and are set later
	 * through their setters.
	 */
	private BannerPlace place;

	/**
	 * Creates a new instance.
	 *
	 * @param id id of the banner
	 * @param imagePath path of the image data
	 * @param place place the banner belongs to
	 */
	public Banner(String id, String imagePath, BannerPlace place)
	{
		this.id = id;
		this.imagePath = imagePath;
		this.place = place;
	}

	public BannerPlace getPlace()
	{
		return place;
	}

	public String getImagePath()
	{
		return imagePath;
	}

	public String getId()
	{
		return id;
	}

	public String getUrl()
	{
		return url;
	}

	public String getTitle()
	{
		return title;
	}

	public int getOrder()
	{
		return order;
	}

	public void setUrl(String url)
	{
		this.url = url;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public void setOrder(int order)
	{
		this.order = order;
	}


}
