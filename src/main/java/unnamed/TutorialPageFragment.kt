/*
 * Shows one tutorial page whose title, description and drawable resource id come from the fragment
 * arguments under "title", "description" and "image".
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import com.jalletec.android.my130.R
import kotlinx.android.synthetic.main.fragment_tutorial_page.*

class TutorialPageFragment : BaseFragment() {
    override val layoutId: Int = R.layout.fragment_tutorial_page
    override val screenTitle: String by lazy { getString(R.string.tutorial) }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing arguments bundle fails at !!, and a missing or mistyped key fails at the cast,
        // so the creator must supply all three values.
        val titleText = arguments!!.get("title") as String
        val imageRes = arguments!!.get("image") as Int
        val descriptionText = arguments!!.get("description") as String
        title.text = titleText
        description.text = descriptionText
        // The drawable is resolved through the application context rather than the hosting
        // activity.
        image.setImageDrawable(AppCompatResources.getDrawable(context!!.applicationContext, imageRes))

    }
}
