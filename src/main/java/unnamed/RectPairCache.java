/*
 * Holds a per-thread slot for a pair of Rect objects, plus a helper that asks whether a Paint has
 * a glyph for given text.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Rect;

import androidx.core.util.Pair;

public final class RectPairCache {
  public static final ThreadLocal<Pair<Rect, Rect>> RECT_CACHE = new ThreadLocal<>();

  public static final class GlyphCompat {
    public static boolean hasGlyph(Paint paint, String text) {
      return paint.hasGlyph(text);
    }
  }
}
