/*
 * Drives the registration screen with Robolectric against the server the test class shares. It
 * opens the screen from the not-logged home's register button, fills the five form fields and taps
 * register, then reads the dialog fragments the screen shows by their tags. Each helper returns or
 * reads the same activity or dialog instance, so later steps assert on what earlier ones changed.
 * The screen must be built from the intent the home asked for after the click, and the recovery
 * test checks the server's recorded recoveries only after all three dialogs have been sent.
 */
package com.jalletec.android.my130.view.registration

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.textfield.TextInputLayout
import com.jalletec.android.my130.R
import com.jalletec.android.my130.view.home_logged.HomeLoggedActivity
import com.jalletec.android.my130.view.home_not_logged.HomeNotLoggedActivity
import com.jalletec.android.my130.view.splash.dialogTexts
import com.jalletec.android.my130.view.splash.logIn
import com.jalletec.android.my130.view.splash.nextStarted
import com.jalletec.android.my130.view.splash.openNotLoggedHome
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import unnamed.AppTest

/**
 * Registration from the login's link (accepted, then a login with the new credentials; refused by
 * the form's checks or by the stand-in), and the three recoveries: the password from the login,
 * the PIN and the customer number from the registration.
 */
class RegistrationActivityTest : AppTest() {

    /**
     * A getter rather than a stored value, so strings resolve against the application Robolectric
     * made for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    private fun openRegistration(home: HomeNotLoggedActivity): RegistrationActivity {
        // The click only records an intent on the application's shadow and launches nothing.
        home.findViewById<View>(R.id.register_button)!!.performClick()
        // So the activity is built by hand from nextStarted(), which also takes that intent off
        // the lists, leaving only later starts for later checks.
        val registration = Robolectric.buildActivity(RegistrationActivity::class.java, nextStarted()).setup().get()
        // Lets the screen's first layout and the work it posts on the main looper run before
        // fields are typed into.
        settle(100)
        return registration
    }

    /**
     * Every call sets all five fields, so one call's values never carry into the next. The click
     * either marks a field's TextInputLayout with an error or sends the request, as the second
     * test shows.
     */
    private fun register(registration: RegistrationActivity, customer: String, pin: String, mail: String, confirmation: String, password: String) {
        registration.findViewById<TextView>(R.id.client_number_editText)!!.text = customer
        registration.findViewById<TextView>(R.id.pin_editText)!!.text = pin
        registration.findViewById<TextView>(R.id.email_editText)!!.text = mail
        registration.findViewById<TextView>(R.id.confirm_email_editText)!!.text = confirmation
        registration.findViewById<TextView>(R.id.password_editText)!!.text = password
        registration.findViewById<View>(R.id.register_button)!!.performClick()
    }

    /** Opens a recovery with [link], types [value] into its dialog and sends it; returns the dialog. */
    private fun recover(screen: FragmentActivity, link: Int, tag: String, value: String): DialogFragment {
        // The settle lets the dialog fragment be committed and shown; if none has the tag, the
        // cast throws and the test fails there.
        screen.findViewById<View>(link)!!.performClick()
        settle(100)
        val dialog = screen.supportFragmentManager.findFragmentByTag(tag) as DialogFragment
        // The dialog is returned so callers can read its field error and send again while it stays
        // open.
        send(dialog, value)
        return dialog
    }

    private fun send(dialog: DialogFragment, value: String) {
        // dialog!! holds only while the fragment's Dialog exists, that is while it is shown.
        dialog.dialog!!.findViewById<TextView>(R.id.single_edittext_editText).text = value
        dialog.dialog!!.findViewById<View>(R.id.single_edittext_ok_button).performClick()
    }

    /**
     * Null when the field has no error.
     */
    private fun error(dialog: DialogFragment) =
        dialog.dialog!!.findViewById<TextInputLayout>(R.id.single_edittext_layout_edit).error?.toString()

    @Test
    fun aNewCustomerRegistersAndThenLogsIn() {
        // The home comes with terms and tutorial already stored and the app granted, so nothing
        // covers its buttons.
        val home = openNotLoggedHome()
        val registration = openRegistration(home)

        // C500600 with PIN 5566 is the server's not yet registered customer, as
        // registerNewCustomer also uses it.
        register(registration, "C500600", "5566", "nuovo.cliente@example.com", "nuovo.cliente@example.com", "Nuova_pw1")
        // The answer comes from a background request, so the main looper is run until the
        // confirmation dialog is shown.
        waitFor { dialogTexts(registration, "CustomerNumber_confirm_dialog").isNotEmpty() }
        assertEquals(
            listOf(app.getString(R.string.registration_complete_title), app.getString(R.string.registration_complete_descr), "OK"),
            dialogTexts(registration, "CustomerNumber_confirm_dialog")
        )

        // The home is still usable behind the registration; a successful login finishes it and
        // asks for the logged home.
        logIn(home, "nuovo.cliente@example.com", "Nuova_pw1")
        waitFor { home.isFinishing }
        assertEquals(HomeLoggedActivity::class.java.name, nextStarted()?.component?.className)
    }

    @Test
    fun theFormAndTheStandInRefuseWrongData() {
        val registration = openRegistration(openNotLoggedHome())
        // Reads the error at each call, so it reflects the latest register().
        fun fieldError(layout: Int) = registration.findViewById<TextInputLayout>(layout)!!.error?.toString()

        // A three-letter password fails the screen's own check, and only the password layout gets
        // the error.
        register(registration, "C500600", "5566", "nuovo@example.com", "nuovo@example.com", "abc")
        assertEquals(app.getString(R.string.not_valid_password), fieldError(R.id.layout_password))

        // Mismatched mail and confirmation; the password is valid now, so its earlier error must
        // have been cleared.
        register(registration, "C500600", "5566", "nuovo@example.com", "altro@example.com", "Nuova_pw1")
        assertEquals(app.getString(R.string.mail_not_equals), fieldError(R.id.layout_email))
        assertNull(fieldError(R.id.layout_password))
        // Neither was sent.
        assertNull(registration.viewModel.registrationLiveData.value)

        // Every field passes the form's checks this time, so the request reaches the server, whose
        // refusal arrives later as an "Alert Dialog".
        register(registration, "C500600", "0000", "nuovo@example.com", "nuovo@example.com", "Nuova_pw1")
        waitFor { dialogTexts(registration, "Alert Dialog").isNotEmpty() }
        assertEquals(listOf("Errore", app.getString(R.string.registration_error_generic), "OK"), dialogTexts(registration, "Alert Dialog"))
    }

    @Test
    fun eachRecoveryReachesTheStandInWithItsOwnWhat() {
        val home = openNotLoggedHome()
        // All three recoveries end in a dialog with the same texts.
        val confirmation = listOf(app.getString(R.string.recovery_confirmation_title), app.getString(R.string.recovery_confirmation), "OK")

        // The password: the dialog takes a mail address only.
        val password = recover(home, R.id.forgot_password_textView, "password Dialog", "mario.rossi")
        // A value without a domain is refused by the dialog itself, which stays open for the
        // second send.
        assertEquals(app.getString(R.string.not_valid_mail), error(password))
        send(password, "mario.rossi@example.com")
        waitFor { dialogTexts(home, "Password_confirm_dialog").isNotEmpty() }
        assertEquals(confirmation, dialogTexts(home, "Password_confirm_dialog"))

        // Opened from the same home, after the password recovery has finished.
        val registration = openRegistration(home)
        // An empty value gets the empty-field error and is not sent.
        val pin = recover(registration, R.id.forgot_pin_textView, "PIN Dialog", "")
        assertEquals(app.getString(R.string.single_edittext_emptyview), error(pin))
        send(pin, "C100200")
        waitFor { dialogTexts(registration, "Pin_confirm_dialog").isNotEmpty() }
        assertEquals(confirmation, dialogTexts(registration, "Pin_confirm_dialog"))

        // Sent only once, with no refused try first.
        recover(registration, R.id.forgot_client_number_textView, "clientnumber Dialog", "3401234567")
        waitFor { dialogTexts(registration, "CustomerNumber_confirm_dialog").isNotEmpty() }
        assertEquals(confirmation, dialogTexts(registration, "CustomerNumber_confirm_dialog"))

        // The server records each recovery as the value sent paired with its kind, in the order
        // they arrived, so this shows each dialog reached it with its own kind.
        assertEquals(
            listOf("mario.rossi@example.com" to "MyTis_Pwd", "C100200" to "Pin", "3401234567" to "Cust_Nnum"),
            server.data.recoveries
        )
    }

    @Test
    fun aRecoveryWithTheServicesOutOfReachTellsTheError() {
        val registration = openRegistration(openNotLoggedHome())
        // The address is wrong only inside the block, so the waitFor must stay inside it for the
        // request to be made while nothing answers.
        servicesOutOfReach {
            recover(registration, R.id.forgot_pin_textView, "PIN Dialog", "C100200")
            waitFor { dialogTexts(registration, "Alert Dialog").isNotEmpty() }
        }
        // Only the title is checked.
        assertEquals("Errore", dialogTexts(registration, "Alert Dialog").first())
    }
}
