/*
 * Subclasses decide whether they are enabled through isEnabled and share the app services passed
 * to the constructor.
 */
package unnamed;

/**
 * A part of the app's measurement services that may be switched off.
 */
public abstract class DisabledBase {
    public final AppServices appServices;

    public DisabledBase(AppServices appServices) {
        this.appServices = appServices;
    }

    public abstract boolean isEnabled();
}
