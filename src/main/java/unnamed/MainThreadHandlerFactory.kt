/*
 * Builds a coroutine dispatcher on the main looper from an asynchronous Handler, whose messages
 * are not held back by sync barriers. The creation path depends on the API level and uses
 * reflection. main is null if any step throws.
 */
package unnamed

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

object MainThreadHandlerFactory {

    val main: HandlerDispatcher? = try {
        (
            createAsyncHandler(Looper.getMainLooper())
        ).asCoroutineDispatcher()
    } catch (t: Throwable) {
        null
    }


    fun createAsyncHandler(looper: Looper): Handler {
        // From API 28, the static Handler.createAsync exists, and calling it through reflection
        // returns the async handler.
        if (Build.VERSION.SDK_INT >= 28) {
            return Handler::class.java.getDeclaredMethod(
                "createAsync",
                Looper::class.java
            ).invoke(null, looper) as Handler
        }
        var asyncConstructor: Constructor<Handler>?
        try {
            // Older releases may have a hidden constructor with an async flag. If it is absent,
            // the code falls back to an ordinary synchronous handler.
            asyncConstructor = Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType
            )
        } catch (e: NoSuchMethodException) {
            return Handler(looper)
        }
        return asyncConstructor.newInstance(looper, null, true)
    }

    @Volatile
    private var choreographer: Choreographer? = null
}
