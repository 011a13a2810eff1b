package kotlinx.android.synthetic.main.item_section_name

import com.jalletec.android.my130.R
import com.jalletec.android.my130.utils.custom_views.SectionNameView
import kotlinx.android.extensions.LayoutContainer

/*
 * Stand-in for the accessors that the Kotlin Android Extensions plugin generated for the layout
 * item_section_name (the plugin has no Kotlin 1.9 version): each view is looked up by its id.
 */

val LayoutContainer.section_name_recyclerView: SectionNameView?
    get() = containerView?.findViewById(R.id.section_name_recyclerView)
