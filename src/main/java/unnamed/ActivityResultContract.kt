package unnamed

import android.content.Intent
import androidx.activity.ComponentActivity

abstract class ActivityResultContract<I, O> {
    /**
     * Builds the intent that starts the activity for [input].
     */
    public abstract fun createIntent(context: ComponentActivity, input: I & Any): Intent
    /**
     * Converts the returned [intent] and [resultCode] into the output.
     */
    public abstract fun parseResult(intent: Intent, resultCode: Int): O

    /**
     * Result that is available without starting an activity.
     */
    class SynchronousResult<T>(public val value: T)

    /**
     * Returning null means no synchronous result exists, so the activity is started.
     */
    public open fun getSynchronousResult(context: ComponentActivity, input: I) : SynchronousResult<O>? {
        return null
    }
}
