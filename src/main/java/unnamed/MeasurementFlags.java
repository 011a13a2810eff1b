/*
 * Defines flag-backed measurement settings. A static initializer registers four boolean flags
 * against one content URI and keeps a handle to only one of them. isClearOnUninstall reads that
 * flag each time it is called, so the answer tracks the flag's current value.
 */
package unnamed;

import android.net.Uri;

public final class MeasurementFlags implements GlobalParamsFlags {
    public static final MeasurementFlag clearGlobalParamsFlag;

    // Registers the global params flags; only the uninstall one is kept.
    static {
        Uri uri = FlagUris.contentUri();
        FlagBuilder flagBuilder = new FlagBuilder(uri, true, true);
        flagBuilder.create("measurement.client.global_params", true);
        flagBuilder.create("measurement.service.global_params_in_payload", true);
        clearGlobalParamsFlag = flagBuilder.create("measurement.service.clear_global_params_on_uninstall", true);
        flagBuilder.create("measurement.service.global_params", true);
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final boolean isClearOnUninstall() {
        return ((Boolean) clearGlobalParamsFlag.get()).booleanValue();
    }
}
