package unnamed;

/**
 * String joining as the merged Java callbacks call it.
 */
public final class TextUtil {

    private TextUtil() {
    }

    /** {@code first} followed by {@code second}. */
    public static String concat(String first, String second) {
        return first + second;
    }
}
