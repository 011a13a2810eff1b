/*
 * impl is one shared instance, and its single method forwards straight to TypefaceCompat.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.graphics.TypefaceCompat;

/**
 * Makes a typeface of the given style from the fonts the font provider returned.
 */
public final class TypefaceCreator {
    public static final TypefaceCreator impl = new TypefaceCreator();

    public Typeface createFromFontInfo(Context context, FontInfoData[] fonts, int style) {
        // The null stands in the CancellationSignal position, so a creation that has started
        // cannot be cancelled.
        return TypefaceCompat.createFromFontInfo(context, null, fonts, style);
    }
}
