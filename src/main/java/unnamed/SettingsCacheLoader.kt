/*
 * Awaits the settings fetch, maps its values, then publishes the result.
 */
package unnamed

private suspend fun SettingsCache.loadSettings() {
    val values = settingsSource.fetchAsync().await()
    val settings = values.values.toSettingsMap()
    publish(SessionSettingsResult(settings, true))
}
