package unnamed;

/**
 * The app settings that crash reporting receives at start-up; the cached reports are sent only
 * once a set has arrived.
 */
public final class StartupSettings {
}
