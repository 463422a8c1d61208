/*
 * Three constants, with ordinals STAND 0, HALL 1 and POI 2.
 */
package app.taltetra;

public enum VenueType
{
	STAND,
	HALL,
	POI;
}
