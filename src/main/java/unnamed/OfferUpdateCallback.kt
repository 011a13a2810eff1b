/*
 * Binds a MyOfferFragment's views to its view models. As an Observer it either fills the offer
 * screen from the selected offer or turns a voucher status from a GetAllOffersResponse into an
 * alert. As a refresh listener it stops the spinner and asks again for SIM options or voice usage.
 * onRefresh and the kind 0 path both read offersViewModel and start loads on servicesViewModel.
 * Kind 0 also hands the offers to the host HomeLoggedActivity and wires its two number lists, so
 * the fragment must sit in that activity or the casts throw.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.button.MaterialButton
import com.jalletec.android.domain.entities.response.get_all_offers.GetAllOffersResponse
import com.jalletec.android.domain.entities.response.get_all_offers.OfferEntity
import com.jalletec.android.domain.entities.response.get_all_offers.TypeEnum
import com.jalletec.android.domain.entities.response.get_all_offers.VoucherEntity
import com.jalletec.android.my130.R
import com.jalletec.android.my130.utils.custom_views.LandlinesUsageVoiceCardView
import com.jalletec.android.my130.utils.custom_views.JalletecWebView
import com.jalletec.android.my130.view.home_logged.HomeLoggedActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Plays two roles chosen by kind. Kind 0 renders the selected offer from an OfferEntity payload.
 * Any other kind reads a Resource and raises an alert when the voucher already has a request. It
 * also reloads data on pull-to-refresh.
 */
class OfferUpdateCallback(val fragment: MyOfferFragment, val kind: Int) : Observer<Any?>, SwipeRefreshLayout.OnRefreshListener {


    /**
     * Clears the spinner at once rather than when data arrives, then repeats the load that the
     * kind 0 path starts: SIM options for SIM offers, voice usage for the rest. With no selected
     * offer, or no SIM number or asset id, nothing is loaded.
     */
    override fun onRefresh() {
        val layout = fragment.findCachedViewById(ViewIds.my_offer_SwipeRefreshLayout) as SwipeRefreshLayout
        layout.isRefreshing = false
        val offer = fragment.offersViewModel.selectedOffer ?: return
        if (offer.TYPE == TypeEnum.SIM) {
            val simNumber = NavigationUtils.getSimNumber(offer, false) ?: return
            val viewModel = fragment.servicesViewModel
            val prepaid = offer.PREPAID
            // The prepaid flag here comes from AnalyticsHelper.isTruthy on a non-null PREPAID,
            // while the kind 0 path tests PREPAID against the exact string "Y".
            viewModel.loadSimOptions(prepaid != null && AnalyticsHelper.isTruthy(prepaid), simNumber, fragment.offersViewModel.loginResponse)
            return
        }
        // Offers that are not SIM fall through to a voice usage load keyed by asset id.
        val assetId = NavigationUtils.getAssetId(offer) ?: return
        fragment.servicesViewModel.loadUsageVoice(fragment.offersViewModel.loginResponse, assetId)
    }



    /**
     * The runtime type of value must match kind: an OfferEntity for kind 0, otherwise a Resource
     * holding a GetAllOffersResponse, or the casts throw. A null value skips the offer rendering,
     * but kind 0 still runs the activity wiring at the end.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val entity = value as OfferEntity?
                if (entity != null) {
                    val profile = fragment.offersViewModel
                    val view = fragment.findCachedViewById(ViewIds.sim_number_textView) as TextView
                    // The display form of the SIM number (argument true) fills the label, while
                    // the loads use the false form.
                    view.text = NavigationUtils.getSimNumber(entity, true)
                    styleTextView(view)

                    val text = view.text
                    // The number and its caption are both hidden when the number text is empty; a
                    // null from getSimNumber leaves the TextView empty, so both go GONE.
                    view.visibility = if (text.length > 0) View.VISIBLE else View.GONE

                    val label = fragment.findCachedViewById(ViewIds.textView2) as TextView
                    val numberText = view.text
                    label.visibility = if (numberText.length > 0) View.VISIBLE else View.GONE

                    val isSim = entity.TYPE == TypeEnum.SIM
                    // isPrepaid is true only for exactly "Y"; null or any other value counts as
                    // not prepaid.
                    val isPrepaid = entity.PREPAID == "Y"

                    (fragment.findCachedViewById(ViewIds.sim_options) as RecyclerView).visibility = View.GONE

                    (fragment.findCachedViewById(ViewIds.landline_counters_card) as LandlinesUsageVoiceCardView).visibility = View.GONE

                    // The options list and landline card were just hidden, so nothing from a
                    // previously selected offer stays visible. The non-SIM branch calls
                    // showCredit("0", false), fills name and description, shows the generic card
                    // and loads voice usage. The SIM branch hides that card and loads SIM options.
                    if (!isSim) {

                        // A host that is not a HomeLoggedActivity, or a detached fragment with a
                        // null activity, makes this cast throw.
                        val host = fragment.activity
                        (host as HomeLoggedActivity).showCredit("0", false)

                        (fragment.findCachedViewById(ViewIds.name_textView) as TextView).text =
                            NavigationUtils.getOfferName(entity)

                        (fragment.findCachedViewById(ViewIds.offer_name_textView) as TextView).text =
                            entity.descr

                        val activationDateView = fragment.findCachedViewById(ViewIds.sim_activation_date_textView) as TextView
                        val start = entity.start
                        // start must be in yyyy-MM-dd form, or parse throws ParseException out of
                        // onChanged. A date after now shows the activating notice; otherwise the
                        // date is shown again as Data di attivazione followed by dd/MM/yyyy.
                        val activationText: String? =if (start != null) {
                            val locale = Locale.ITALIAN
                            val date = SimpleDateFormat("yyyy-MM-dd", locale).parse(start)
                            val time = Date().time
                            // The parsed date is midnight at the start of that day in the default
                            // time zone. A start of today is therefore already not after now, so
                            // it shows the activation date, not the activating notice.
                            if (date.time > time) "In fase di attivazione" else {
                                val builder = StringBuilder("Data di attivazione ")
                                val dateLocale = Locale.ITALIAN
                                builder.append(SimpleDateFormat("dd/MM/yyyy", dateLocale).format(date)).toString()
                            }
                        } else null
                        // A null start sets null text, which the TextView shows as empty.
                        activationDateView.text = activationText

                        // show the generic offer card
                        val offerCard = fragment.findCachedViewById(ViewIds.generic_offer_card)!!
                        offerCard.visibility = View.VISIBLE
                        val assetId = NavigationUtils.getAssetId(entity)
                        // Voice usage is requested only when an asset id can be derived; without
                        // one the card shows with no usage load.
                        if (assetId != null) {
                            fragment.servicesViewModel.loadUsageVoice(profile.loginResponse, assetId)
                        }
                    } else {
                        (fragment.findCachedViewById(ViewIds.offer_name_textView) as TextView).text = entity.descr
                        // hide offer card
                        val offerCard = fragment.findCachedViewById(ViewIds.generic_offer_card)!!
                        offerCard.visibility = View.GONE

                        // load SIM options
                        val simNumber = NavigationUtils.getSimNumber(entity, false)
                        if (simNumber != null) {
                            // Loads use the plain (false) SIM number form together with the
                            // exact-"Y" prepaid test.
                            fragment.servicesViewModel.loadSimOptions(isPrepaid, simNumber, profile.loginResponse)
                        }
                    }

                    val offerNameView = fragment.findCachedViewById(ViewIds.offer_name_textView) as TextView
                    // Reads the name back from the view after either branch has set it, so an
                    // empty or null descr hides the field in both cases.
                    offerNameView.visibility = if ((fragment.findCachedViewById(ViewIds.offer_name_textView) as TextView).text.toString().count() > 0) View.VISIBLE else View.GONE

                    (fragment.findCachedViewById(ViewIds.comp_adj_title) as TextView).visibility = View.GONE
                    (fragment.findCachedViewById(ViewIds.comp_adj_item) as TextView).visibility = View.GONE
                    // Adjustment lines are joined in order and stop at the first missing
                    // component. For example, comp1 and comp2 present with comp3 null gives two
                    // lines even if comp4 is set. With no comp1, the title and item stay hidden
                    // from the step above.
                    val comp1 = entity.comp1
                    if (comp1 != null) {
                        (fragment.findCachedViewById(ViewIds.comp_adj_title) as TextView).visibility = View.VISIBLE
                        (fragment.findCachedViewById(ViewIds.comp_adj_item) as TextView).visibility = View.VISIBLE
                        var descr = comp1.descr
                        val comp2 = entity.comp2
                        if (comp2 != null) {
                            descr += "\n" + comp2.descr
                            val comp3 = entity.comp3
                            if (comp3 != null) {
                                descr += "\n" + comp3.descr
                                val comp4 = entity.comp4
                                if (comp4 != null) {
                                    descr += "\n" + comp4.descr
                                }
                            }
                        }
                        (fragment.findCachedViewById(ViewIds.comp_adj_item) as TextView).text = descr
                    }

                    // The voucher card starts hidden. It is shown at the end only when the
                    // selected voucher has a non-empty asset id equal to this offer's asset id.
                    fragment.findCachedViewById(ViewIds.voucher_offer_card)!!.visibility = View.GONE

                    // Voucher card
                    val voucher: VoucherEntity? = profile.selectedVoucher
                    if (voucher != null && voucher.assetId.length > 0) {
                        val assetId = NavigationUtils.getAssetId(entity)
                        if (assetId != null && assetId == voucher.assetId) {
                            (fragment.findCachedViewById(ViewIds.voucher_offer_description) as TextView).text =
                                voucher.voucherOfferDescription
                            (fragment.findCachedViewById(ViewIds.voucher_start_date) as TextView).text =
                                fragment.getString(R.string.voucher_card_start_date, voucher.voucherStartDate)
                            (fragment.findCachedViewById(ViewIds.voucher_end_date) as TextView).text =
                                fragment.getString(R.string.voucher_card_end_date, voucher.voucherEndDate)

                            (fragment.findCachedViewById(ViewIds.voucher_offer_renew_button) as MaterialButton).visibility = View.GONE
                            (fragment.findCachedViewById(ViewIds.voucher_offer_renew_message) as TextView).visibility = View.VISIBLE

                            // The renew message replaces the button by default. RENEW and
                            // DISCONNECT describe the request already made, a missing action shows
                            // the button instead when optInEnable is truthy, and any other action
                            // falls back to the customer care text.
                            if (voucher.requestAction == "RENEW") {
                                (fragment.findCachedViewById(ViewIds.voucher_offer_renew_message) as TextView).text =
                                    fragment.getString(R.string.voucher_message_status_renewed, voucher.requestDate, voucher.newOfferStartDate, voucher.newOfferDescription)
                            } else if (voucher.requestAction == "DISCONNECT") {
                                // The raw channel goes through the fragment's renewChannelLabel
                                // before it is put into the message.
                                val channel = fragment.renewChannelLabel(voucher.channel)
                                (fragment.findCachedViewById(ViewIds.voucher_offer_renew_message) as TextView).text =
                                    fragment.getString(R.string.voucher_message_status_disconnected, voucher.requestDate, channel)
                            } else if (voucher.requestAction == null) {
                                if (AnalyticsHelper.isTruthy(voucher.optInEnable)) {
                                    (fragment.findCachedViewById(ViewIds.voucher_offer_renew_button) as MaterialButton).visibility = View.VISIBLE
                                    (fragment.findCachedViewById(ViewIds.voucher_offer_renew_message) as TextView).visibility = View.GONE
                                } else {
                                    (fragment.findCachedViewById(ViewIds.voucher_offer_renew_message) as TextView).setText(R.string.voucher_message_call_customer_care)
                                }
                            } else {
                                (fragment.findCachedViewById(ViewIds.voucher_offer_renew_message) as TextView).setText(R.string.voucher_message_call_customer_care)
                            }

                            fragment.findCachedViewById(ViewIds.voucher_offer_card)!!.visibility = View.VISIBLE
                        }
                    }

                    // WebView setup for prepaid offers
                    val current = fragment.offersViewModel.selectedOffer
                    // Tested on the view model's current selectedOffer, not on entity, so it
                    // follows whatever is selected at the time of the call.
                    if (current?.PREPAID == "Y") {
                        val webView = fragment.findCachedViewById(ViewIds.my_offer_webview) as JalletecWebView
                        // A null listener marks first use. The WebView then gets its listener,
                        // client and genericWebView observer only once, and later emissions just
                        // reload the URL instead of adding more observers.
                        if (webView.listener == null) {
                            webView.listener = fragment
                            webView.setWebViewClient(MyOfferWebViewClient(fragment))
                            // Observing with viewLifecycleOwner drops this TaskRunner observer
                            // (code 23, holding the fragment and WebView) when the fragment's view
                            // is destroyed.
                            fragment.servicesViewModel.genericWebView.observe(fragment.viewLifecycleOwner, TaskRunner(fragment, 23, webView))
                        }
                        (fragment.findCachedViewById(ViewIds.my_offer_webview) as JalletecWebView).loadUrl(
                            fragment.offersViewModel.buildWebViewUrl(1, false)
                        )
                    }
                }

                // Pass the offers to the activity and fill its mobile and home number lists
                val host = fragment.activity
                val activity = host as HomeLoggedActivity
                val offers = fragment.offersViewModel.offers
                // Runs on every kind 0 emission, null included, so the activity's offers always
                // follow the view model's list.
                activity.offers = offers
                
                // Wire mobile numbers RecyclerView
                (activity.findCachedViewById(ViewIds.mobile_numbers_recyclerView) as RecyclerView?)?.run {
                    // ?.run skips the whole block when the activity has no such list view. When
                    // the view is found, it gets a vertical layout and offersAdapter, and both the
                    // list and the mobile caption are hidden while simOffers is empty.
                    setHasFixedSize(true)
                    layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                    adapter = activity.offersAdapter
                    (activity.findCachedViewById(ViewIds.mobile_textView) as TextView).visibility =
                        if (activity.simOffers.isEmpty()) View.GONE else View.VISIBLE
                    visibility = if (activity.simOffers.isEmpty()) View.GONE else View.VISIBLE
                }
                
                // Wire home numbers RecyclerView
                (activity.findCachedViewById(ViewIds.home_numbers_recyclerView) as RecyclerView?)?.run {
                    // Same wiring for home numbers, using voiceOffersAdapter, with visibility
                    // driven by voiceOffers.
                    setHasFixedSize(true)
                    layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                    adapter = activity.voiceOffersAdapter
                    (activity.findCachedViewById(ViewIds.home_textView) as TextView).visibility =
                        if (activity.voiceOffers.isEmpty()) View.GONE else View.VISIBLE
                    visibility = if (activity.voiceOffers.isEmpty()) View.GONE else View.VISIBLE
                }
            }

            else -> {
                // Only the voucher in the response matters here; a null at any step (result, its
                // data, response.data or voucher) ends the call with no dialog.
                val result = value as Resource<*>?
                if (result != null) {
                    val response = result.data as GetAllOffersResponse?
                    if (response != null) {
                        val data = response.data
                        if (data != null) {
                            val voucher = data.voucher
                            if (voucher != null) {
                                val channel = fragment.renewChannelLabel(voucher.channel)
                                // RENEW and DISCONNECT build the already-requested message with
                                // the channel label. Any other action, including null, gives an
                                // empty string, so the length check below shows no dialog.
                                val message = when {
                                    voucher.requestAction == "RENEW" -> fragment.getString(
                                        R.string.voucher_renew_error_already_renewed,
                                        voucher.requestDate, channel, voucher.newOfferDescription, voucher.newOfferStartDate
                                    )
                                    voucher.requestAction == "DISCONNECT" -> fragment.getString(
                                        R.string.voucher_renew_error_already_disconnected,
                                        voucher.requestDate, channel, voucher.voucherEndDate
                                    )
                                    else -> ""
                                }
                                if (message.count() > 0) {
                                    fragment.showRenewAlertDialog(message)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
