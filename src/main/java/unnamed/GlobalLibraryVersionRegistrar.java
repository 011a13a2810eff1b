/*
 * Holds one shared registrar reference.
 */
package unnamed;

/**
 * The one registry of library versions in the process; its creator publishes it in
 * {@link #instance}.
 */
public final class GlobalLibraryVersionRegistrar {

    /**
     * Volatile makes a published instance visible across threads; it stays null until set.
     */
    public static volatile GlobalLibraryVersionRegistrar instance;
}
