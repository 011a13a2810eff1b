/*
 * Throws with no fragment view; the plugin's accessors give null.
 */
package kotlinx.android.synthetic.main.fragment_tutorial_page

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.jalletec.android.my130.R

/*
 * Stand-in for the accessors that the Kotlin Android Extensions plugin generated for the layout
 * fragment_tutorial_page (the plugin has no Kotlin 1.9 version): each view is looked up by its id.
 */

val Fragment.title: TextView
    get() = view!!.findViewById(R.id.title)

val Fragment.description: TextView
    get() = view!!.findViewById(R.id.description)

val Fragment.image: ImageView
    get() = view!!.findViewById(R.id.image)
