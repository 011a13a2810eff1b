/*
 * Handles a click with one of fifteen behaviours, chosen by the integer kind, and casts the owner
 * to the type each behaviour needs. Kinds 1 and 2 edit a text field in place. Kinds 3 to 5 run a
 * dialog's callback and dismiss it. The other kinds check input, start view-model use cases, open
 * activities or fragments, or show dialogs. The handler keeps no state of its own beyond kind and
 * owner, so each behaviour reads and writes only the owner it was given. Any value of kind outside
 * 1 to 14 takes the terms branch at the end.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.text.Editable
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.GsonBuilder
import com.google.android.material.textfield.TextInputLayout
import com.jalletec.android.domain.entities.remote_config.ContentItem
import com.jalletec.android.domain.entities.remote_config.ContentUrls
import com.jalletec.android.domain.entities.request.ChangePasswordRequest
import com.jalletec.android.domain.entities.request.GetParentalControlRequest
import com.jalletec.android.domain.entities.response.get_all_offers.VoucherEntity
import com.jalletec.android.my130.MyApplication
import com.jalletec.android.my130.R
import com.jalletec.android.my130.view.home_logged.HomeLoggedActivity
import com.jalletec.android.my130.view.home_not_logged.HomeNotLoggedActivity
import com.jalletec.android.my130.view.registration.RegistrationActivity
import com.jalletec.android.my130.view.tutorial.TutorialActivity
import java.util.regex.Pattern

/**
 * Click listener shared by several screens; [kind] selects the behaviour and [owner] is the owning screen.
 */
class ClickHandler2(val kind: Int, val owner: Any?) : View.OnClickListener {
    /**
     * Each kind expects one owner type; an owner of any other type fails the cast with
     * ClassCastException.
     */
    override fun onClick(view: View?) {
        when (kind) {
            1 -> {
                val clearIcon = owner as ClearTextIconHandler
                val editText = clearIcon.editText
                // With no edit text the click does nothing. When the field exists, onTextCleared
                // runs even if its text is null and nothing was cleared.
                if (editText != null) {
                    val text: Editable? = editText.text
                    text?.clear()
                    clearIcon.onTextCleared()
                }
            }
            2 -> {
                val passwordToggle = owner as PasswordToggleIconHandler
                val field = passwordToggle.passwordField
                if (field != null) {
                    // The cursor position is read before the transformation is swapped, so it can
                    // be put back afterwards.
                    val selectionEnd = field.selectionEnd
                    // A masked field becomes plain text. Any other state, including no
                    // transformation, becomes masked, so repeated clicks alternate between the
                    // two.
                    if (passwordToggle.passwordField?.transformationMethod is PasswordTransformationMethod) {
                        field.transformationMethod = null
                    } else {
                        field.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    // selectionEnd is -1 when the field has no selection, and setSelection would
                    // reject a negative index, so the cursor is only restored for 0 or above.
                    if (selectionEnd >= 0) {
                        field.setSelection(selectionEnd)
                    }
                    passwordToggle.onVisibilityToggled()
                }
            }
            3 -> {
                val deleteDialog = owner as DeleteAccountDialog

                // The confirm callback runs before the dialog is dismissed, while kind 4
                // dismisses first and then runs its callback.
                val onConfirm = deleteDialog.onConfirm
                onConfirm?.invoke()
                deleteDialog.dismiss()
            }
            4 -> {
                val confirmDialog = owner as ConfirmDialogFragment

                confirmDialog.dismiss()
                confirmDialog.onConfirmAction?.invoke()
            }
            5 -> {
                val errorDialog = owner as ErrorDialogFragment

                // As in kind 3, the callback runs before the dismissal. A null callback just
                // dismisses.
                val okCallback = errorDialog.okCallback
                okCallback?.invoke()
                errorDialog.dismiss()
            }
            6 -> {
                val infoFragment = owner as InfoSectionFragment

                val act = infoFragment.activity
                // With no attached activity nothing is launched. Otherwise the tutorial is started
                // with a single boolean extra, true, under source_info_section.
                act?.let {
                    NavigationUtils.startActivity(
                        it, TutorialActivity::class.java,
                        arrayOf<Pair<String, Any?>>(Pair("source_info_section", true))
                    )
                }
            }
            7 -> {
                val manageAccountFragment = owner as ManageAccountFragment

                // Errors on all three layouts are cleared first, so a message from an earlier
                // attempt does not stay once that field is valid.
                var isValid = true

                manageAccountFragment.requireView().findViewById<TextInputLayout>(ViewIds.layout_confirm_password).error =
                    null
                manageAccountFragment.requireView().findViewById<TextInputLayout>(ViewIds.layout_new_password).error = null
                manageAccountFragment.requireView().findViewById<TextInputLayout>(ViewIds.layout_old_password).error = null


                // The checks stop at the first failure: an empty old password, then an empty new
                // password, then a new password that differs from the confirmation. At most one of
                // these errors shows per click.
                if (manageAccountFragment.requireView().findViewById<TextInputEditText>(ViewIds.old_password_editText).text.toString().isEmpty()) {
                    manageAccountFragment.requireView().findViewById<TextInputLayout>(ViewIds.layout_old_password).error =
                        manageAccountFragment.getString(R.string.not_valid_password)
                    isValid = false
                } else if (manageAccountFragment.requireView().findViewById<TextInputEditText>(ViewIds.new_password_editText).text.toString().isEmpty()) {
                    manageAccountFragment.requireView().findViewById<TextInputLayout>(ViewIds.layout_new_password).error =
                        manageAccountFragment.getString(R.string.not_valid_password)
                    isValid = false
                } else if (manageAccountFragment.requireView().findViewById<TextInputEditText>(ViewIds.new_password_editText).text.toString() != manageAccountFragment.requireView().findViewById<TextInputEditText>(ViewIds.confirm_password_editText).text.toString()) {
                    manageAccountFragment.requireView().findViewById<TextInputLayout>(ViewIds.layout_confirm_password).error =
                        manageAccountFragment.getString(R.string.passwords_not_matching)
                    isValid = false
                }
                // The whole new password must match: 6 to 26 characters, each a letter, digit,
                // dot, underscore or hyphen. For example "abc12" fails with 5 characters, "abc
                // 123" fails on the space, and "abc_123" passes.
                val passwordPattern = "[A-Za-z0-9\\._-]{6,26}"
                // This runs only when the earlier checks passed, so it never replaces the
                // empty-field or mismatch error.
                if (isValid && !Pattern.compile(passwordPattern)
                        .matcher(manageAccountFragment.requireView().findViewById<TextInputEditText>(ViewIds.new_password_editText).text.toString())
                        .matches()
                ) {
                    manageAccountFragment.requireView().findViewById<TextInputLayout>(ViewIds.layout_new_password).error =
                        manageAccountFragment.getString(R.string.not_valid_password)
                    isValid = false
                }

                if (isValid) {
                    val viewModel = manageAccountFragment.manageAccountViewModel
                    // The request takes the old password and the confirmation text. The mismatch
                    // check has passed, so the confirmation equals the new password here.
                    viewModel.execute(
                        viewModel.changePasswordUseCase,
                        viewModel.changePasswordResult,
                        ChangePasswordRequest(
                            manageAccountFragment.requireView().findViewById<TextInputEditText>(ViewIds.old_password_editText).text
                                .toString(),
                            manageAccountFragment.requireView().findViewById<TextInputEditText>(ViewIds.confirm_password_editText).text
                                .toString()
                        )
                    )
                }
            }
            8 -> {
                val storesFragment = owner as StoresFragment

                // The flag is set on every click, before the permission check, whether or not a
                // location request follows.
                storesFragment.pendingPermissionDialog = true

                // Location is requested and loading shown only when permission is already held.
                // Otherwise the click only sets the flag above.
                if (storesFragment.hasLocationPermission()) {
                    storesFragment.requestLocation()
                    storesFragment.setLoading(true)
                }
            }
            9 -> {
                val homeActivity = owner as HomeLoggedActivity

                homeActivity.onToolbarIconClick()
            }
            10 -> {
                val checkFragment = owner as MyCheckFragment

                // An empty argument array gives the detail fragment an empty bundle.
                val arguments = arrayOf<Pair<String, Any?>>()
                val fragment = RechargeDetailFragment::class.java.newInstance()
                fragment.arguments = bundleOf(*arguments)

                val act = checkFragment.activity
                act?.let {
                    val supportFragmentManager = it.supportFragmentManager
                    supportFragmentManager?.let { fm ->
                        val transaction = fm.beginTransaction()
                        // The transaction goes on the back stack so Back removes the detail
                        // fragment. Using add rather than replace keeps the current fragment
                        // beneath it in home_container.
                        transaction.addToBackStack(null)
                        transaction.add(
                            R.id.home_container, fragment,
                            RechargeDetailFragment::class.java.toString()
                        )
                        transaction.commit()
                    }
                }
            }
            11 -> {
                val offerFragment = owner as MyOfferFragment

                // When this build flag is set, the renew flow is replaced by a short toast.
                if (BuildConfig.ANONYMIZE) {
                    Toast.makeText(offerFragment.context, R.string.function_disabled, Toast.LENGTH_SHORT).show()
                } else {
                    val voucher: VoucherEntity? = offerFragment.offersViewModel.selectedVoucher

                    // With no selected voucher the click does nothing.
                    voucher?.let {
                        // The format arguments are the end date, the new offer description, then
                        // the end date again.
                        val message = offerFragment.getString(R.string.voucher_renew_confirmation_prompt,
                            voucher.voucherEndDate,
                            voucher.newOfferDescription,
                            voucher.voucherEndDate)
                        // The cast throws if the fragment has no activity or its activity is not
                        // an AppCompatActivity.
                        val act = offerFragment.activity as AppCompatActivity
                        val arguments = arrayOf<Pair<String, Any?>>(
                            Pair("MESSAGE_DIALOG_TITLE", offerFragment.getString(R.string.voucher_renew_alert_title)),
                            Pair("MESSAGE_DIALOG_DESCRIPTION", message),
                            Pair("MESSAGE_DIALOG_OK_BUTTON", act.getString(R.string.voucher_renew_alert_button_renew)),
                            Pair("MESSAGE_DIALOG_KO_BUTTON", act.getString(R.string.voucher_renew_alert_button_cancel))
                        )
                        val fragment = ErrorDialogFragment::class.java.newInstance()
                        fragment.arguments = bundleOf(*arguments)
                        val onRenew = VoucherRenewAction(offerFragment)

                        // okCallback is the callback that kind 5 invokes before dismissing an
                        // ErrorDialogFragment owner.
                        fragment.okCallback = onRenew
                        val fm = act.supportFragmentManager

                        val arg = "voucher_renew_dialog"
                        val fmTransaction = fm.beginTransaction()
                        // The dialog fragment is added by tag alone, with no container id.
                        fmTransaction.add(fragment, arg)
                        fmTransaction.commit()

                    }

                }
            }
            12 -> {
                val parentalFragment = owner as ParentalControlFragment

                // The tap is tracked before the use case starts.
                parentalFragment.trackEvent("VAI_A_SUPPORTO_PARENTAL_CONTROL_TAP")
                val viewModel = parentalFragment.viewModel.value
                // The content URLs come from the view model's user repository and are passed
                // unchanged in the request.
                val contentUrls = viewModel.userRepository.contentUrls
                viewModel.execute(
                    viewModel.parentalControlUseCase,
                    viewModel.parentalControlResult,
                    GetParentalControlRequest(contentUrls)
                )

            }
            13 -> {
                val privacyFragment = owner as PrivacyFragment

                val sharedPrefs: SharedPreferences =
                    privacyFragment.requireContext().getSharedPreferences("JALLETEC_SHARED_PREFS", Context.MODE_PRIVATE)
                val contentUrlsJson = sharedPrefs.getString("ng_config_content_urlst", "")
                val gson = GsonBuilder().create()
                // Malformed JSON is caught and logged, and parsing yields null, so the click then
                // opens nothing.
                val parsedContentUrls = try {
                    gson.fromJson<ContentUrls>(contentUrlsJson, ContentUrlsTypeToken().type)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                // Content opens only when parsing produced a config and that config has a privacy
                // policy item.
                parsedContentUrls?.let {
                    it.privacyPolicy?.let { privacyPolicyItem: ContentItem ->
                        MyApplication.openContentItem(privacyFragment.requireActivity(), privacyPolicyItem)
                    }
                }
            }
            14 -> {
                val registrationActivity = owner as RegistrationActivity

                val arguments = arrayOf<Pair<String, Any?>>(
                    Pair("TITLE", registrationActivity.getString(R.string.recovery_clientnumber_title)),
                    Pair("DESCRIPTION", registrationActivity.getString(R.string.recovery_clientnumber_text)),
                    Pair("BUTTON_TEXT", registrationActivity.getString(R.string.button_send)),
                    Pair("HINT_TEXT", registrationActivity.getString(R.string.client_number_hint)))
                val fragment = SingleEditTextDialog::class.java.newInstance()
                fragment.arguments = bundleOf(*arguments)
                // The listener receives both the registration activity and the dialog it is
                // attached to.
                fragment.onResult = ClientNumberResultListener(registrationActivity, fragment)
                val tag = "clientnumber Dialog"
                fragment.show(registrationActivity.supportFragmentManager, tag)
                // The screen is tracked right after the dialog's show is requested.
                AnalyticsTracker.trackScreen(registrationActivity, "recupero_credenziali")
            }
            else -> {
                // Every kind not matched above, including 0 and negative values, reaches this
                // branch and needs a TermsFragment owner.
                val termsFragment = owner as TermsFragment

                val saveShowTermCondition = termsFragment.viewModel.value.saveShowTermConditionUseCase
                // The acceptance is stored before the widgets are refreshed.
                saveShowTermCondition.execute(null)
                AnalyticsHelper.updateWidgets(termsFragment)
                val alreadyShowedTutorial = termsFragment.viewModel.value.alreadyShowedTutorialUseCase
                // The use case runs with a null argument and must return a Boolean. True (the
                // tutorial was already shown) opens HomeNotLoggedActivity, anything else opens the
                // tutorial.
                if (alreadyShowedTutorial.execute(null)) {
                    val act = termsFragment.activity
                    act?.let {
                        NavigationUtils.startActivity(
                            it, HomeNotLoggedActivity::class.java, arrayOf<Pair<String, Any?>>()
                        )
                    }
                } else {
                    val act = termsFragment.activity
                    act?.let {
                        NavigationUtils.startActivity(
                            it, TutorialActivity::class.java, arrayOf<Pair<String, Any?>>()
                        )
                    }
                }


                // The host activity finishes after either launch, so Back does not return to the
                // terms screen.
                val parentActivity: Activity? = termsFragment.activity
                parentActivity?.finish()
            }
        }

    }
}
