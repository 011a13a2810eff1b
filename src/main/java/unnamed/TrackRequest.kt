/*
 * Equality, hashing and copy cover only the six constructor values. id and state live in the class
 * body, so two requests that differ only there are equal, and copy resets both to their defaults.
 */
package unnamed

/**
 * One tracked page or event as the tracking code caches it until it is sent: its name, the device,
 * the user and session it belongs to and the app version. [id] is given when it is cached, and
 * [state] follows it from caching to sending.
 */
data class TrackRequest(
    val name: String,
    val installInfo: String,
    val userId: String,
    val sessionId: String,
    val versionName: String,
    val versionCode: String
) {
    var id: Long = 0

    var state: State = State.NEW

    enum class State {
        NEW,
        DONE,
        FAILED
    }
}
