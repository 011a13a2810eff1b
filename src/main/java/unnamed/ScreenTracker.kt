/*
 * Activity and fragment lifecycle callbacks drive the tracking. Each enabled hook builds a
 * TrackRequest from the install info, user, session, app version and build as they are at that
 * moment.
 */
package unnamed

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * The auto tracking's view of the app: each activity that starts (when [trackActivities]) and each
 * fragment that resumes (when [trackFragments]) goes to the consumer as a track request named after
 * its class. With neither, nothing is tracked.
 */
class ScreenTracker(
    private val context: Context,
    private val sessions: Sessions,
    private val trackActivities: Boolean,
    private val trackFragments: Boolean
) : ActivityFragmentTracker<TrackRequest>() {

    override fun onActivityStarted(activity: Activity) {
        // super runs whether or not activities are tracked.
        super.onActivityStarted(activity)
        if (trackActivities) {
            track(activity.javaClass.simpleName)
        }
    }

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        if (trackFragments) {
            // A fragment is tracked on every resume, so returning to it tracks it again.
            track(f.javaClass.simpleName)
        }
    }

    private fun track(name: String) {
        // With no consumer set, the safe call skips everything, so no request is built or sent.
        consumer?.accept(
            TrackRequest(
                name,
                InstallUtils.installInfo(context),
                sessions.userId(),
                sessions.sessionId(),
                context.getAppVersion(),
                context.getAppBuild()
            )
        )
    }
}
