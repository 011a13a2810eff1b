/*
 * One callback per screen that auto tracking sees, plus a flag the caller sets.
 */
package unnamed

/**
 * Receives the screens that auto tracking sees.
 */
interface AutoTrackListener {
    fun handleEvent(event: AutoTrackEvent, lifeCycleAware: Boolean)
}
