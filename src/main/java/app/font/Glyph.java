/*
 * Pairs a single character with the TypefaceLoader that supplies its typeface.
 */
package app.font;

public interface Glyph {
	char getCharacter();
	TypefaceLoader getTypeface();
}
