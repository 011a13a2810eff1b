/*
 * Reads back the widget SIM and bundle synchronously from the session preferences.
 */
package unnamed

/**
 * The SIM number and the bundle that the home-screen widgets show, as [SaveSimWidgetUseCase]
 * stored them.
 */
class GetSimWidgetUseCase(val sharedPreferencesRepository: SessionManager) : SyncUseCase<Unit, Pair<String, String?>> {
    override fun execute(params: Unit?): Pair<String, String?> {
        // Only the bundle half of the pair is nullable.
        return Pair(sharedPreferencesRepository.widgetSim, sharedPreferencesRepository.widgetSimBundle)
    }
}
