/*
 * Holds only static helpers, and the private constructor blocks instances. concat turns a null
 * argument into the text null, as Java string concatenation does.
 */
package unnamed;

/**
 * String building and joining as the merged Java callbacks call them.
 */
public final class TextUtil {

    private TextUtil() {
    }

    /** A builder holding {@code text}. */
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    /** {@code first} followed by {@code second}. */
    public static String concat(String first, String second) {
        return first + second;
    }
}
