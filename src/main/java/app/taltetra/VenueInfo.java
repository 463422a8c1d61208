package app.taltetra;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * getTags is non-null; no tags means an empty set.
 */
public interface VenueInfo
{
	boolean isOpen();

	@NotNull
	Set<MapElement> getTags();
}
