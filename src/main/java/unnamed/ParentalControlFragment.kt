/*
 * Wires three buttons once the view exists. Activation goes through ClickHandler2, and each
 * response that later reaches parentalControlResult opens its url. The two support buttons open
 * pages from the content URLs read at view creation. Every page opens through an ACTION_VIEW
 * intent.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.jalletec.android.my130.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Parental control: activating it opens the activation page of the stored remote config (or the
 * default page); the support buttons open the config's support pages.
 */
class ParentalControlFragment : TrackedScreenFragment() {

    override val layoutId: Int = R.layout.fragment_parental_control

    override val screenName: String
        get() = "parental_control"

    /**
     * Lazy because getString needs an attached context, which the fragment does not have when it
     * is constructed.
     */
    override val screenTitle: String by lazy { getString(R.string.parental_control) }

    val viewModel: Lazy<ParentalControlViewModel> = viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<View>(ViewIds.activate_parental).setOnClickListener(ClickHandler2(12, this))
        // Only a response with a non-null url opens a page.
        viewModel.value.parentalControlResult.observeResource(this) { response ->
            response.url?.let { openPage(it) }
        }

        // Read once here, so a later config change is not seen until the view is created again. A
        // null contentUrls or parentalTab makes both support buttons do nothing.
        val parentalTab = viewModel.value.userRepository.contentUrls?.parentalTab
        view.findViewById<View>(ViewIds.support_parental).setOnClickListener {
            parentalTab?.support_url?.let { openPage(it) }
        }
        view.findViewById<View>(ViewIds.kaspersky_support_button).setOnClickListener {
            parentalTab?.kaspersky_url?.let { openPage(it) }
        }
    }

    private fun openPage(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
