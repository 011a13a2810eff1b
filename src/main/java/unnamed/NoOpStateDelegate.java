/*
 * A DisabledBase variant whose isEnabled always returns false, whatever app services it receives.
 */
package unnamed;

public final class NoOpStateDelegate extends DisabledBase {
    public NoOpStateDelegate(AppServices appServices) {
        super(appServices);
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }
}
