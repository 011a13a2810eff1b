/*
 * Shared helpers and constant tables sit in a companion of a class that also implements several
 * callback interfaces. The companion holds fixed event and property name arrays, index and
 * argument checks that build descriptive exception messages, and an Outcome.Failure wrapper paired
 * with throwOnFailure. It also holds Bundle readers and writers, code-to-name mappings, an
 * AnimatorSet helper and a widget refresh broadcast. The instance methods answer a flag lookup,
 * debug logging, a null config lookup and empty callbacks. They also reach hidden View members by
 * reflection, caching the Method and Field in companion statics that are resolved on first use and
 * then reused by every instance.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import com.jalletec.android.my130.view.widget.JalletecWidgetBlue
import com.jalletec.android.my130.view.widget.JalletecWidgetGrey
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.ArrayList
import java.util.Locale

class AnalyticsHelper : ConfigSource.Provider, MessageLogger, ViewCallback, FlagSupplier, CompletionCallback {
    companion object {

        @JvmField
        var sessionStore: Scheduler? = null

        @JvmField
        var configStore: ConfigStore? = null

        @JvmField
        val nullValue: Symbol = Symbol("NULL")

        @JvmField
        val emptyArray: Array<StateEntry> = emptyArray()

        /**
         * Three distinct instances; the class keeps no per-instance fields, so they behave the
         * same and share the companion's reflection caches.
         */
        @JvmField
        val instance: AnalyticsHelper = AnalyticsHelper()

        @JvmField
        val sharedInstance: AnalyticsHelper = AnalyticsHelper()

        @JvmField
        val defaultInstance: AnalyticsHelper = AnalyticsHelper()

        /**
         * JvmField arrays are exposed as plain static fields, so any caller can overwrite their
         * elements.
         */
        @JvmField
        val defaultEventNames: Array<String> =
            arrayOf<String>(
                "ad_activeview",
                "ad_click",
                "ad_exposure",
                "ad_query",
                "ad_reward",
                "adunit_exposure",
                "app_clear_data",
                "app_exception",
                "app_remove",
                "app_store_refund",
                "app_store_subscription_cancel",
                "app_store_subscription_convert",
                "app_store_subscription_renew",
                "app_upgrade",
                "app_update",
                "ga_campaign",
                "error",
                "first_open",
                "first_visit",
                "in_app_purchase",
                "notification_dismiss",
                "notification_foreground",
                "notification_open",
                "notification_receive",
                "os_update",
                "session_start",
                "session_start_with_rollout",
                "user_engagement",
                "ad_impression",
                "screen_view",
                "ga_extra_parameter",
                "app_background",
                "firebase_campaign"
            )

        @JvmField
        val impressionEvents: Array<String> = arrayOf("ad_impression")

        @JvmField
        val reservedParamPrefixes: Array<String> =
            arrayOf(
                "_aa",
                "_ac",
                "_xa",
                "_aq",
                "_ar",
                "_xu",
                "_cd",
                "_ae",
                "_ui",
                "app_store_refund",
                "app_store_subscription_cancel",
                "app_store_subscription_convert",
                "app_store_subscription_renew",
                "_ug",
                "_au",
                "_cmp",
                "_err",
                "_f",
                "_v",
                "_iap",
                "_nd",
                "_nf",
                "_no",
                "_nr",
                "_ou",
                "_s",
                "_ssr",
                "_e",
                "_ai",
                "_vs",
                "_ep",
                "_ab",
                "_cmp"
            )

        @JvmField
        val ecommerceEvents: Array<String> =
            arrayOf<String>(
                "purchase",
                "refund",
                "add_payment_info",
                "add_shipping_info",
                "add_to_cart",
                "add_to_wishlist",
                "begin_checkout",
                "remove_from_cart",
                "select_item",
                "select_promotion",
                "view_cart",
                "view_item",
                "view_item_list",
                "view_promotion",
                "ecommerce_purchase",
                "purchase_refund",
                "set_checkout_option",
                "checkout_progress",
                "select_content",
                "view_search_results"
            )

        @JvmField
        val reservedUserProperties: Array<String> =
            arrayOf<String>(
                "firebase_last_notification",
                "first_open_time",
                "first_visit_time",
                "last_deep_link_referrer",
                "user_id",
                "last_advertising_id_reset",
                "first_open_after_install",
                "lifetime_user_engagement",
                "session_user_engagement",
                "non_personalized_ads",
                "ga_session_number",
                "ga_session_id",
                "last_gclid",
                "session_number",
                "session_id"
            )

        @JvmField
        val reservedSuffixes: Array<String> =
            arrayOf<String>(
                "_ln",
                "_fot",
                "_fvt",
                "_ldl",
                "_id",
                "_lair",
                "_fi",
                "_lte",
                "_se",
                "_npa",
                "_sno",
                "_sid",
                "_lgclid",
                "_sno",
                "_sid"
            )

        /**
         * Cache for View.setFrame: setFrameResolved turns true after the first lookup even when it
         * fails, so a missing method is looked up once and later calls see null and do nothing.
         */
        @JvmField
        var setFrameMethod: Method? = null

        @JvmField
        var setFrameResolved: Boolean = false

        /**
         * Same one-shot cache, for the View.mViewFlags field used by setTransitionVisibility.
         */
        @JvmField
        var viewFlagsField: Field? = null

        @JvmField
        var viewFlagsResolved: Boolean = false

        /**
         * Checks that start..end is a valid sub-range of 0..size and picks one message: start
         * outside 0..size reports the start, otherwise end outside 0..size reports the end,
         * otherwise end is before start. Example: start 2, end 1, size 5 takes the
         * end-before-start message; start 1, end 7, size 5 takes badPositionIndex for the end.
         */
        @JvmStatic
        fun checkPositionIndexes(start: Int, end: Int, size: Int) {
            if (start < 0 || end < start || end > size) {
                throw IndexOutOfBoundsException(
                    if (start >= 0 && start <= size) {
                        if (end >= 0 && end <= size) {
                            Strings.lenientFormat("end index (%s) must not be less than start index (%s)", end, start)
                        } else {
                            badPositionIndex(end, size, "end index")
                        }
                    } else {
                        badPositionIndex(start, size, "start index")
                    }
                )
            }
        }

        /**
         * Builds, not throws, the message for an index outside 0..size; a negative index is
         * reported before size is checked, and only a non-negative index with a negative size
         * throws, with IllegalArgumentException.
         */
        @JvmStatic
        fun badPositionIndex(index: Int, size: Int, desc: String): String {
            if (index < 0) {
                return Strings.lenientFormat("%s (%s) must not be negative", desc, index)
            }
            if (size < 0) {
                throw IllegalArgumentException("negative size: $size")
            }
            return Strings.lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size)
        }

        /**
         * Throwable.addSuppressed rejects a throwable suppressing itself with
         * IllegalArgumentException, so the same object is skipped instead.
         */
        @JvmStatic
        fun addSuppressed(throwable: Throwable, exception: Throwable) {
            if (throwable !== exception) {
                throwable.addSuppressed(exception)
            }
        }

        /**
         * Writes count question marks separated by commas with no trailing comma: 3 gives "?,?,?",
         * 1 gives "?", and zero or a negative count appends nothing.
         */
        @JvmStatic
        fun appendPlaceholders(count: Int, builder: StringBuilder) {
            for (i in 0 until count) {
                builder.append("?")
                if (i < count - 1) {
                    builder.append(",")
                }
            }
        }

        /**
         * Throws an IllegalArgumentException without a message when the expression is false.
         */
        @JvmStatic
        fun checkArgument(expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException()
            }
        }

        /**
         * Wraps a throwable in Outcome.Failure; throwOnFailure below unwraps it and rethrows the
         * stored exception.
         */
        @JvmStatic
        fun createFailure(exception: Throwable): Outcome.Failure {
            return Outcome.Failure(exception)
        }

        // Replaces each "comp_..." id up to the next quote with comp1, comp2, ...
        @JvmStatic
        fun numberComponentIds(text: String): String {
            var result = text
            var counter = 0
            // Each pass rewrites the first remaining "comp_" id, and the replacement has no
            // underscore, so the loop ends. Example: {"a":"comp_x9","b":"comp_y"} becomes
            // {"a":"comp1","b":"comp2"}.
            while (result.contains("comp_")) {
                counter++
                val replacement = "comp$counter"
                val start = result.indexOf("comp_", 0, false)
                val end = result.indexOf("\"", result.indexOf("comp_"))
                result = result.replaceRange(start, end, replacement)
            }
            return result
        }

        /**
         * Lowercasing uses the US locale, so the answer doesn't depend on the device locale: "Yes"
         * and "TRUE" give true, while "on", "0" and " true" with a leading space give false.
         */
        @JvmStatic
        fun isTruthy(value: String): Boolean {
            val accepted = arrayListOf("1", "y", "t", "yes", "true")
            return accepted.contains(value.lowercase(Locale.US))
        }

        // A no-op animator spanning the longest delay plus duration keeps the set running for all children.
        @JvmStatic
        fun playTogether(set: AnimatorSet, animators: ArrayList<Animator>) {
            var totalDuration = 0L
            for (i in 0 until animators.size) {
                val animator = animators[i]
                val startDelay = animator.startDelay
                totalDuration = Math.max(totalDuration, animator.duration + startDelay)
            }
            val spacer: Animator = ValueAnimator.ofInt(0, 0)
            spacer.duration = totalDuration
            // The spacer goes at index 0 of the caller's list, which is changed in place. Example:
            // one animator with a 100 ms delay and 300 ms duration and another of 200 ms with no
            // delay give a 400 ms spacer.
            animators.add(0, spacer)
            set.playTogether(animators)
        }

        /**
         * Only an Outcome.Failure throws; null and any other value pass silently.
         */
        @JvmStatic
        fun throwOnFailure(result: Any?) {
            if (result is Outcome.Failure) {
                throw result.exception
            }
        }

        /**
         * Sends an ACTION_APPWIDGET_UPDATE broadcast to each of the two widget provider classes,
         * carrying the ids of that provider's placed widgets; when the fragment has no context,
         * nothing is sent.
         */
        @JvmStatic
        fun updateWidgets(fragment: Fragment) {
            val context = fragment.context
            if (context != null) {
                val blueIntent = Intent(context, JalletecWidgetBlue::class.java)
                blueIntent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                blueIntent.putExtra(
                    AppWidgetManager.EXTRA_APPWIDGET_IDS,
                    AppWidgetManager.getInstance(fragment.requireContext())
                        .getAppWidgetIds(ComponentName(context, JalletecWidgetBlue::class.java))
                )
                context.sendBroadcast(blueIntent)
                val greyIntent = Intent(context, JalletecWidgetGrey::class.java)
                greyIntent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                greyIntent.putExtra(
                    AppWidgetManager.EXTRA_APPWIDGET_IDS,
                    AppWidgetManager.getInstance(fragment.requireContext())
                        .getAppWidgetIds(ComponentName(context, JalletecWidgetGrey::class.java))
                )
                context.sendBroadcast(greyIntent)
            }
        }

        /**
         * A missing key and a key mapped to null both return defaultValue; a present value must be
         * an instance of type, else IllegalStateException names the key and both classes. Pass
         * boxed classes such as java.lang.Long: a primitive class like long never matches a stored
         * value and always throws.
         */
        @JvmStatic
        fun getBundleValue(bundle: Bundle, key: String, type: Class<*>, defaultValue: Any?): Any? {
            val value = bundle.get(key) ?: return defaultValue
            if (!type.isAssignableFrom(value.javaClass)) {
                throw IllegalStateException(
                    String.format(
                        "Invalid conditional user property field type. '%s' expected [%s] but was [%s]",
                        key, type.canonicalName, value.javaClass.canonicalName
                    )
                )
            }
            return value
        }

        /**
         * Accepts 0 <= index < size. Example: index 5 with size 5 fails with the less-than-size
         * message, and index -1 fails with the not-negative message before size is checked. A
         * non-negative index with a negative size throws IllegalArgumentException instead.
         */
        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            if (index >= 0 && index < size) {
                return
            }
            val message: String
            if (index >= 0) {
                if (size < 0) {
                    throw IllegalArgumentException("negative size: $size")
                }
                message = Strings.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size)
            } else {
                message = Strings.lenientFormat("%s (%s) must not be negative", "index", index)
            }
            throw IndexOutOfBoundsException(message)
        }

        /**
         * Returns index + 1 for index 0 to 5 and 1 for anything else, so 3 gives 4 while -1 and 9
         * both give 1.
         */
        @JvmStatic
        fun fromIndex(index: Int): Int {
            for (value in intArrayOf(1, 2, 3, 4, 5, 6)) {
                if (value - 1 == index) {
                    return value
                }
            }
            return 1
        }

        /**
         * Only these four codes have names; any other value throws IllegalArgumentException
         * without a message.
         */
        @JvmStatic
        fun priorityToString(priority: Int): String {
            return when (priority) {
                100 -> "HIGH_ACCURACY"
                102 -> "BALANCED_POWER_ACCURACY"
                104 -> "LOW_POWER"
                105 -> "PASSIVE"
                else -> throw IllegalArgumentException()
            }
        }

        /**
         * Unlike checkElementIndex, index may equal size: index 5 with size 5 passes, 6 fails.
         */
        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException(badPositionIndex(index, size, "index"))
            }
        }

        /**
         * Stores under the key "value": Double and Long keep their types, and anything else,
         * including Int and Float, is stored as its toString, so Int 5 becomes the string "5".
         */
        @JvmStatic
        fun putValue(bundle: Bundle, value: Any) {
            if (value is Double) {
                bundle.putDouble("value", value)
                return
            }
            if (value is Long) {
                bundle.putLong("value", value)
                return
            }
            bundle.putString("value", value.toString())
        }

        /**
         * Only 0, 1 and 2 are accepted; any other value throws IllegalArgumentException.
         */
        @JvmStatic
        fun granularityToString(granularity: Int): String {
            return when (granularity) {
                0 -> "GRANULARITY_PERMISSION_LEVEL"
                1 -> "GRANULARITY_COARSE"
                2 -> "GRANULARITY_FINE"
                else -> throw IllegalArgumentException()
            }
        }

        /**
         * Returns index + 1 for 0 to 6 and 0 otherwise; unlike fromIndex it also maps 6, to 7, and
         * falls back to 0 instead of 1.
         */
        @JvmStatic
        fun indexToCode(index: Int): Int {
            return when (index) {
                0 -> 1
                1 -> 2
                2 -> 3
                3 -> 4
                4 -> 5
                5 -> 6
                6 -> 7
                else -> 0
            }
        }

        /**
         * Kotlin == here is a null-safe equals: two nulls are equal, a null and a non-null are
         * not, and a non-String second argument never equals.
         */
        @JvmStatic
        fun equal(first: String?, second: Any?): Boolean {
            return first == second
        }
    }

    /**
     * Answers the flag supplier with currentValue() of the object that FeatureFlags.supplier
     * currently yields.
     */
    override fun get(): Any? {
        FeatureFlagList.entries
        return FeatureFlags.supplier.get().currentValue()
    }

    /**
     * Every message is written at debug level under the tag NGApi.
     */
    override fun log(message: String) {
        Log.d("NGApi", message)
    }

    /**
     * Sets the view's bounds through the hidden View.setFrame found by reflection. If the method
     * wasn't found the call does nothing. An IllegalAccessException is swallowed, and an exception
     * thrown inside setFrame is rethrown as a RuntimeException wrapping its cause.
     */
    fun setLeftTopRightBottom(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        if (!setFrameResolved) {
            try {
                setFrameMethod = View::class.java
                    .getDeclaredMethod("setFrame", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    .apply { isAccessible = true }
            } catch (e: NoSuchMethodException) {
                Log.i("ViewUtilsBase", "Failed to retrieve setFrame method", e)
            }
            setFrameResolved = true
        }

        setFrameMethod?.let { method ->
            try {
                method.invoke(view, left, top, right, bottom)
            } catch (e: IllegalAccessException) {
            } catch (e: InvocationTargetException) {
                throw RuntimeException(e.cause)
            }
        }
    }

    /**
     * Writes flag directly into View.mViewFlags through reflection, bypassing the View's setters;
     * if the field wasn't found or access fails, the view is left unchanged.
     */
    fun setTransitionVisibility(view: View, flag: Int) {
        if (!viewFlagsResolved) {
            try {
                val field = View::class.java.getDeclaredField("mViewFlags")
                field.isAccessible = true
                viewFlagsField = field
            } catch (e: NoSuchFieldException) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ")
            }
            viewFlagsResolved = true
        }

        val field = viewFlagsField ?: return
        try {
            val old = field.getInt(view)
            // Clears the bits of mask 0xC and ORs in flag, so bits of flag outside 0xC are set
            // too. Example: old 0x1D with flag 0x4 becomes 0x11, then 0x15.
            field.setInt(view, (old and 0xC.inv()) or flag)
        } catch (e: IllegalAccessException) {
        }
    }

    /**
     * Returns null for every key, ignoring fallback; onView and onComplete below are empty.
     */
    override fun lookup(key: String?, fallback: String?): String? {
        return null
    }

    override fun onView(view: View?) {

    }

    override fun onComplete() {

    }
}
