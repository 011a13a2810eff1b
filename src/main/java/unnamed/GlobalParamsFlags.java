/*
 * Interface pairing a reset callback with an uninstall-clearing flag.
 */
package unnamed;

/**
 * The flags of the global event parameters of measurement.
 */
public interface GlobalParamsFlags {

    void onReset();

    /**
     * Whether the global parameters are cleared when the app is uninstalled.
     */
    boolean isClearOnUninstall();
}
