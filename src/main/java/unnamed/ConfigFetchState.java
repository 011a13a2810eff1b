/*
 * Holds one shared lock object; the private constructor prevents instances.
 */
package unnamed;

/**
 * State that remote config fetches share across threads: the lock that guards it.
 */
public final class ConfigFetchState {

    public static final Object LOCK = new Object();

    private ConfigFetchState() {
    }
}
