/*
 * Never instantiated; contentUri parses a new Uri on each call from a fixed authority plus a path
 * segment escaped by Uri.encode.
 */
package unnamed;

import android.net.Uri;

/**
 * The content uri of the flag store that measurement reads its flags from.
 */
public final class FlagUris {

    private FlagUris() {
    }

    public static Uri contentUri() {
        return Uri.parse("content://com.google.android.gms.phenotype/" + Uri.encode("com.google.android.gms.measurement"));
    }
}
