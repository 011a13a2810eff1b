/*
 * Serves as a Task continuation after a combined wait on the two cache reads. The task it receives
 * is never read; only the two captured tasks are.
 */
package unnamed

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Activation step of a Remote Config fetch-and-activate, run once both cache reads are complete:
 * without fetched configs nothing is activated (false); otherwise the fetched configs are stored
 * as the activated ones, and the result tells whether that store succeeded.
 */
class ActivationContinuation(
        private val client: FirebaseRemoteConfig,
        private val fetchedConfigsTask: Task<*>,
        private val activatedConfigsTask: Task<*>,
        @JvmField val kind: Int
) : Continuation<List<Task<*>>, Task<Any?>> {

    override fun then(task: Task<List<Task<*>>>): Task<Any?> {
        // A failed read of the fetched configs is treated like an empty cache.
        val fetched = if (fetchedConfigsTask.isSuccessful) fetchedConfigsTask.result else null
        // Configs equal to the active ones are not written again, so repeating an activate returns
        // false.
        if (fetched == null || fetched == activatedConfigsTask.result) {
            return Tasks.forResult(false)
        }
        // The mapping runs on the client's executor. A failed put yields false rather than a
        // failed task.
        return client.activatedConfigsCache.put(fetched).continueWith<Any?>(client.executor) { it.isSuccessful }
    }
}
