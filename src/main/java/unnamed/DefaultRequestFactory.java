/*
 * A singleton with a private constructor: defaultInstance always returns the one object created
 * eagerly when the class loads.
 */
package unnamed;

/**
 * A message whose one default instance its builders start from.
 */
public final class DefaultRequestFactory {

    private static final DefaultRequestFactory DEFAULT_INSTANCE = new DefaultRequestFactory();

    private DefaultRequestFactory() {
    }

    public static DefaultRequestFactory defaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
