/*
 * Lets the user pick a prepaid SIM number and one of its bundles for a widget, then save the
 * choice. The offers arrive as a JSON list in the "offer" argument, which withOffers builds.
 * onViewCreated decodes that list, fills the SIM spinner and preselects the stored SIM. It fills
 * the bundle spinner from each result of widgetViewModel.simOptionsResult. Saving goes ahead only
 * when both spinners show a real choice rather than the hint at position 0.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import androidx.core.os.bundleOf
import com.jalletec.android.domain.entities.response.get_all_offers.OfferEntity
import com.jalletec.android.domain.entities.response.get_all_offers.TypeEnum
import com.jalletec.android.my130.R
import kotlinx.android.synthetic.main.fragment_widget_manager.*
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import org.koin.androidx.viewmodel.ext.android.viewModel

class WidgetManagerFragment : BaseFragment() {

  override val screenTitle: String by lazy { getString(R.string.settings_widget) }

    override val layoutId = R.layout.fragment_widget_manager

    val offerWebViewModel: OfferWebViewModel by viewModel()
    val widgetViewModel: SimWidgetViewModel by viewModel()

    /**
     * Both adapters start empty and are created on first use, so the first access must happen
     * while the fragment is attached to an activity.
     */
    private val simAdapter: ArrayAdapter<String> by lazy {
        ArrayAdapter<String>(
            activity!!,
            android.R.layout.simple_spinner_item,
            mutableListOf()
        )
    }

    val bundleAdapter: ArrayAdapter<String> by lazy {
        ArrayAdapter<String>(
            activity!!,
            android.R.layout.simple_spinner_item,
            mutableListOf()
        )
    }

    companion object {

        /**
         * A real choice has a position above this one, because the hint takes position 0.
         */
        private const val NO_SELECTION = 0

        /** The widget settings offering the prepaid SIMs among [offers] (the "offer" argument). */
        fun withOffers(offers: List<OfferEntity>): WidgetManagerFragment = WidgetManagerFragment().apply {
            // onViewCreated reads this key back with the same serializer; without it, the SIM
            // list, the preselection and the SIM listener are all skipped.
            arguments = bundleOf("offer" to Json.encodeToString(ListSerializer(OfferEntity.serializer()), offers))
        }

        /**
         * Both positions must be above the hint; for example, SIM at 2 with bundle at 0 gives
         * false.
         */
        fun canSave(fragment: WidgetManagerFragment): Boolean =
            fragment.choose_sim_spinner.selectedItemPosition > NO_SELECTION &&
                    fragment.choose_bundle_spinner.selectedItemPosition > NO_SELECTION
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        sectionNameView.setTitle(getString(R.string.widget_manager_title))

        (arguments?.get("offer") as String?)?.let {
            // The filter-and-map below is used only to fill this list in offer order.
            var phonesList = mutableListOf<String>()

            // Only prepaid SIM offers that carry a phone number can be picked for the widget
            Json.decodeFromString(ListSerializer(OfferEntity.serializer()), it)
                .filter { offer ->
                    offer.TYPE == TypeEnum.SIM
                            && offer.PREPAID?.let { prepaid -> AnalyticsHelper.isTruthy(prepaid) } == true
                            && offer.attr_Numeroditelefono != null
                }.map { offerEntity ->
                    phonesList.add(offerEntity.attr_Numeroditelefono!!)
                }

            simAdapter.addAll(phonesList)
            choose_sim_spinner.adapter = simAdapter

            // An empty list keeps the spinner but swaps its hint for a message that no prepaid
            // SIMs were found.
            choose_sim_spinner.hint = if (phonesList.isEmpty())
                getString(R.string.widget_choose_sim_no_prepaid_sims_found) else
                getString(R.string.sim_number)

            // Only the first value of the stored pair, the SIM number, is used for preselection.
            val (sim, bundle) = widgetViewModel.getSimWidgetUseCase(null)

            // Spinner position 0 is the hint, so list positions are shifted by one
            val selectedSimPosition = phonesList.indexOf(sim)
            // If the stored SIM equals phonesList[0], position 1 is selected; a stored number that
            // is no longer among the offers leaves the selection unchanged.
            if (selectedSimPosition != -1) {
                choose_sim_spinner.setSelection(selectedSimPosition + 1)
            }

            widgetViewModel.simOptionsResult.observe(viewLifecycleOwner) {
                // Every result, including Loading and Error, first moves the bundle spinner back
                // to the hint.
                choose_bundle_spinner.setSelection(NO_SELECTION)

                when (it) {
                    is Resource.Error -> {
                        setLoading(false)
                        showError(it.error, null)
                    }

                    is Resource.Loading -> {
                        setLoading(true)
                    }

                    is Resource.Success -> {
                        setLoading(false)
                        // The SIM's bundles are listed by name, in place of those listed before; a
                        // response without bundles lists none.
                        bundleAdapter.clear()
                        bundleAdapter.addAll(
                            it.data?.data?.BundleList?.Bundle.orEmpty().map { option -> option.Name }
                        )
                    }
                }
            }

            // This listener is set only when the "offer" argument exists, unlike the bundle
            // spinner's listener below.
            choose_sim_spinner.onItemSelectedListener = SimNumberSpinnerListener(this@WidgetManagerFragment)

        }

        // These lines run outside the argument check, so the bundle spinner gets its adapter and
        // listener even without offers.
        bundleAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        choose_bundle_spinner.adapter = bundleAdapter
        choose_bundle_spinner.onItemSelectedListener = SimSpinnerListener(this@WidgetManagerFragment)

        action_save.setOnClickListener {
            // The check runs at click time, so it reflects the spinners' current selections.
            if (canSave(this)) {
                // Stores the chosen SIM and bundle and updates the widgets.
                ClickHandler(8, this).onClick(it)
            } else {
                showMessage(getString(R.string.widget_manager_must_select_all_fields_msg))
            }
        }
    }
}
