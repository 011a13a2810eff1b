/*
 * Fetches fonts for a request and wraps each returned FontInfo in a FontInfoData, in the same
 * order, keeping the status code unchanged.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

/**
 * Asks the font provider for the fonts of a request.
 */
public final class FontProviderHelper {

    private FontProviderHelper() {
    }

    public static FontFamilyResultData queryFonts(Context context, FontRequest request) throws PackageManager.NameNotFoundException {
        // The null CancellationSignal means the fetch cannot be cancelled; NameNotFoundException
        // passes straight to the caller.
        FontsContractCompat.FontFamilyResult result = FontsContractCompat.fetchFonts(context, null, request);
        FontsContractCompat.FontInfo[] found = result.getFonts();
        FontInfoData[] fonts = null;
        // A null font array stays null in the result, and an empty one becomes an empty array.
        if (found != null) {
            fonts = new FontInfoData[found.length];
            for (int i = 0; i < found.length; i++) {
                fonts[i] = new FontInfoData(found[i]);
            }
        }
        return new FontFamilyResultData(result.getStatusCode(), fonts);
    }
}
