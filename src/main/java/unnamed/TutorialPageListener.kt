/*
 * Relabels the tutorial's skip button whenever a page is selected. Position 4 shows the end text
 * and every other page shows the skip text. Scroll callbacks do nothing.
 */
package unnamed

import androidx.viewpager.widget.ViewPager
import com.google.android.material.button.MaterialButton
import com.jalletec.android.my130.R
import com.jalletec.android.my130.view.tutorial.TutorialActivity

class TutorialPageListener(private val activity: TutorialActivity) : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageSelected(position: Int) {
        // Positions count from zero, so 4 is the fifth page.
        if(position == 4){
            activity.findViewById<MaterialButton>(R.id.skipTutorial).text = activity.getString(R.string.tutorial_end)
        }else{
            activity.findViewById<MaterialButton>(R.id.skipTutorial).text = activity.getString(R.string.tutorial_skip)
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

}
