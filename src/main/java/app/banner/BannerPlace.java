package app.banner;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A place where banners can be shown.
 */
public class BannerPlace
{

	/**
	 * List of views to show banners on.
	 */
	private List<WeakReference<View>> views;

	/**
	 * List of banners to be shown in this place.
	 */
	private List<Banner> banners;

	private String name;

	private String label;

	private Map<Setting, String> settings;

	/**
	 * If the banners of this place shall be switched dynamically.
	 */
	private boolean switching;

	/**
	 * If a splash banner was requested for this place.
	 */
	private boolean splashRequested;

	public BannerPlace(String name, String label)
	{
		// Places are switching unless stated otherwise.
		this(name, label, true);
	}

	public BannerPlace(String name, String label, boolean switching)
	{
		this.name = name;
		this.label = label;
		this.switching = switching;
		this.views = new ArrayList<WeakReference<View>>();
		this.banners = new ArrayList<Banner>();
		this.settings = new HashMap<Setting, String>();
	}

	/**
	 * Adds a view to the place.
	 *
	 * @param view view to add
	 */
	void addView(View view)
	{
		// Only weak references are kept, so bound views can be collected. Cleared entries stay in
		// the list.
		if (view != null)
			views.add(new WeakReference<View>(view));
	}

	public List<Banner> getBanners()
	{
		return banners;
	}

	public String getName()
	{
		return name;
	}

	public String getLabel()
	{
		return label;
	}

	List<WeakReference<View>> getViews()
	{
		return views;
	}

	boolean isSplashRequested()
	{
		return splashRequested;
	}

	public boolean isSwitching()
	{
		return switching;
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		BannerPlace place = (BannerPlace) o;

		// Identity is the name alone. Label, settings and switching are ignored, which is why
		// BannerManager's set holds at most one place per name.
		return name != null ? name.equals(place.name) : place.name == null;
	}

	@Override
	public int hashCode()
	{
		return name != null ? name.hashCode() : 0;
	}

	public void setBanners(List<Banner> banners)
	{
		// Stores the given list itself. BannerManager later clears this same list on refresh.
		this.banners = banners;
	}

	void setSplashRequested(boolean splashRequested)
	{
		this.splashRequested = splashRequested;
	}

	/**
	 * Validate whether setting {@code value} is valid for setting {@code setting}.
	 * 
	 * @param setting setting to be manipulated
	 * @param value value that should be set
	 */
	private void validateSetting(Setting setting, String value)
	{
		boolean isValid;
		String valueName = "a number";
		try
		{
			switch (setting)
			{
				case DELAY:
				case DISPLAY_TIME:
				case SWITCH_INTERVAL:
					// A null value also fails here, because Long.parseLong throws
					// NumberFormatException for null.
					isValid = Long.parseLong(value) > 0;
					valueName = "> 0";
					break;

				case FIRST_INDEX:
					isValid = Long.parseLong(value) >= 0;
					valueName = ">= 0";
					break;

				// FREQUENCY and MULTI_SPONSOR_BINDING_MODE accept any string, including null.
				default:
					isValid = true;
					valueName = "";
			}
		}
		catch (NumberFormatException e)
		{
			isValid = false;
		}

		if (!isValid)
			throw new IllegalArgumentException("Property '" + setting + "' must be " + valueName);
	}

	/**
	 * Sets or updates the value of the specified {@link Setting}. If a value of this setting was
	 * already specified, it is overwritten.
	 * 
	 * @param setting setting to manipulate
	 * @param value value to set for the specified <tt>setting</tt>
	 * 
	 * @return {@code this}
	 */
	public BannerPlace putSetting(Setting setting, String value)
	{
		validateSetting(setting, value);
		settings.put(setting, value);
		return this;
	}

	/**
	 * Tries to parse a {@link Long} value from the setting referenced by <tt>setting</tt>. If no
	 * valid value was found for this setting, <tt>defaultValue</tt> is used as return value.
	 * 
	 * @param setting setting to get a {@code long} value for
	 * @param defaultValue default value that will be returned in case no valid value is found
	 * 
	 * @return {@code long} value or <tt>defaultValue</tt> if no valid value was found
	 */
	public long getLongSetting(Setting setting, long defaultValue)
	{
		// A missing setting yields null, which parseLong rejects, so the default is returned.
		// Example: an unset DELAY with default 30 gives 30.
		String value = settings.get(setting);
		try
		{
			return Long.parseLong(value);
		}
		catch (NumberFormatException e)
		{
			return defaultValue;
		}
	}

	/**
	 * Sets or updates the value of the specified {@link Setting}. If a value of this setting was
	 * already specified, it is overwritten.
	 * 
	 * @param setting setting to manipulate
	 * @param value {@code long} value to set for the specified <tt>setting</tt>
	 * 
	 * @return {@code this}
	 */
	public BannerPlace putLongSetting(Setting setting, long value)
	{
		// Still validated. For example, 0 for DELAY throws IllegalArgumentException.
		return putSetting(setting, value + "");
	}

	@Override
	public String toString()
	{
		// Used as the place's text in log messages.
		return name;
	}

	/**
	 * Intended to store names of settings as an enum.
	 *
	 */
	public enum Setting
	{
		FIRST_INDEX("firstIndex"),

		FREQUENCY("frequency"),

		/**
		 * Interval in seconds at which the banner image of a switching place changes
		 */
		SWITCH_INTERVAL("switchInterval"),

		/**
		 * Duration of display for splash banners in seconds
		 */
		DISPLAY_TIME("displayTime"),

		/**
		 * Delay time in seconds after which the splash banner shall be shown again
		 */
		DELAY("delay"),

		MULTI_SPONSOR_BINDING_MODE("multiSponsorBindingMode");

		private String stringRep;

		Setting(String stringRep)
		{
			this.stringRep = stringRep;
		}

		/**
		 * Tries to find a {@link Setting} from its string representation as returned by
		 * {@link #getStringRep()}. The check is done ignoring case.
		 * 
		 * @param stringRep string representation by which the {@link Setting} shall be identified
		 * 
		 * @return {@link Setting} or {@code null} if there is no setting that matches the string
		 *         representation passed as <tt>stringRep</tt>
		 */
		public static Setting get(String stringRep)
		{
			for (Setting setting : values())
				if (setting.stringRep.equalsIgnoreCase(stringRep))
					return setting;
			return null;
		}

		/**
		 * @return string representation of the {@link Setting}
		 */
		public String getStringRep()
		{
			return stringRep;
		}
	}
}
