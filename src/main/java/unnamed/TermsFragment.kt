/*
 * Terms screen fragment. Once the view exists, it wires the close and OK buttons to click handlers
 * that receive this fragment, and fills the subtitle with a fixed version string. The terms string
 * resource is loaded on first read and backs screenTitle, and the versioning view model is
 * resolved on first use.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.jalletec.android.my130.R

class TermsFragment : BaseFragment() {
    override val layoutId: Int = R.layout.fragment_terms

    private val title: String by lazy {
        getString(R.string.terms)
    }

    /**
     * Resolved without synchronization the first time value is read.
     */
    val viewModel: Lazy<VersioningViewModel> = lazy(LazyThreadSafetyMode.NONE) {
        Extensions.resolveViewModel(this, VersioningViewModel::class)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view!!, bundle)
        
        val buttonContinue = requireView().findViewById<MaterialButton>(ViewIds.buttonClose)
        buttonContinue.setOnClickListener(ClickHandler(16, this))

        requireView().findViewById<TextView>(ViewIds.subtitle).text = getString(R.string.terms_subtitle, "3.30.1")

        val okButton = requireView().findViewById<MaterialButton>(ViewIds.buttonOK)
        okButton.setOnClickListener(ClickHandler2(15, this))

    }

    override val screenTitle: String
        get() = this.title

    companion object {
        const val STABLE_FLAG: Int = 0x0
    }
}
