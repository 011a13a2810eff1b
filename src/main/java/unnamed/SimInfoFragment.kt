/*
 * Shows a SIM's PUK, ICCID and number, plus its APN settings, fetched through SimWidgetViewModel.
 * forSelectedLine stores the chosen SIM line's number as simPin before the fragment is created.
 * onViewCreated registers an observer on simParamsResult, then asks the view model to run
 * getSimParamsUseCase. The request is built from the shared login response and that simPin. Both
 * view models come from the host activity, so the login authentication must be set there before
 * the view is created.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalletec.android.domain.entities.request.GetSIMParamsRequest
import com.jalletec.android.domain.entities.response.apn_mms.GetSIMParamsResponse
import com.jalletec.android.my130.R
import com.jalletec.android.my130.utils.custom_views.SectionNameView
import com.jalletec.android.domain.entities.response.get_all_offers.TypeEnum
import com.jalletec.android.my130.view.home_logged.HomeLoggedActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SimInfoFragment : BaseFragment() {

    /**
     * Lazy so getString runs only on the first read of screenTitle, once the fragment has a
     * context; reading it before the fragment is attached would throw.
     */
    private val title by lazy { getString(R.string.apn_mms) }

    override val layoutId = R.layout.fragment_info_sim
    /**
     * sharedViewModel resolves these from the host activity, so offerViewModel's login data and
     * the simPin written by forSelectedLine are the ones read here.
     */
    private val offerViewModel: OfferWebViewModel by sharedViewModel()
    private val simViewModel: SimWidgetViewModel by sharedViewModel()

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * The SIM information of the line chosen in the logged home: its number becomes the
         * activity's simPin ("" when the chosen line is not a SIM).
         */
        fun forSelectedLine(home: HomeLoggedActivity): SimInfoFragment {
            // Null when no offer is selected or when the selected offer's TYPE is not
            // TypeEnum.SIM. For example, a non-SIM offer gives a simPin of "", so the top section
            // is later hidden.
            val line = home.viewModel.selectedOffer?.takeIf { it.TYPE == TypeEnum.SIM }
            home.getViewModel<SimWidgetViewModel>().simPin = line?.attr_Numeroditelefono ?: ""
            return SimInfoFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The callback fills two independent blocks: the SIM details when info is present and the
        // APN rows when APN is present. A missing block leaves its views as they were.
        simViewModel.simParamsResult.observeResource(this) { resultState: GetSIMParamsResponse ->
            val info = resultState.info
            if (info != null) {

                requireView().findViewById<TextView>(R.id.puk_textView)
                    .setText(info.PUK1)
                requireView().findViewById<TextView>(R.id.serial_sim_textView)
                    .setText(info.ICCID)
                // The number shown comes from simPin, not from the response.
                requireView().findViewById<TextView>(R.id.sim_number_textView)
                    .setText(simViewModel.simPin)
                // Looks up the same number view again so styleTextView can style it.
                val tv = requireView().findViewById<TextView>(R.id.sim_number_textView)
                styleTextView(tv)

                // The top section is only shown when a SIM number is known
                requireView().findViewById<ConstraintLayout>(R.id.info_sim_top_layout).visibility =
                    if (simViewModel.simPin.length > 0) View.VISIBLE else View.GONE
            }
            val apn = resultState.APN
            if (apn != null) {
                requireView().findViewById<SectionNameView>(R.id.sectionNameApn)
                    .setTitle(apn.section_label!!)
                requireView().findViewById<TextView>(R.id.apn_descr)
                    .setText(apn.params_label)

                // Each row pairs a caption from labels with a value from display. If either object
                // is null, setText receives null and the TextView shows empty text.
                requireView().findViewById<TextView>(R.id.apn_name_label)
                    .setText(apn.labels?.name)
                requireView().findViewById<TextView>(R.id.apn_name_value)
                    .setText(apn.display?.name)

                requireView().findViewById<TextView>(R.id.apn_p_type_label)
                    .setText(apn.labels?.p_type)
                requireView().findViewById<TextView>(R.id.apn_p_type_value)
                    .setText(apn.display?.p_type)

                requireView().findViewById<TextView>(R.id.apn_apn_label)
                    .setText(apn.labels?.apn)
                requireView().findViewById<TextView>(R.id.apn_apn_value)
                    .setText(apn.display?.apn)

                requireView().findViewById<TextView>(R.id.apn_passwordRequired_label)
                    .setText(apn.labels?.passwordRequired)
                requireView().findViewById<TextView>(R.id.apn_passwordRequired_value)
                    .setText(apn.display?.passwordRequired)

                requireView().findViewById<TextView>(R.id.apn_user_label)
                    .setText(apn.labels?.user)
                requireView().findViewById<TextView>(R.id.apn_user_value)
                    .setText(apn.display?.user)

                requireView().findViewById<TextView>(R.id.apn_password_label)
                    .setText(apn.labels?.password)
                requireView().findViewById<TextView>(R.id.apn_password_value)
                    .setText(apn.display?.password)

                requireView().findViewById<TextView>(R.id.apn_auth_label)
                    .setText(apn.labels?.authtype)
                requireView().findViewById<TextView>(R.id.apn_auth_value)
                    .setText(apn.display?.authtype)

                requireView().findViewById<TextView>(R.id.apn_home_label)
                    .setText(apn.labels?.p_home)
                requireView().findViewById<TextView>(R.id.apn_home_value)
                    .setText(apn.display?.p_home)
            }
        }

        // The request carries the authentication id, cust, userMail and simPin. authentication
        // must be non-null, or !! throws before the request is built. The observer is registered
        // earlier in this method, so it is in place before this call is made.
        simViewModel.execute(
            simViewModel.getSimParamsUseCase, simViewModel.simParamsResult, GetSIMParamsRequest(
                offerViewModel.loginResponse.authentication!!.id,
                offerViewModel.loginResponse.authentication!!.cust,
                offerViewModel.loginResponse!!.userMail,
                simViewModel.simPin
            )
        )
    }

    /**
     * Backed by the lazy title, so the string is resolved once.
     */
    override val screenTitle: String
        get() = title
}
