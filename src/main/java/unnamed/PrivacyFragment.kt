/*
 * Sets the titles and descriptions of three yes/no options, wires the send button and the policy
 * text to click handlers, and then follows two results of the view model: the account data fills
 * the options, and any save result shows a short toast. Both observers are registered before the
 * account request starts, and that request writes into accountData.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.jalletec.android.my130.R
import com.jalletec.android.my130.utils.custom_views.PrivacyOptionView
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Privacy consents of the logged-in user: advertising, profiling and the sharing of sales data,
 * each answered yes or no. The answers saved on the account are shown when the screen opens and the
 * send button saves the new ones; a link opens the privacy policy.
 */
class PrivacyFragment : BaseFragment() {

    override val layoutId: Int = R.layout.fragment_privacy
    override val screenTitle: String by lazy { getString(R.string.privacy_title) }
    val privacyViewModel: AccountPrivacyViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The non-null cast throws if the layout lacks this view, while the two calls with ?.
        // below simply skip a missing view.
        val advertising = findCachedViewById(ViewIds.privacy_option_advertising) as PrivacyOptionView
        val profiling = findCachedViewById(ViewIds.privacy_option_profiling) as PrivacyOptionView
        val salesData = findCachedViewById(ViewIds.privacy_option_sales_data) as PrivacyOptionView
        advertising.setTitleAndDescription(getString(R.string.privacy_advertising_title), getString(R.string.privacy_advertising_description))
        profiling.setTitleAndDescription(getString(R.string.privacy_profiling_title), getString(R.string.privacy_profiling_description))
        salesData.setTitleAndDescription(getString(R.string.privacy_sales_data_title), getString(R.string.privacy_sales_data_description))
        findCachedViewById(ViewIds.privacy_send_user_preferences)?.setOnClickListener(ClickHandler(14, this))
        findCachedViewById(ViewIds.privacy_info_textView)?.setOnClickListener(ClickHandler(6, this))

        // Options are set only when the response carries an account; otherwise they keep their
        // current state.
        privacyViewModel.accountData.observeResource(this) { response ->
            response.data?.account?.let { account ->
                advertising.setOptionPreference(fromPrivacyFlag(account.InformationJalletec))
                // Account fields map to options this way: InformationJalletec to advertising,
                // InformationOther to profiling, PrivacyFlag to sales data.
                profiling.setOptionPreference(fromPrivacyFlag(account.InformationOther))
                salesData.setOptionPreference(fromPrivacyFlag(account.PrivacyFlag))
            }
        }
        // The response is not read; every result delivered here shows the saved message.
        privacyViewModel.privacyResult.observeResource(this) {
            Toast.makeText(requireContext(), R.string.settings_saved, Toast.LENGTH_SHORT).show()
        }
        privacyViewModel.execute(privacyViewModel.getAccountDataUseCase, privacyViewModel.accountData, null)
    }

    /**
     * The two conversions differ for an unanswered option: null is sent as "0", and "0" reads back
     * as false, not null.
     */
    companion object {
        /** The flag the service takes for an answer: "1" for yes, "0" for no. */
        @JvmStatic
        fun toPrivacyFlag(preference: Boolean?): String = if (preference == true) "1" else "0"

        /** The answer a saved flag stands for; any other value means no answer yet. */
        private fun fromPrivacyFlag(flag: String?): Boolean? = when (flag) {
            "1" -> true
            "0" -> false
            else -> null
        }
    }
}
