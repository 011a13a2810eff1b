/*
 * Only holds the default capacity constant.
 */
package unnamed;

/**
 * The registry of message schemas; {@link #defaultSize} is how many schemas it makes room for at
 * first.
 */
public final class SchemaRegistry {

    public static final int defaultSize = 16;

    /**
     * Private, so no instance is ever made.
     */
    private SchemaRegistry() {
    }
}
