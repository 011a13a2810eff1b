/*
 * Abstract call task whose subclasses state, for each connection, which features it requires and
 * whether missing ones should be resolved.
 */
package unnamed;

import com.google.android.gms.common.Feature;

public abstract class FeatureProvider extends ClientCallTask {
    public FeatureProvider(int n) {
        super(n);
    }

    public abstract boolean shouldResolveMissingFeatures(ClientConnection connection);

    public abstract Feature[] getRequiredFeatures(ClientConnection connection);
}
