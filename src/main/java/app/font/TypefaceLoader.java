/*
 * A single-method contract that yields a Typeface from a given Android Context.
 */
package app.font;

import android.content.Context;
import android.graphics.Typeface;

public interface TypefaceLoader {
	Typeface loadTypeface(Context context);
}
