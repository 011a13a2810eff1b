/*
 * Java callers reach these Kotlin helpers as statics. navigateTo and bundleToPairs feed key-value
 * pairs into startActivity, which turns them into intent extras. The view-model getters delegate
 * to the activity and to Koin's fragment delegate. getSimNumber chooses a displayable number
 * through a fixed fallback chain.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.activity.ComponentActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.jalletec.android.domain.entities.response.get_all_offers.OfferEntity
import org.koin.androidx.viewmodel.ext.android.viewModelForClass
import kotlin.reflect.KClass

/**
 * Helpers the screens share: opening screens, getting view models and following their results,
 * reading an offer's line, and a few small byte and logging helpers.
 */
object NavigationUtils {

    /** Opens [target] from [activity], with [extras] in the intent. */
    @JvmStatic
    @JvmOverloads
    fun startActivity(activity: Activity, target: Class<out Activity>, extras: Array<out Pair<String, Any?>> = emptyArray()) {
        // bundleOf throws IllegalArgumentException for a value type a Bundle cannot hold. With the
        // default empty array, which @JvmOverloads also exposes to Java as a two-argument form,
        // the intent gets an empty extras bundle.
        activity.startActivity(Intent(activity, target).putExtras(bundleOf(*extras)))
    }

    /** The activity's view model of class [clazz]. */
    @JvmStatic
    fun <T : ViewModel> getViewModel(activity: ComponentActivity, clazz: KClass<T>): T = activity.createViewModel(clazz)

    /** The fragment's own view model of class [clazz]. */
    @JvmStatic
    fun <T : ViewModel> getViewModel(fragment: Fragment, clazz: KClass<T>): T = fragment.viewModelForClass(clazz).value

    /** Follows [liveData] for [owner], as observeState does. */
    @JvmStatic
    fun <T> observe(liveData: LiveData<Resource<T>>, owner: LifecycleOwner, onState: (T) -> Unit) {
        // onState is passed by name, so it fills observeState's onState parameter and leaves its
        // other parameters at their defaults.
        liveData.observeState(owner, onState = onState)
    }

    /** Hides the soft keyboard from the activity's focused view. */
    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        // With no focused view there is no window token to hide the keyboard from, so the method
        // returns and does nothing.
        val focused = activity.currentFocus ?: return
        (activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(focused.windowToken, 0)
    }

    /**
     * The offer's line number: with [voiceLineFirst], the number of its first voice line comes
     * first; then the offer's own numbers, in the order the services fill them.
     */
    @JvmStatic
    fun getSimNumber(offer: OfferEntity, voiceLineFirst: Boolean): String? {
        // voice stays null when voiceLineFirst is false, or when VOICE is null or empty. In those
        // cases the chain starts at the offer's own fields.
        val voice = if (voiceLineFirst) offer.VOICE?.firstOrNull() else null
        // The first non-null field wins, and an empty string is not null, so it also ends the
        // chain. If every field is null, the result is null. Example: voiceLineFirst is true, the
        // first voice line's attr_CLIJalletec is null and its attr_CLIPortability is set; that
        // portability number is returned even if the offer has its own attr_CLIJalletec.
        return voice?.attr_CLIJalletec
            ?: voice?.attr_CLIPortability
            ?: offer.attr_CLIJalletec
            ?: offer.attr_CLIPortability
            ?: offer.attr_CLIAccess
            ?: offer.attr_CLIAccessStA
            ?: offer.attr_Numeroditelefono
            ?: offer.attr_Username
    }

    /**
     * getAssetId and getOfferName are plain field reads, exposed as statics for Java callers.
     */
    @JvmStatic
    fun getAssetId(offer: OfferEntity): String? = offer.ASSETID

    @JvmStatic
    fun getOfferName(offer: OfferEntity): String? = offer.descr

    /** The hexadecimal identity hash of [any], as object descriptions show it. */
    @JvmStatic
    fun hexAddress(any: Any): String = Integer.toHexString(System.identityHashCode(any))
}

/** Opens [target] from this activity, with [extras] in the intent. */
fun Activity.navigateTo(target: Class<out Activity>, vararg extras: Pair<String, Any?>) =
    NavigationUtils.startActivity(this, target, extras)

/** Every entry of [bundle] as a key-value pair, ready to pass on as extras. */
fun bundleToPairs(bundle: Bundle): Array<Pair<String, Any?>> =
    bundle.keySet().map { key -> key to bundle.get(key) }.toTypedArray()
