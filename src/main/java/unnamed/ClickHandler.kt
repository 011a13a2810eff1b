/*
 * Routes a click to one of seventeen actions chosen by the integer kind; each action casts owner
 * to the one screen, dialog or function it expects and acts on it. Most branches read input views
 * through the owner's findCachedViewById, validate them, set or clear TextInputLayout errors, and
 * only then pass values to the owner's callback or view model. Other branches dismiss dialogs,
 * finish activities, or push a new fragment onto the back stack. A kind paired with the wrong
 * owner type fails with a ClassCastException on click, and any kind outside 0 to 15 is handled as
 * a terms screen.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.location.Address
import android.util.Patterns
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.GsonBuilder
import com.jalletec.android.domain.entities.remote_config.ContentUrls
import com.jalletec.android.domain.entities.request.SetAccountPrivacyFlagsRequest
import com.jalletec.android.my130.MyApplication
import com.jalletec.android.my130.R
import com.jalletec.android.my130.utils.custom_views.PrivacyOptionView
import com.jalletec.android.my130.view.common.MaterialSpinner
import com.jalletec.android.my130.view.configmessage.ConfigMessagesActivity
import com.jalletec.android.my130.view.home_logged.HomeLoggedActivity
import com.jalletec.android.my130.view.registration.RegistrationActivity
import java.io.IOException

/** Shared click listener: [kind] selects the handler, [owner] is the object it acts on. */
class ClickHandler(val kind: Int, val owner: Any?): View.OnClickListener{
    override fun onClick(view: View?) {
        // No branch checks kind against owner before casting, so both must be set together when
        // the listener is created.
        when(kind){
            0 -> {
                (owner as OpenDialogAction).invoke()
            }
            // Kind 1 only closes the delete-account dialog; no callback runs.
            1 -> {
                val dialog: DeleteAccountDialog = owner as DeleteAccountDialog
                dialog.dismiss()
            }
            2 -> {
                var mobileEmailDialog: MobileEmailDialogFragment = owner as MobileEmailDialogFragment
                val onSubmit: Function2<String, String, *>? = mobileEmailDialog.onSubmitListener
                // Kind 2 does nothing unless a submit listener is set.
                if (onSubmit != null) {
                    val emailLayout: TextInputLayout = mobileEmailDialog.findCachedViewById(ViewIds.input_layout_email_double_editText) as TextInputLayout
                    val mobileLayout: TextInputLayout = mobileEmailDialog.findCachedViewById(ViewIds.input_layout_mobile_double_editText) as TextInputLayout
                    val mailEditText: TextInputEditText = mobileEmailDialog.findCachedViewById(ViewIds.email_editText_dialog_double_editText) as TextInputEditText
                    val mobileEditText: TextInputEditText = mobileEmailDialog.findCachedViewById(ViewIds.mobile_editText_dialog_double_editText) as TextInputEditText
                    // Errors from an earlier attempt are cleared first, so only the current
                    // failure shows.
                    emailLayout.setError(null)
                    mobileLayout.setError(null)
                    val email: String = mailEditText.getText().toString()
                    val mobile: String = mobileEditText.getText().toString()
                    var isValid: Boolean = false
                    // Email is checked first. If it fails, the mobile field is never checked, so
                    // at most one error shows: an empty email with a valid mobile sets only the
                    // email error.
                    if (!email.isEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                        if (!mobile.isEmpty() && Patterns.PHONE.matcher(mobile).matches()) {
                            isValid = true
                        } else {
                            mobileLayout.setError(mobileEmailDialog.getString(R.string.insert_mobile))
                        }
                    } else {
                        emailLayout.setError(mobileEmailDialog.getString(R.string.insert_contact_mail))
                    }
                    // The dialog closes only after a successful submit; on invalid input it stays
                    // open with the error shown.
                    if (isValid) {
                        val mobileString: String = mobileEditText.getText().toString()
                        val emailString: String = mailEditText.getText().toString()
                        // The listener takes mobile first, then email; swapping them would hand
                        // each one to the wrong parameter.
                        onSubmit.invoke(mobileString, emailString)
                        mobileEmailDialog.dismiss()
                    }
                }
            }
            3 -> {
                val errorDialog: ErrorDialogFragment = owner as ErrorDialogFragment
                // The callback, when set, runs before dismiss.
                val koCallback: Function0<*>? = errorDialog.koCallback
                if (koCallback != null) {
                    koCallback.invoke()
                }
                errorDialog.dismiss()
            }
            4 -> {
                val singleEditTextDialog: SingleEditTextDialog = owner as SingleEditTextDialog
                val onResult = singleEditTextDialog.onResult
                // Kind 4 needs a result callback; with empty text, the empty-field error is set
                // and the callback is not called.
                if (onResult != null) {
                    val editText: TextInputEditText = singleEditTextDialog.findCachedViewById(ViewIds.single_edittext_editText) as TextInputEditText
                    val textInputLayout: TextInputLayout = singleEditTextDialog.findCachedViewById(ViewIds.single_edittext_layout_edit) as TextInputLayout
                    val text: CharSequence? = editText.getText()
                    val hasText: Boolean = text != null && text.length != 0
                    if (!hasText) {
                        textInputLayout.setError(singleEditTextDialog.getString(R.string.single_edittext_emptyview))
                    } else if (singleEditTextDialog.title == singleEditTextDialog.getString(R.string.recovery_password_title)) {
                        // Text must also match the email pattern only when the dialog title equals
                        // the password-recovery title; with any other title, any non-empty text
                        // passes.
                        var input: String = editText.getText().toString()
                        if (!Patterns.EMAIL_ADDRESS.matcher(input).matches()) {
                            textInputLayout.setError(singleEditTextDialog.getString(R.string.not_valid_mail))
                        } else {
                            input = editText.getText().toString()
                            onResult(input)
                        }
                    } else {
                        var input = editText.getText().toString()
                        onResult(input)
                    }
                }
            }
            5 -> {
                // Kind 5 treats owner as a no-argument function and calls it.
                val editClickListener = owner as Function0<*>
                editClickListener.invoke()
            }
            6 -> {
                val privacyFragment = owner as PrivacyFragment
                // Kind 6 reads the content URLs stored as JSON in private shared preferences, with
                // an empty string when the key is missing.
                val sharedPrefs = privacyFragment.requireContext().getSharedPreferences("JALLETEC_SHARED_PREFS", Context.MODE_PRIVATE)
                val contentUrlsJson = sharedPrefs.getString("ng_config_content_urlst", "")
                val builder = GsonBuilder()
                val gson = builder.create()
                var contentUrlsModel: ContentUrls? = null
                try {
                    // Gson returns null for empty input, and a parse failure is logged and leaves
                    // the model null; either way the next line returns without navigating.
                    contentUrlsModel = gson.fromJson(contentUrlsJson, ContentUrlsTypeToken().type)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val privacyPolicy = contentUrlsModel?.privacyPolicy ?: return
                MyApplication.ContentItemNavigator.openContentItem(privacyFragment.requireActivity(), privacyPolicy)
            }
            7 -> {
                val manageAccountFragment = owner as ManageAccountFragment
                // Kind 7 builds a delete-account dialog that is not cancelable, wires its confirm
                // callback to the managing fragment, and shows it through the parent fragment
                // manager.
                val onConfirm = DeleteAccountCallback(manageAccountFragment)
                val deleteDialog = DeleteAccountDialog()
                deleteDialog.arguments = bundleOf()
                deleteDialog.setCancelable(false)
                val dialog = deleteDialog.getDialog()
                dialog?.setCancelable(false)
                deleteDialog.onConfirm = onConfirm
                deleteDialog.show(manageAccountFragment.getParentFragmentManager(), "Delete Account Dialog")
            }
            8 -> {
                val target = owner as WidgetManagerFragment
                val simSpinner = target.findCachedViewById(ViewIds.choose_sim_spinner) as MaterialSpinner
                // Kind 8 saves only when both spinners are past position 0, which is treated as no
                // choice. A click with either one unset does nothing and shows no message.
                if (simSpinner.getSelectedItemPosition() > 0) {
                    val bundleSpinner = target.findCachedViewById(ViewIds.choose_bundle_spinner) as MaterialSpinner
                    if (bundleSpinner.getSelectedItemPosition() > 0) {
                        val widgetViewModel = target.widgetViewModel
                        val simSerial = simSpinner.getSelectedItem() as String
                        val bundleCode = bundleSpinner.getSelectedItem() as String
                        // The selected items are passed as the SIM serial and bundle code; after
                        // that, widget analytics is updated and a saved toast is shown.
                        widgetViewModel.setSimWidget(simSerial, bundleCode)
                        AnalyticsHelper.updateWidgets(target)
                        Toast.makeText(target.context, R.string.settings_saved, Toast.LENGTH_SHORT).show()
                    }
                }
            }
            9 -> {
                val target = owner as StoresFragment
                val cityNameLayout = target.findCachedViewById(ViewIds.layout_city_name) as TextInputLayout
                // Kind 9 clears the old error, then requires the city or postal-code field; the
                // street is optional.
                cityNameLayout.setError(null)
                val cityNameEditText = target.findCachedViewById(ViewIds.city_name_editText) as TextInputEditText
                if (cityNameEditText.text.toString().isEmpty()) {
                    cityNameLayout.error = target.getString(R.string.cap_or_city)
                } else {
                    // Loading is turned on before geocoding, and every path below sets
                    // searchedCity, with an empty string meaning no result.
                    target.setLoading(true)
                    val storesViewModel = target.storesViewModel
                    val geocoder = target.geocoder
                    val text = cityNameEditText.text.toString()
                    val streetEditText = target.findCachedViewById(ViewIds.street_name_editText) as TextInputEditText
                    val streetText = streetEditText.text.toString()
                    try {
                        var addresses: MutableList<Address>? = null
                        // The query is the city text, then the street if given, then the country,
                        // and asks for at most one match; city "Rome" and street "Via Roma" give
                        // "Rome, Via Roma ITALY".
                        val query = if (streetText.isEmpty()) {
                            "$text, ITALY"
                        } else {
                            "$text, $streetText ITALY"
                        }
                        addresses = geocoder.getFromLocationName(query, 1)
                        if (!addresses.isNullOrEmpty()) {
                            val address = addresses[0]
                            // A missing locality stores an empty city, while searchedCity still
                            // receives the typed text.
                            val city = address.locality ?: ""
                            storesViewModel.locality = city
                            storesViewModel.searchedCity.value = text
                        } else {
                            storesViewModel.searchedCity.value = ""
                        }
                    } catch (e: IOException) {
                        // An I/O failure from the geocoder is handled the same as no match.
                        e.printStackTrace()
                        storesViewModel.searchedCity.value = ""
                    }
                }
            }
            10 -> {
                val messagesActivity = owner as ConfigMessagesActivity
                // Kind 10 closes the messages screen and reports a cancelled result to its caller.
                messagesActivity.setResult(Activity.RESULT_CANCELED)
                messagesActivity.finish()
            }
            11 -> {
                val checkFragment = owner as MyCheckFragment
                val invoiceDetailFragment = InvoiceDetailFragment().apply {
                    arguments = bundleOf()
                }
                // A detached fragment has no host, so the click is ignored instead of
                // committing.
                val act = checkFragment.activity ?: return
                val fragmentManager = act.supportFragmentManager ?: return
                val transaction = fragmentManager.beginTransaction()
                // The detail screen is added over the home container and pushed onto the back
                // stack, so Back removes it and shows the screen below again.
                transaction.addToBackStack(null)
                transaction.add(R.id.home_container, invoiceDetailFragment, InvoiceDetailFragment::class.java.toString())
                transaction.commit()
            }
            12 -> {
                val myConsumptionsFragment = owner as MyConsumptionsFragment
                // For a prepaid SIM offer, the credit panel is hidden before the detail screen opens.
                if (myConsumptionsFragment.isSim && myConsumptionsFragment.isPrepaid) {
                    // The cast assumes the hosting activity is a HomeLoggedActivity.
                    val homeActivity = myConsumptionsFragment.activity as HomeLoggedActivity
                    val simPhoneNumber = "0"
                    homeActivity.showCredit(simPhoneNumber, false)
                }
                val trafficDetailsFragment = TrafficDetailsFragment().apply {
                    arguments = bundleOf()
                }
                // The new fragment is stored on the owner first; the transaction then adds that
                // stored reference, tagged with its class name.
                myConsumptionsFragment.fragment = trafficDetailsFragment
                val act = myConsumptionsFragment.activity ?: return
                val fragmentManager = act.supportFragmentManager ?: return
                val transaction = fragmentManager.beginTransaction()
                transaction.addToBackStack(null)
                transaction.add(R.id.home_container, myConsumptionsFragment.fragment, myConsumptionsFragment.fragment.javaClass.toString())
                transaction.commit()
            }
            13 -> {
                val trafficDetailsFragment = owner as TrafficDetailsFragment
                trafficDetailsFragment.showTrafficFragment(-14)
            }
            14 -> {
                val privacyFragment = owner as PrivacyFragment
                // Kind 14 runs validateSelection on all three options as separate calls, so each
                // one runs even if an earlier one fails. The request is built only when all three
                // pass.
                val advertisingValid = (privacyFragment.findCachedViewById(ViewIds.privacy_option_advertising) as PrivacyOptionView).validateSelection()
                val profilingValid = (privacyFragment.findCachedViewById(ViewIds.privacy_option_profiling) as PrivacyOptionView).validateSelection()
                val salesDataValid = (privacyFragment.findCachedViewById(ViewIds.privacy_option_sales_data) as PrivacyOptionView).validateSelection()
                if (advertisingValid && profilingValid && salesDataValid) {
                    val viewModel = privacyFragment.privacyViewModel
                    // The request takes the advertising, profiling and sales-data flags in that
                    // order, each converted by toPrivacyFlag from that option's preference.
                    val flags = SetAccountPrivacyFlagsRequest(PrivacyFragment.toPrivacyFlag((privacyFragment.findCachedViewById(ViewIds.privacy_option_advertising) as PrivacyOptionView).getOptionPreference()), PrivacyFragment.toPrivacyFlag((privacyFragment.findCachedViewById(ViewIds.privacy_option_profiling) as PrivacyOptionView).getOptionPreference()), PrivacyFragment.toPrivacyFlag((privacyFragment.findCachedViewById(ViewIds.privacy_option_sales_data) as PrivacyOptionView).getOptionPreference()))
                    // The use case, the result holder and the request are handed together to the
                    // view model's execute.
                    viewModel.execute(viewModel.setAccountPrivacyUseCase, viewModel.privacyResult, flags)
                } else {
                    val message = privacyFragment.getString(R.string.privacy_management_missing_user_preference_alert)
                    privacyFragment.showMessage(message)
                }
            }
            15 -> {
                val loginFragment = owner as LoginFragment
                // Kind 15 opens registration from the login screen's activity; a detached fragment
                // ignores the click.
                val act = loginFragment.activity ?: return
                NavigationUtils.startActivity(act, RegistrationActivity::class.java)
            }
            else -> {
                // Any other kind finishes the activity hosting the terms fragment.
                val termsFragment = owner as TermsFragment
                val act = termsFragment.activity ?: return
                act.finish()
            }

        }
    }
}
