/*
 * Sorts banners by ascending order value, so lower values come first.
 */
package app.banner;

import java.util.Comparator;

/**
 * Compares banners by order.
 * 
 * @see Banner#order
 */
public class BannerOrderComparator implements Comparator<Banner>
{

	@Override
	public int compare(Banner lhs, Banner rhs)
	{
		// Null banners sort before any non-null banner.
		if (lhs == rhs)
			return 0;
		else if (lhs == null)
			return -1;
		else if (rhs == null)
			return 1;
		return Integer.valueOf(lhs.getOrder()).compareTo(rhs.getOrder());
	}

}
