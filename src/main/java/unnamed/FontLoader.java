/*
 * Loads a typeface for a font provider request. It first checks a 16-entry LRU cache under a
 * caller-supplied key, then queries the provider, then reduces the provider status and per-font
 * codes to one result code. It builds and caches the typeface only when that code is RESULT_OK.
 * FontResult carries either a typeface with RESULT_OK or a failure code with a null typeface. The
 * static block also sets up a single-thread executor, a lock and a map of pending callbacks per
 * key, which loadFont itself does not touch.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import androidx.collection.LruCache;
import androidx.collection.SimpleArrayMap;
import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat.Columns;
import androidx.core.provider.FontsContractCompat.FontFamilyResult;
import androidx.core.provider.FontsContractCompat.FontRequestCallback;
import androidx.core.util.Consumer;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class FontLoader {
    public static final ThreadPoolExecutor loaderExecutor;
    public static final Object lock;
    public static final SimpleArrayMap<String, ArrayList<Consumer<FontResult>>> pendingRequests;
    /**
     * Holds at most 16 typefaces and evicts the least recently used one.
     */
    public static final LruCache<String, Typeface> typefaceCache = new LruCache<>(16);

    public static final class FontResult {
        public final Typeface typeface;
        public final int resultCode;

        /**
         * Failure result: the typeface stays null and only the code is meaningful.
         */
        public FontResult(int resultCode) {
            this.typeface = null;
            this.resultCode = resultCode;
        }

        @SuppressLint("WrongConstant")
        public FontResult(Typeface typeface) {
            this.typeface = typeface;
            this.resultCode = FontRequestCallback.RESULT_OK;
        }
    }

    /**
     * Runs synchronously on the calling thread. The cache is looked up by key alone, so a second
     * call with the same key gets the cached typeface whatever its request or style.
     */
    public static FontResult loadFont(String key, Context context, FontRequest request, int style) {
        Typeface cached = FontLoader.typefaceCache.get(key);
        if (cached != null) {
            return new FontLoader.FontResult(cached);
        }
        FontFamilyResultData familyResult;
        try {
            familyResult = FontProviderHelper.queryFonts(context, request);
        } catch (PackageManager.NameNotFoundException e) {
            // The provider package could not be found, so there is nothing to query.
            return new FontLoader.FontResult(FontRequestCallback.FAIL_REASON_PROVIDER_NOT_FOUND);
        }
        // Collapse the provider status and the first non-zero font result into one result code
        int status = familyResult.statusCode;
        int resultCode;
        if (status == FontFamilyResult.STATUS_OK) {
            FontInfoData[] fonts = familyResult.fonts;
            if (fonts != null && fonts.length != 0) {
                resultCode = FontRequestCallback.RESULT_OK;
                for (FontInfoData font : fonts) {
                    if (font.resultCode != Columns.RESULT_CODE_OK) {
                        // The loop stops at the first code that is not OK, and a negative code
                        // becomes a load error. For example, per-font codes RESULT_CODE_OK, 2 and
                        // -1 give a result of 2.
                        resultCode = font.resultCode < 0 ? FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR : font.resultCode;
                        break;
                    }
                }
            } else {
                // A null or empty font list counts as font not found, even when the provider
                // status is OK.
                resultCode = FontRequestCallback.FAIL_REASON_FONT_NOT_FOUND;
            }
        } else if (status == FontFamilyResult.STATUS_WRONG_CERTIFICATES) {
            resultCode = FontRequestCallback.FAIL_REASON_WRONG_CERTIFICATES;
        } else {
            resultCode = FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR;
        }
        if (resultCode != FontRequestCallback.RESULT_OK) {
            return new FontLoader.FontResult(resultCode);
        }
        FontInfoData[] fonts = familyResult.fonts;
        // Reached only with a non-empty list in which every font reported OK.
        Typeface typeface = TypefaceCreator.impl.createFromFontInfo(context, fonts, style);
        if (typeface != null) {
            FontLoader.typefaceCache.put(key, typeface);
            return new FontLoader.FontResult(typeface);
        }
        // Typeface creation returned null, so nothing is cached and a later call retries the
        // query.
        return new FontLoader.FontResult(FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR);
    }

    static {
        NamedThreadFactory threadFactory = new NamedThreadFactory();
        // Core size 0, at most one thread and an unbounded queue, so tasks run one at a time and
        // the thread exits after 10 seconds idle.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 10000, TimeUnit.MILLISECONDS, new LinkedBlockingDeque(), threadFactory);
        executor.allowCoreThreadTimeOut(true);
        loaderExecutor = executor;
        lock = new Object();
        pendingRequests = new SimpleArrayMap<>();
    }
}
