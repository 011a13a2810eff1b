/*
 * Fragment that wires the tutorial view's click to a ClickHandler2.
 */
package unnamed

import android.os.Bundle
import android.view.View
import com.jalletec.android.my130.R

/**
 * The settings' info section, from which the tutorial can be seen again.
 */
class InfoSectionFragment : BaseFragment() {
    override val layoutId: Int = R.layout.fragment_info_section
    /**
     * lazy defers getString until screenTitle is first read, so constructing the fragment needs no
     * resources.
     */
    override val screenTitle: String by lazy { getString(R.string.info_section) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ClickHandler2 gets the code 6 and this fragment.
        view.findViewById<View>(ViewIds.info_show_tutorial).setOnClickListener(ClickHandler2(6, this))
    }
}
