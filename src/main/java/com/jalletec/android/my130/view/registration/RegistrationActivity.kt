/*
 * Runs the registration screen: it sets up an untitled action bar with an up arrow, watches three
 * view-model streams and wires three clickable views. A successful registration opens a
 * confirmation dialog, and cancelling that dialog closes the screen. A failed registration shows a
 * generic error. A client-number or PIN recovery result opens its own confirmation dialog and
 * sends an analytics event. The view model is created lazily and first used in onCreate after
 * super.onCreate.
 */
package com.jalletec.android.my130.view.registration

import android.os.Bundle
import android.widget.TextView
import androidx.core.os.bundleOf
import com.google.android.material.button.MaterialButton
import com.jalletec.android.domain.entities.response.GenericResponse
import com.jalletec.android.domain.entities.response.RecoveryResponse
import com.jalletec.android.my130.R
import unnamed.AnalyticsTracker
import unnamed.BaseActivity
import unnamed.ClickHandler2
import unnamed.ConfirmDialogFragment
import unnamed.RegistrationClickListener
import unnamed.RegistrationViewModel
import unnamed.ViewIds
import unnamed.createViewModel
import unnamed.observeState

class RegistrationActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_registration

    val viewModel by lazy {
        createViewModel(RegistrationViewModel::class)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // supportActionBar can be null, and then the title and up-arrow setup is skipped.
        supportActionBar?.apply {
            title = ""
            setDisplayHomeAsUpEnabled(true)
        }
        viewModel.registrationLiveData.observeState(
            owner = this,
            onState = { registrationResponse: GenericResponse ->
                val dialogValuePairs = arrayOf(
                    "DESCRIPTION" to getString(R.string.registration_complete_descr),
                    "MESSAGE_DIALOG_TITLE" to getString(R.string.registration_complete_title)
                )
                ConfirmDialogFragment::class.java.newInstance().apply {
                    // The spread pairs put the two resolved strings under the DESCRIPTION and
                    // MESSAGE_DIALOG_TITLE keys, which the dialog reads as its text.
                    arguments = bundleOf(*dialogValuePairs)
                    // Cancelling the dialog also ends the activity, so the user leaves the
                    // registration screen once it is done.
                    setOnCancelAction {
                        viewModel.clientNumberLiveData.value = null
                        finish()
                    }
                }.show(supportFragmentManager, "CustomerNumber_confirm_dialog")
            },
            onError = {
                showError(getString(R.string.registration_error_generic))
            }
        )

        // Any result on this stream opens a dialog whose confirm action clears the stream's value.
        // The dialog uses the same fragment tag as the registration dialog.
        viewModel.clientNumberLiveData.observeState(
            owner = this,
            onState = { recoveryResponse: RecoveryResponse ->
                val dialogValuePairs = arrayOf(
                    "DESCRIPTION" to getString(R.string.recovery_confirmation),
                    "MESSAGE_DIALOG_TITLE" to getString(R.string.recovery_confirmation_title)
                )
                ConfirmDialogFragment::class.java.newInstance().apply {
                    arguments = bundleOf(*dialogValuePairs)
                    onConfirmAction = {
                        viewModel.clientNumberLiveData.value = null
                    }
                }.show(supportFragmentManager, "CustomerNumber_confirm_dialog")
                AnalyticsTracker.trackSimpleEvent(event = "recupera_utente")
            }
        )

        // This block works like the client-number block but uses its own stream, its own fragment
        // tag and the recupera_pin event. The event is sent as soon as the dialog is shown,
        // whether or not the user confirms.
        viewModel.pinLiveData.observeState(
            owner = this,
            onState = { recoveryResponse: RecoveryResponse ->
                val dialogValuePairs = arrayOf(
                    "DESCRIPTION" to getString(R.string.recovery_confirmation),
                    "MESSAGE_DIALOG_TITLE" to getString(R.string.recovery_confirmation_title)
                )
                ConfirmDialogFragment::class.java.newInstance().apply {
                    arguments = bundleOf(*dialogValuePairs)
                    onConfirmAction = {
                        viewModel.pinLiveData.value = null
                    }
                }.show(supportFragmentManager, "Pin_confirm_dialog")
                AnalyticsTracker.trackSimpleEvent(event = "recupera_pin")
            }
        )

        // The forgot-PIN text and the register button share one listener class and differ only by
        // the second argument, 0 or 1.
        findViewById<TextView>(ViewIds.forgot_pin_textView).setOnClickListener(
            RegistrationClickListener(this, 0)
        )
        findViewById<TextView>(ViewIds.forgot_client_number_textView).setOnClickListener(
            ClickHandler2(14, this)
        )
        findViewById<MaterialButton>(ViewIds.register_button).setOnClickListener(
            RegistrationClickListener(this, 1)
        )
    }

    /**
     * The screen is tracked on every start, so it is logged again each time the user comes back to
     * the activity.
     */
    override fun onStart() {
        super.onStart()
        AnalyticsTracker.trackScreen(this, "registrazione")
    }
}
