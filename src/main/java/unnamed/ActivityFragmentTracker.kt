package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.core.util.Consumer
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * A base class for tracking fragment lifecycle events.
 */
abstract class ActivityFragmentTracker<T> : FragmentManager.FragmentLifecycleCallbacks(), Application.ActivityLifecycleCallbacks {

    var consumer: Consumer<in T>? = null

    /**
     * Left open for subclasses. The other two fragment callbacks are fixed as no-ops.
     */
    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {}

    final override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {}
    final override fun onFragmentStopped(fm: FragmentManager, f: Fragment) {}

    fun registerWithActivity(activity: Activity, savedInstanceState: Bundle?) {
        (activity as? AppCompatActivity)?.supportFragmentManager?.let {
            // Only AppCompatActivity instances are tracked. Other activities are skipped without
            // error. Registered once, however often the activity starts again.
            it.unregisterFragmentLifecycleCallbacks(this)
            it.registerFragmentLifecycleCallbacks(this, true)
        }
    }

    fun unregisterFromActivity(activity: Activity) {
        (activity as? AppCompatActivity)?.supportFragmentManager?.unregisterFragmentLifecycleCallbacks(this)
    }

    /**
     * Same removal as on destroy, so fragment callbacks stop once the activity stops, until it
     * starts again.
     */
    fun unregisterOnStop(activity: Activity) {
        (activity as? AppCompatActivity)?.supportFragmentManager?.unregisterFragmentLifecycleCallbacks(this)
    }

    /**
     * Stops the activity callbacks registered on the application of [context].
     */
    fun unregister(context: Context) {
        (context.applicationContext as Application).unregisterActivityLifecycleCallbacks(this)
    }

    fun handleStarted(activity: Activity) {
        registerWithActivity(activity, null)
    }
    fun handleResumed(activity: Activity) {}
    fun handlePaused(activity: Activity) {}
    fun handleSaveInstanceState(activity: Activity, outState: Bundle) {}

    // activity lifecycle methods

    /**
     * Registers this object to receive fragment lifecycle callbacks.
     */
    final override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        registerWithActivity(activity, savedInstanceState)
    }

    /**
     * Unregisters this object as a receiver of fragment lifecycle callbacks.
     */
    final override fun onActivityDestroyed(activity: Activity) {
        unregisterFromActivity(activity)
    }

    final override fun onActivityPaused(activity: Activity) {
        handlePaused(activity)
    }

    final override fun onActivityResumed(activity: Activity) {
        handleResumed(activity)
    }

    final override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        handleSaveInstanceState(activity, outState)
    }

    /**
     * Unlike the other activity callbacks this one is open, so an override can bypass
     * handleStarted.
     */
    override fun onActivityStarted(activity: Activity) {
        handleStarted(activity)
    }

    /**
     * Disconnects listeners.
     */
    final override fun onActivityStopped(activity: Activity) {
        unregisterOnStop(activity)
    }
}
