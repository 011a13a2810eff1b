/*
 * Sync use case that writes both values through SessionManager.
 */
package unnamed

/**
 * Stores the SIM number and the bundle that the home-screen widgets show (WIDGET_SIM and
 * WIDGET_SIM_BUNDLE, read back by [GetSimWidgetUseCase]).
 */
class SaveSimWidgetUseCase(val sharedPreferencesRepository: SessionManager) : SyncUseCase<Pair<String, String>, Unit> {
    override fun execute(params: Pair<String, String>?) {
        // A null pair writes nothing; otherwise the SIM is written before its bundle, as two
        // separate writes.
        params?.let { (sim, bundle) ->
            sharedPreferencesRepository.setWidgetSim(sim)
            sharedPreferencesRepository.setWidgetSimBundle(bundle)
        }
    }
}
