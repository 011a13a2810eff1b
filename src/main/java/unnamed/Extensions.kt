package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ext.android.viewModelForClass
import kotlin.reflect.KClass

/**
 * Small helpers for fragments and lists: the view model a fragment shares with its activity, and
 * a row inflated for a parent.
 */
object Extensions {

    /**
     * The view model of class [clazz] that [fragment] shares with its activity: the activity's
     * instance, built by Koin on first use.
     */
    @JvmStatic
    fun <T : ViewModel> resolveViewModel(fragment: Fragment, clazz: KClass<T>): T =
        fragment.viewModelForClass(clazz, owner = { fragment.requireActivity() }).value

    /** Inflates [layout] for [parent], without attaching it. */
    @JvmStatic
    fun inflate(parent: ViewGroup, @LayoutRes layout: Int): View =
        LayoutInflater.from(parent.context).inflate(layout, parent, false)
}
