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
 * Click listener shared by several screens; [action] selects the behaviour and [target] is the owning screen.
 */
class ClickHandler2(val action: Int, val target: Any?) : View.OnClickListener {
    /**
     * Each action code expects one target type; a target of any other type fails the cast with
     * ClassCastException.
     */
    override fun onClick(view: View?) {
        when (action) {
            1 -> {
                val q = target as ClearTextIconHandler
                val editText = q.editText
                // Without an edit text nothing is cleared and onTextCleared is not called.
                if (editText != null) {
                    val text: Editable? = editText.text
                    text?.clear()
                    q.onTextCleared()
                }
            }
            2 -> {
                val q = target as PasswordToggleIconHandler
                val field = q.passwordField
                if (field != null) {
                    // The cursor position is taken before the transformation is swapped so it can
                    // be put back after; a negative value means no selection and is not restored.
                    val selectionEnd = field.selectionEnd
                    // A null transformation method shows the password as plain text; any other
                    // current method counts as visible and switches back to masking.
                    if (q.passwordField?.transformationMethod is PasswordTransformationMethod) {
                        field.transformationMethod = null
                    } else {
                        field.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selectionEnd >= 0) {
                        field.setSelection(selectionEnd)
                    }
                    q.onVisibilityToggled()
                }
            }
            3 -> {
                val q = target as DeleteAccountDialog

                // The confirm callback runs before the dialog is dismissed, while action 4
                // dismisses first and then runs its callback.
                val onConfirm = q.onConfirm
                onConfirm?.invoke()
                q.dismiss()
            }
            4 -> {
                val q = target as ConfirmDialogFragment

                q.dismiss()
                q.onConfirmAction?.invoke()
            }
            5 -> {
                val q = target as ErrorDialogFragment

                val f = q.okCallback
                f?.invoke()
                q.dismiss()
            }
            6 -> {
                val q = target as InfoSectionFragment

                val act = q.activity
                act?.let {
                    NavigationUtils.startActivity(
                        it, TutorialActivity::class.java,
                        arrayOf<Pair<String, Any?>>(Pair("source_info_section", true))
                    )
                }
            }
            7 -> {
                val q = target as ManageAccountFragment

                // Earlier errors are cleared first so a message from a previous attempt does not
                // stay on a field that now passes.
                var isValid = true

                q.requireView().findViewById<TextInputLayout>(ViewIds.layout_confirm_password).error =
                    null
                q.requireView().findViewById<TextInputLayout>(ViewIds.layout_new_password).error = null
                q.requireView().findViewById<TextInputLayout>(ViewIds.layout_old_password).error = null


                // Only the first failing check gets an error: old empty, then new empty, then a
                // mismatch with the confirmation.
                if (q.requireView().findViewById<TextInputEditText>(ViewIds.old_password_editText).text.toString().isEmpty()) {
                    q.requireView().findViewById<TextInputLayout>(ViewIds.layout_old_password).error =
                        q.getString(R.string.not_valid_password)
                    isValid = false
                } else if (q.requireView().findViewById<TextInputEditText>(ViewIds.new_password_editText).text.toString().isEmpty()) {
                    q.requireView().findViewById<TextInputLayout>(ViewIds.layout_new_password).error =
                        q.getString(R.string.not_valid_password)
                    isValid = false
                } else if (q.requireView().findViewById<TextInputEditText>(ViewIds.new_password_editText).text.toString() != q.requireView().findViewById<TextInputEditText>(ViewIds.confirm_password_editText).text.toString()) {
                    q.requireView().findViewById<TextInputLayout>(ViewIds.layout_confirm_password).error =
                        q.getString(R.string.passwords_not_matching)
                    isValid = false
                }
                // Allows 6 to 26 letters, digits, dots, underscores or hyphens: "abc_12" passes,
                // "abc12" (5 chars) and "pass word" fail.
                val ER = "[A-Za-z0-9\\._-]{6,26}"
                // The pattern is checked only after the earlier checks pass, so at most one field
                // shows an error.
                if (isValid && !Pattern.compile(ER)
                        .matcher(q.requireView().findViewById<TextInputEditText>(ViewIds.new_password_editText).text.toString())
                        .matches()
                ) {
                    q.requireView().findViewById<TextInputLayout>(ViewIds.layout_new_password).error =
                        q.getString(R.string.not_valid_password)
                    isValid = false
                }

                if (isValid) {
                    val vmEdit = q.manageAccountViewModel
                    vmEdit.execute(
                        vmEdit.changePasswordUseCase,
                        vmEdit.changePasswordResult,
                        ChangePasswordRequest(
                            q.requireView().findViewById<TextInputEditText>(ViewIds.old_password_editText).text
                                .toString(),
                            q.requireView().findViewById<TextInputEditText>(ViewIds.confirm_password_editText).text
                                .toString()
                        )
                    )
                }
            }
            8 -> {
                val q = target as StoresFragment

                // The flag is set even when permission is missing.
                q.pendingPermissionDialog = true

                // Location is requested, and loading shown, only when permission is already
                // granted.
                if (q.hasLocationPermission()) {
                    q.requestLocation()
                    q.setLoading(true)
                }
            }
            9 -> {
                val q = target as HomeLoggedActivity

                q.onToolbarIconClick()
            }
            10 -> {
                val q = target as MyCheckFragment

                // No arguments, so the fragment gets an empty bundle.
                val arguments = arrayOf<Pair<String, Any?>>()
                val fragment = RechargeDetailFragment::class.java.newInstance()
                fragment.arguments = bundleOf(*arguments)

                val act = q.activity
                act?.let {
                    val supportFragmentManager = it.supportFragmentManager
                    supportFragmentManager?.let { fm ->
                        val transaction = fm.beginTransaction()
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
                val q = target as MyOfferFragment

                // In ANONYMIZE builds a toast shows that the function is disabled and no dialog
                // opens.
                if (BuildConfig.ANONYMIZE) {
                    Toast.makeText(q.context, R.string.function_disabled, Toast.LENGTH_SHORT).show()
                } else {
                    val pStatus: VoucherEntity? = q.offersViewModel.selectedVoucher

                    // Without a voucher the click does nothing.
                    pStatus?.let {
                        // The end date fills two of the three placeholders in the prompt.
                        val typedValue = q.getString(R.string.voucher_renew_confirmation_prompt,
                            pStatus.voucherEndDate,
                            pStatus.newOfferDescription,
                            pStatus.voucherEndDate)
                        // Requires the host activity to be an AppCompatActivity; a null activity
                        // fails the cast.
                        val act = q.activity as AppCompatActivity
                        val arguments = arrayOf<Pair<String, Any?>>(
                            Pair("MESSAGE_DIALOG_TITLE", q.getString(R.string.voucher_renew_alert_title)),
                            Pair("MESSAGE_DIALOG_DESCRIPTION", typedValue),
                            Pair("MESSAGE_DIALOG_OK_BUTTON", act.getString(R.string.voucher_renew_alert_button_renew)),
                            Pair("MESSAGE_DIALOG_KO_BUTTON", act.getString(R.string.voucher_renew_alert_button_cancel))
                        )
                        val fragment = ErrorDialogFragment::class.java.newInstance()
                        fragment.arguments = bundleOf(*arguments)
                        val dialog = fragment
                        val f = VoucherRenewAction(q)

                        // Tapping OK on the dialog runs VoucherRenewAction for this fragment.
                        dialog.okCallback = f
                        val fm = act.supportFragmentManager

                        val arg = "voucher_renew_dialog"
                        val fmTransaction = fm.beginTransaction()
                        fmTransaction.add(dialog, arg)
                        fmTransaction.commit()

                    }

                }
            }
            12 -> {
                val q = target as ParentalControlFragment

                // The tap is tracked before the request starts.
                q.trackEvent("VAI_A_SUPPORTO_PARENTAL_CONTROL_TAP")
                val viewModel = q.viewModel.value as ParentalControlViewModel
                val contentUrls = viewModel.userRepository.contentUrls
                viewModel.execute(
                    viewModel.parentalControlUseCase,
                    viewModel.parentalControlResult,
                    GetParentalControlRequest(contentUrls)
                )

            }
            13 -> {
                val q = target as PrivacyFragment

                val sharedPrefs: SharedPreferences =
                    q.requireContext().getSharedPreferences("JALLETEC_SHARED_PREFS", Context.MODE_PRIVATE)
                // A missing key gives an empty string.
                val JSONString = sharedPrefs.getString("ng_config_content_urlst", "")
                val gson = GsonBuilder().create()
                // Parse failures are logged and treated as no content, so the click then opens
                // nothing.
                val parsedContentUrls = try {
                    gson.fromJson<ContentUrls>(JSONString, ContentUrlsTypeToken().type)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                val parsedContentItem = parsedContentUrls as ContentUrls?
                parsedContentItem?.let {
                    // Nothing opens when the parsed content has no privacy policy item.
                    it.privacyPolicy?.let { privacyPolicyItem: ContentItem ->
                        MyApplication.openContentItem(q.requireActivity(), privacyPolicyItem)
                    }
                }
            }
            14 -> {
                val q = target as RegistrationActivity

                val arguments = arrayOf<Pair<String, Any?>>(
                    Pair("TITLE", q.getString(R.string.recovery_clientnumber_title)),
                    Pair("DESCRIPTION", q.getString(R.string.recovery_clientnumber_text)),
                    Pair("BUTTON_TEXT", q.getString(R.string.button_send)),
                    Pair("HINT_TEXT", q.getString(R.string.client_number_hint)))
                val fragment = SingleEditTextDialog::class.java.newInstance()
                fragment.arguments = bundleOf(*arguments)
                // The result listener gets both the activity and the dialog it came from.
                fragment.onResult = ClientNumberResultListener(q, fragment)
                val tag = "clientnumber Dialog"
                fragment.show(q.supportFragmentManager, tag)
                AnalyticsTracker.trackScreen(q, "recupero_credenziali")
            }
            else -> {
                val q = target as TermsFragment

                val saveShowTermCondition = (q.viewModel.value as VersioningViewModel).saveShowTermConditionUseCase
                // The acceptance is stored before the widgets are refreshed.
                saveShowTermCondition.execute(null)
                AnalyticsHelper.updateWidgets(q)
                val isUserLogged = (q.viewModel.value as VersioningViewModel).alreadyShowedTutorialUseCase
                // The use case runs with a null argument and must return a Boolean. True (the
                // tutorial was already shown) opens HomeNotLoggedActivity, anything else opens the
                // tutorial.
                if (isUserLogged.execute(null) as Boolean) {
                    val act = q.activity
                    act?.let {
                        NavigationUtils.startActivity(
                            it, HomeNotLoggedActivity::class.java, arrayOf<Pair<String, Any?>>()
                        )
                    }
                } else {
                    val act = q.activity
                    act?.let {
                        NavigationUtils.startActivity(
                            it, TutorialActivity::class.java, arrayOf<Pair<String, Any?>>()
                        )
                    }
                }


                val parentActivity: Activity? = q.activity
                // The terms screen finishes after the next screen is launched, so Back does not
                // return to it.
                parentActivity?.finish()
            }
        }

    }
}
