package app.taltetra;

import app.imageview.Coordinates;

import org.jetbrains.annotations.NotNull;

/**
 * The annotation requires a non-null Coordinates.
 */
public interface Locatable
{
	@NotNull
	Coordinates getCoordinates();
}
