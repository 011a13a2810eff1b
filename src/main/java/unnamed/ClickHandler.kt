package unnamed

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
    /**
     * Each kind casts owner to one fixed type, so an owner that does not match its kind throws
     * ClassCastException on the first click.
     */
    override fun onClick(view: View?) {
        when(kind){
            0 -> {
                (owner as OpenDialogAction).invoke()
            }
            1 -> {
                val dialog: DeleteAccountDialog = owner as DeleteAccountDialog
                dialog.dismiss()
            }
            2 -> {
                var insertMobileFragment: MobileEmailDialogFragment = owner as MobileEmailDialogFragment
                // Without a registered listener the click does nothing, not even validation.
                val function2: Function2<String, String, *>? = insertMobileFragment.onSubmitListener
                if (function2 != null) {
                    val emailLayout: TextInputLayout = insertMobileFragment.findCachedViewById(ViewIds.input_layout_email_double_editText) as TextInputLayout
                    val mobileLayout: TextInputLayout = insertMobileFragment.findCachedViewById(ViewIds.input_layout_mobile_double_editText) as TextInputLayout
                    val mailEditText: TextInputEditText = insertMobileFragment.findCachedViewById(ViewIds.email_editText_dialog_double_editText) as TextInputEditText
                    val mobileEditText: TextInputEditText = insertMobileFragment.findCachedViewById(ViewIds.mobile_editText_dialog_double_editText) as TextInputEditText
                    // Both errors are cleared first so a resubmission shows only the current
                    // problem.
                    emailLayout.setError(null)
                    mobileLayout.setError(null)
                    val email: String = mailEditText.getText().toString()
                    val mobile: String = mobileEditText.getText().toString()
                    var cond: Boolean = false
                    // Email is checked before mobile, so a bad email hides any mobile error until
                    // the email passes.
                    if (!email.isEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                        if (!mobile.isEmpty() && Patterns.PHONE.matcher(mobile).matches()) {
                            cond = true
                        } else {
                            mobileLayout.setError(insertMobileFragment.getString(R.string.insert_mobile))
                        }
                    } else {
                        emailLayout.setError(insertMobileFragment.getString(R.string.insert_contact_mail))
                    }
                    if (cond) {
                        val mobileString: String = mobileEditText.getText().toString()
                        val emailString: String = mailEditText.getText().toString()
                        // The listener takes mobile first, then email; swapping them would hand
                        // each value to the wrong parameter.
                        function2.invoke(mobileString, emailString)
                        insertMobileFragment.dismiss()
                    }
                }
            }
            3 -> {
                val errorDialog: ErrorDialogFragment = owner as ErrorDialogFragment
                // The callback, when set, runs before dismiss.
                val function0: Function0<*>? = errorDialog.koCallback
                if (function0 != null) {
                    function0.invoke()
                }
                errorDialog.dismiss()
            }
            4 -> {
                val singleEditTextDialog: SingleEditTextDialog = owner as SingleEditTextDialog
                val function1 = singleEditTextDialog.onResult
                if (function1 != null) {
                    val editText: TextInputEditText = singleEditTextDialog.findCachedViewById(ViewIds.single_edittext_editText) as TextInputEditText
                    val textInputLayout: TextInputLayout = singleEditTextDialog.findCachedViewById(ViewIds.single_edittext_layout_edit) as TextInputLayout
                    val text: CharSequence? = editText.getText()
                    // Null or empty text fails here before any format check.
                    val value: Boolean = text != null && text.length != 0
                    if (!value) {
                        textInputLayout.setError(singleEditTextDialog.getString(R.string.single_edittext_emptyview))
                    } else if (singleEditTextDialog.title == singleEditTextDialog.getString(R.string.recovery_password_title)) {
                        var str: String = editText.getText().toString()
                        if (!Patterns.EMAIL_ADDRESS.matcher(str).matches()) {
                            textInputLayout.setError(singleEditTextDialog.getString(R.string.not_valid_mail))
                        } else {
                            str = editText.getText().toString()
                            function1(str)
                        }
                    } else {
                        var str = editText.getText().toString()
                        function1(str)
                    }
                }
            }
            5 -> {
                val editClickListener = owner as Function0<*>
                editClickListener.invoke()
            }
            6 -> {
                val contentUrlsFragment = owner as PrivacyFragment
                // Mode 0 is Context.MODE_PRIVATE.
                val contentUrlsSharedPrefs = contentUrlsFragment.requireContext().getSharedPreferences("JALLETEC_SHARED_PREFS", 0)
                val contentUrls = contentUrlsSharedPrefs.getString("ng_config_content_urlst", "")
                val builder = GsonBuilder()
                val gson = builder.create()
                var contentUrlsModel: ContentUrls? = null
                // Malformed JSON leaves the model null, which ends the click below.
                try {
                    contentUrlsModel = gson.fromJson(contentUrls, ContentUrlsTypeToken().type)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // With no parsed config or no privacy-policy entry, nothing is opened.
                val privacyPolicy = contentUrlsModel?.privacyPolicy ?: return
                MyApplication.ContentItemNavigator.openContentItem(contentUrlsFragment.requireActivity(), privacyPolicy)
            }
            7 -> {
                val activity = owner as ManageAccountFragment
                val initialState = DeleteAccountCallback(activity)
                val deleteFragment = DeleteAccountDialog()
                deleteFragment.arguments = bundleOf()
                deleteFragment.setCancelable(false)
                // On a freshly constructed fragment getDialog() returns null, so the
                // fragment-level setCancelable above is what applies to the first show.
                val updateData = deleteFragment.getDialog()
                updateData?.setCancelable(false)
                deleteFragment.onConfirm = initialState
                deleteFragment.show(activity.getParentFragmentManager(), "Delete Account Dialog")
            }
            8 -> {
                val target = owner as WidgetManagerFragment
                val view_choose_sim_spinner = target.findCachedViewById(ViewIds.choose_sim_spinner) as MaterialSpinner
                // Position 0 counts as no selection; settings are saved only when both spinners
                // have a later item chosen.
                if (view_choose_sim_spinner.getSelectedItemPosition() > 0) {
                    val view_choose_bundle_spinner = target.findCachedViewById(ViewIds.choose_bundle_spinner) as MaterialSpinner
                    if (view_choose_bundle_spinner.getSelectedItemPosition() > 0) {
                        val widgetMenager = target.widgetViewModel
                        val simSerial = view_choose_sim_spinner.getSelectedItem() as String
                        val bundleCode = view_choose_bundle_spinner.getSelectedItem() as String
                        // SIM and bundle are stored before the widgets update, so the update reads
                        // the new selection.
                        widgetMenager.setSimWidget(simSerial, bundleCode)
                        AnalyticsHelper.updateWidgets(target)
                        // Duration 0 is Toast.LENGTH_SHORT.
                        Toast.makeText(target.context, R.string.settings_saved, 0).show()
                    }
                }
            }
            9 -> {
                val target = owner as StoresFragment
                val view_layout_city_name = target.findCachedViewById(ViewIds.layout_city_name) as TextInputLayout
                view_layout_city_name.setError(null)
                val view_city_name_editText = target.findCachedViewById(ViewIds.city_name_editText) as TextInputEditText
                if (view_city_name_editText.text.toString().isEmpty()) {
                    view_layout_city_name.error = target.getString(R.string.cap_or_city)
                } else {
                    target.setLoading(true)
                    val storesViewModel = target.storesViewModel
                    val geocoder = target.geocoder
                    val text = view_city_name_editText.text.toString()
                    val street = target.findCachedViewById(ViewIds.street_name_editText) as TextInputEditText
                    val streetText = street.text.toString()
                    try {
                        var addresses: MutableList<Address>? = null
                        // The street goes after the city and ", ITALY" is always appended:
                        // "Milano" gives "Milano, ITALY", with street "Corso 1" it gives "Milano,
                        // Corso 1 ITALY".
                        val query = if (streetText.isEmpty()) {
                            "$text, ITALY"
                        } else {
                            "$text, $streetText ITALY"
                        }
                        // Asks for at most one match; a null or empty list takes the else branch.
                        addresses = geocoder.getFromLocationName(query, 1)
                        if (!addresses.isNullOrEmpty()) {
                            val address = addresses[0]
                            // A match without a locality stores an empty string instead of null.
                            val city = address.locality ?: ""
                            storesViewModel.locality = city
                            storesViewModel.searchedCity.value = text
                        } else {
                            storesViewModel.searchedCity.value = ""
                        }
                    } catch (e: IOException) {
                        // A geocoder IOException is handled like a lookup with no result.
                        e.printStackTrace()
                        storesViewModel.searchedCity.value = ""
                    }
                }
            }
            10 -> {
                val activity = owner as ConfigMessagesActivity
                // 0 is Activity.RESULT_CANCELED.
                activity.setResult(0)
                activity.finish()
            }
            11 -> {
                val activity = owner as MyCheckFragment
                val invoiceDetailFragment = InvoiceDetailFragment().apply {
                    arguments = bundleOf()
                }
                // A detached fragment has no activity, so the click is ignored instead of
                // committing.
                val act = activity.activity ?: return
                val fragmentManager = act.supportFragmentManager ?: return
                val transaction = fragmentManager.beginTransaction()
                transaction.addToBackStack(null)
                transaction.add(R.id.home_container, invoiceDetailFragment, InvoiceDetailFragment::class.java.toString())
                transaction.commit()
            }
            12 -> {
                val activity = owner as MyConsumptionsFragment
                // For a prepaid SIM offer, the credit panel is hidden before the detail screen opens.
                if (activity.isSim && activity.isPrepaid) {
                    val homeActivity = activity.activity as HomeLoggedActivity
                    val simPhoneNumber = "0"
                    homeActivity.showCredit(simPhoneNumber, false)
                }
                val consumptionsFragment = TrafficDetailsFragment().apply {
                    arguments = bundleOf()
                }
                // The new fragment is stored on the owner even when a return below skips the
                // transaction.
                activity.fragment = consumptionsFragment
                val act = activity.activity ?: return
                val fragmentManager = act.supportFragmentManager ?: return
                val transaction = fragmentManager.beginTransaction()
                transaction.addToBackStack(null)
                // Added, not replaced, to home_container, tagged with the class name string.
                transaction.add(R.id.home_container, activity.fragment, activity.fragment.javaClass.toString())
                transaction.commit()
            }
            13 -> {
                val activity = owner as TrafficDetailsFragment
                activity.showTrafficFragment(-14)
            }
            14 -> {
                val privacyFragment = owner as PrivacyFragment
                // All three options are validated before any is read; one missing choice shows the
                // alert instead of sending a request.
                val advertisingValid = (privacyFragment.findCachedViewById(ViewIds.privacy_option_advertising) as PrivacyOptionView).validateSelection()
                val profilingValid = (privacyFragment.findCachedViewById(ViewIds.privacy_option_profiling) as PrivacyOptionView).validateSelection()
                val salesDataValid = (privacyFragment.findCachedViewById(ViewIds.privacy_option_sales_data) as PrivacyOptionView).validateSelection()
                if (advertisingValid && profilingValid && salesDataValid) {
                    val action = privacyFragment.privacyViewModel
                    // Constructor order is advertising, profiling, sales data.
                    val flags = SetAccountPrivacyFlagsRequest(PrivacyFragment.toPrivacyFlag((privacyFragment.findCachedViewById(ViewIds.privacy_option_advertising) as PrivacyOptionView).getOptionPreference()), PrivacyFragment.toPrivacyFlag((privacyFragment.findCachedViewById(ViewIds.privacy_option_profiling) as PrivacyOptionView).getOptionPreference()), PrivacyFragment.toPrivacyFlag((privacyFragment.findCachedViewById(ViewIds.privacy_option_sales_data) as PrivacyOptionView).getOptionPreference()))
                    action.execute(action.setAccountPrivacyUseCase, action.privacyResult, flags)
                } else {
                    val message = privacyFragment.getString(R.string.privacy_management_missing_user_preference_alert)
                    privacyFragment.showMessage(message)
                }
            }
            15 -> {
                val registrationFragment = owner as LoginFragment
                val act = registrationFragment.activity ?: return
                NavigationUtils.startActivity(act, RegistrationActivity::class.java)
            }
            else -> {
                // Any kind outside 0 to 15 lands here and needs a TermsFragment owner.
                val activity = owner as TermsFragment
                val act = activity.activity ?: return
                act.finish()
            }

        }
    }
}
