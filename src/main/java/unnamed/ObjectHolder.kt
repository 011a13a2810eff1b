/*
 * Holds one untyped value whose kind depends on the constructor used, and offers operations that
 * cast it back. The view group constructor keeps the group's overlay, the int constructor builds a
 * collection or a main-thread Handler, and the loader constructor keeps a ContentLoader.
 * removeRoute works only when the value is a mutable set, such as kind 8 gives, and readKeyValues
 * only on a holder built from a ContentLoader; any other value makes their cast throw
 * ClassCastException.
 */
package unnamed

import android.content.Context
import android.database.Cursor
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.ViewGroup
import java.lang.reflect.InvocationTargetException
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashSet
import androidx.collection.ArrayMap
import okhttp3.Route

class ObjectHolder {
    @JvmField
    var value: Any? = null

    // Always fails: the dummy API client must not be used.
    @Throws(Exception::class)
    constructor(context: Context) {
        value = context
        throw Exception("L'app usa il DUMMY API CLIENT (NGApiDummyClient) !!!")
    }

    constructor(group: ViewGroup) {
        value = group.overlay
    }

    // Creates the held object selected by kind.
    @Throws(
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    constructor(kind: Int) {
        // Kind 7 leaves value null, and every number not listed, e.g. 0 or 4, gives an ArrayDeque.
        when (kind) {
            2 -> value = HashMap<Any?, Any?>()
            3 -> value = ArrayList<Any?>()
            5 -> {
                val mainLooper = Looper.getMainLooper()
                val handler: Handler
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = Handler.createAsync(mainLooper)
                } else {
                    // Before API 28 the async Handler constructor is only reachable via reflection.
                    handler = try {
                        Handler::class.java
                            .getDeclaredConstructor(
                                Looper::class.java,
                                Handler.Callback::class.java,
                                Boolean::class.javaPrimitiveType
                            )
                            .newInstance(mainLooper, null, true)
                    } catch (e: IllegalAccessException) {
                        // Each reflection failure falls back to an ordinary Handler on the main
                        // looper, which lacks only the async flag.
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                        Handler(mainLooper)
                    } catch (e: InstantiationException) {
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                        Handler(mainLooper)
                    } catch (e: NoSuchMethodException) {
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                        Handler(mainLooper)
                    } catch (e: InvocationTargetException) {
                        // The constructor itself threw: unchecked causes are rethrown unchanged,
                        // and a checked cause is wrapped in a RuntimeException.
                        val cause = e.cause
                        if (cause is RuntimeException) {
                            throw cause
                        }
                        if (cause is Error) {
                            throw cause
                        }
                        throw RuntimeException(cause)
                    }
                }
                value = handler
            }
            7 -> Unit
            8 -> value = LinkedHashSet<Any?>()
            else -> value = ArrayDeque<Any?>()
        }
    }

    constructor(loader: ContentLoader) {
        value = loader
    }

    /**
     * Locks on this holder, so concurrent removals from the same set run one at a time.
     */
    @Synchronized
    fun removeRoute(route: Route) {
        @Suppress("UNCHECKED_CAST")
        (value as MutableSet<Any?>).remove(route)
    }

    fun readKeyValues(): Any {
        val loader = value as ContentLoader
        // A null cursor from the resolver is treated like an empty result.
        val cursor: Cursor = loader.contentResolver.query(loader.uri, ContentLoader.PROJECTION, null, null, null)
            ?: return Collections.emptyMap<String, String>()
        // The finally block closes the cursor on every exit, including the early empty return and
        // a failing read.
        try {
            val count = cursor.count
            if (count == 0) {
                // Both empty cases return an immutable empty map, so writing to the result throws
                // UnsupportedOperationException.
                return Collections.emptyMap<String, String>()
            }
            // Up to 256 rows go into an ArrayMap. Larger results use a HashMap with load factor
            // 1.0, which never resizes, e.g. 300 rows get capacity 512.
            val map: MutableMap<String, String> = if (count <= 256) {
                ArrayMap(count)
            } else {
                HashMap(count, 1.0f)
            }
            while (cursor.moveToNext()) {
                // Column 0 is the key and column 1 the value; a key repeated in a later row
                // overwrites the earlier value.
                map[cursor.getString(0)] = cursor.getString(1)
            }
            return map
        } finally {
            cursor.close()
        }
    }
}
