/*
 * An abstract base with no members, made per OkHttp Call by Factory; EMPTY is a plain instance.
 */
package unnamed

import okhttp3.Call

abstract class ScreenFactory {

    fun interface Factory {
        fun create(source: Call): ScreenFactory
    }

    companion object {
        /**
         * Instance that overrides nothing.
         */
        @JvmField
        val EMPTY: ScreenFactory = object : ScreenFactory() {}
    }

}
