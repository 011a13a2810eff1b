/*
 * onViewCreated builds the rows according to whether the host is the logged-in home and hands each
 * tapped title to open. open matches the title against the same string resources to pick the
 * fragment. It then replaces the fragment in the home container and adds that step to the back
 * stack.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalletec.android.my130.R
import com.jalletec.android.my130.view.home_logged.HomeLoggedActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * The settings list. Logged in it offers the widget settings, the SIM information (APN / MMS) of
 * the chosen line, the account management and the info section; not logged in, the info section
 * only. A row opens its screen in the home's container, and Back comes back here.
 */
class SettingsFragment : BaseFragment() {
    override val layoutId: Int = R.layout.fragment_settings
    override val screenTitle: String by lazy { getString(R.string.menu_settings) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both lists share the info row, and open sends any title it does not recognise to the
        // info screen.
        val info = SettingsRow(getString(R.string.info_section), android.R.drawable.ic_menu_info_details)
        val rows = if (activity is HomeLoggedActivity) {
            listOf(
                SettingsRow(getString(R.string.settings_widget), android.R.drawable.ic_menu_gallery),
                SettingsRow(getString(R.string.apn_mms), android.R.drawable.ic_menu_info_details),
                SettingsRow(getString(R.string.gestione_account), android.R.drawable.ic_menu_manage),
                info
            )
        } else {
            listOf(info)
        }
        view.findViewById<RecyclerView>(ViewIds.settings_recyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            // The adapter reports the row's title, not its position, so the titles must stay
            // distinct for open to tell the rows apart.
            adapter = SettingsAdapter(rows) { title -> open(title) }
        }
    }

    /**
     * The account management screen shows the activity's simIccid as the account's mail: it is the
     * logged user's mail.
     */
    private fun manageAccount(home: HomeLoggedActivity): ManageAccountFragment {
        home.getViewModel<SimWidgetViewModel>().simIccid = home.viewModel.loginResponse.userMail
        return ManageAccountFragment()
    }

    private fun open(title: String) {
        val fragment = when (title) {
            // These three branches cast the activity to the logged-in home, which holds because
            // only that activity's list shows these rows.
            getString(R.string.settings_widget) -> WidgetManagerFragment.withOffers((requireActivity() as HomeLoggedActivity).offers)
            getString(R.string.apn_mms) -> SimInfoFragment.forSelectedLine(requireActivity() as HomeLoggedActivity)
            getString(R.string.gestione_account) -> manageAccount(requireActivity() as HomeLoggedActivity)
            else -> InfoSectionFragment()
        }
        // Gives every fragment an arguments bundle, keeping any bundle its factory already set.
        fragment.arguments = fragment.arguments ?: bundleOf()
        // The fragment is tagged with its class string, and the back stack entry has no name.
        parentFragmentManager.beginTransaction()
            .replace(R.id.home_container, fragment, fragment.javaClass.toString())
            .addToBackStack(null)
            .commit()
    }
}
