/*
 * Holds a content uri and two boolean switches for the flags it creates; create returns an
 * anonymous MeasurementFlag with a boolean transform.
 */
package unnamed;

import android.net.Uri;

/**
 * Creates the measurement flags of the flag store at a content uri.
 */
public final class FlagBuilder {
    public final Uri uri;
    public final boolean skipGservices;
    public final boolean preferGservices;

    public FlagBuilder(Uri uri, boolean skipGservices, boolean preferGservices) {
        this.uri = uri;
        this.skipGservices = skipGservices;
        this.preferGservices = preferGservices;
    }

    /**
     * A boolean flag: a Boolean value reads as it is, any other as its string's boolean.
     */
    public MeasurementFlag create(String name, boolean defaultValue) {
        return new MeasurementFlag(this, name, defaultValue) {
            @Override
            public Object transform(Object input) {
                // Boolean.valueOf ignores case, so "TRUE" gives true, while "1", "yes" and null
                // (which String.valueOf turns into "null") give false.
                return input instanceof Boolean ? input : Boolean.valueOf(String.valueOf(input));
            }
        };
    }
}
