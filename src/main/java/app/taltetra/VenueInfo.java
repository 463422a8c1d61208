package app.taltetra;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * A place of the plan that shows markers (hall, stand, POI). getTags is non-null; no tags means an
 * empty set.
 */
public interface VenueInfo
{
	@NotNull
	Set<MapElement> getTags();
}
