package app.taltetra;

import app.imageview.IconProvider;

import org.jetbrains.annotations.NotNull;

/**
 * The annotation requires a non-null IconProvider.
 */
public interface Locatable
{
	@NotNull
	IconProvider getCoordinates();
}
