package kotlinx.android.synthetic.main.item_button

import android.widget.TextView
import com.jalletec.android.my130.R
import kotlinx.android.extensions.LayoutContainer

/*
 * Stand-in for the accessors that the Kotlin Android Extensions plugin generated for the layout
 * item_button (the plugin has no Kotlin 1.9 version): each view is looked up by its id.
 */

val LayoutContainer.button_recyclerView: TextView?
    get() = containerView?.findViewById(R.id.button_recyclerView)
