/*
 * Exercises the profile list, its contacts dialog and the privacy consent screen of a logged
 * account, then compares what is shown with the account details the server holds. Rows are read by
 * position, and the dialog and options are driven by clicks followed by settle, which lets the
 * calls and the UI finish. Every save is checked on the server side through details. Tests that
 * must not send anything check that the stored value is unchanged.
 */
package unnamed

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.jalletec.android.my130.R
import com.jalletec.android.my130.utils.custom_views.PrivacyOptionView
import com.jalletec.android.my130.view.home_logged.HomeLoggedActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import server.text

/**
 * Issue 15: the profile with the stand-in's account and its contacts edited, and the three privacy
 * consents.
 */
class ProfileTest : AppTest() {

    private fun profileRows(activity: HomeLoggedActivity): List<String> {
        val list = activity.findViewById<RecyclerView>(R.id.my_profile_recyclerView)
        // Each row's texts are joined with ": ", so a row reads as label and value, for example
        // "CAP: " followed by the postal code.
        return (0 until list.adapter!!.itemCount).map { texts(rowOf(list, it)).joinToString(": ") }
    }

    /** Taps Edit and returns the contacts dialog's view. */
    private fun openContactsDialog(activity: HomeLoggedActivity): View {
        val list = activity.findViewById<RecyclerView>(R.id.my_profile_recyclerView)
        // The Edit button sits in row 10, so this depends on the list's row order.
        rowOf(list, 10).findViewById<View>(R.id.button_recyclerView).performClick()
        settle(300)
        return activity.supportFragmentManager.fragments.filterIsInstance<MobileEmailDialogFragment>().single().requireView()
    }

    private fun option(activity: HomeLoggedActivity, id: Int) = activity.findViewById<PrivacyOptionView>(id)

    private fun PrivacyOptionView.answer() = getOptionPreference()

    private fun PrivacyOptionView.choose(yes: Boolean) =
        findViewById<RadioButton>(if (yes) R.id.user_preference_yes else R.id.user_preference_no).performClick()

    private fun PrivacyOptionView.hintShown() = findViewById<View>(R.id.user_preference_missing).visibility == View.VISIBLE

    /**
     * findByMail returning null means the mail is unknown, and the test fails here.
     */
    private fun details(mail: String) = server.data.findByMail(mail)!!.getAsJsonObject("details")

    @Test
    fun profileShowsTheAccountAndSavesNewContacts() {
        val activity = openLoggedHome("giulia.bianchi@example.com", "Segreta#99")
        openDrawerItem(activity, R.id.my_profile, 1500)
        val account = details("giulia.bianchi@example.com")
        val rows = profileRows(activity)
        // Expected rows are built from the server's own details, so the check holds whatever
        // values the account carries.
        assertEquals("Nome e cognome: ${account.text("AccountFirstName")} ${account.text("LastName")}", rows[1])
        assertEquals("Città: ${account.text("City")}", rows[4])
        assertEquals("CAP: ${account.text("PostalCode")}", rows[5])
        assertEquals("E-mail di contatto: giulia.bianchi@example.com", rows[9])

        val dialog = openContactsDialog(activity)
        dialog.findViewById<TextView>(R.id.mobile_editText_dialog_double_editText).text = "3471112233"
        dialog.findViewById<TextView>(R.id.email_editText_dialog_double_editText).text = "giulia.b@example.org"
        dialog.findViewById<View>(R.id.ok_button_dialog_double_editText).performClick()
        settle(1500)

        // The account is looked up by the new mail, because the save changed it.
        assertEquals("3471112233", details("giulia.b@example.org").text("PhoneNumber"))
        // The screen loads the account again after the save.
        assertEquals("Numero principale: 3471112233", profileRows(activity)[8])
        assertEquals("E-mail di contatto: giulia.b@example.org", profileRows(activity)[9])
    }

    @Test
    fun contactsDialogRefusesAnInvalidMailThenAnInvalidPhone() {
        val activity = openLoggedHome("mario.rossi@example.com", "Prova1234!")
        openDrawerItem(activity, R.id.my_profile, 1500)
        val dialog = openContactsDialog(activity)
        val mailLayout = dialog.findViewById<TextInputLayout>(R.id.input_layout_email_double_editText)
        val phoneLayout = dialog.findViewById<TextInputLayout>(R.id.input_layout_mobile_double_editText)

        dialog.findViewById<TextView>(R.id.mobile_editText_dialog_double_editText).text = "3401234567"
        dialog.findViewById<TextView>(R.id.email_editText_dialog_double_editText).text = "mario.rossi@"
        dialog.findViewById<View>(R.id.ok_button_dialog_double_editText).performClick()
        settle(500)
        // The mail is checked first, so a bad mail is reported while the phone is still valid.
        assertEquals(activity.getString(R.string.insert_contact_mail), mailLayout.error)

        dialog.findViewById<TextView>(R.id.email_editText_dialog_double_editText).text = "mario.rossi@example.net"
        dialog.findViewById<TextView>(R.id.mobile_editText_dialog_double_editText).text = ""
        dialog.findViewById<View>(R.id.ok_button_dialog_double_editText).performClick()
        settle(500)
        // With a valid mail and an empty phone, the mail error is cleared and the phone error is
        // shown in its place.
        assertNull(mailLayout.error)
        assertEquals(activity.getString(R.string.insert_mobile), phoneLayout.error)

        // Nothing was sent: the dialog stays and the stand-in keeps the old mail.
        assertTrue(dialog.isShown)
        assertEquals("mario.rossi@example.com", details("mario.rossi@example.com").text("EmailAddress"))
    }

    @Test
    fun privacyChoicesAreSentAndKept() {
        val activity = openLoggedHome("mario.rossi@example.com", "Prova1234!")
        openDrawerItem(activity, R.id.privacy, 1500)
        val advertising = option(activity, R.id.privacy_option_advertising)
        val profiling = option(activity, R.id.privacy_option_profiling)
        val sales = option(activity, R.id.privacy_option_sales_data)
        // The initial answers are the account's stored consents, in the order advertising,
        // profiling and sales.
        assertEquals(listOf(true, false, true), listOf(advertising.answer(), profiling.answer(), sales.answer()))

        advertising.choose(false)
        profiling.choose(true)
        sales.choose(false)
        activity.findViewById<View>(R.id.privacy_send_user_preferences).performClick()
        settle(1500)
        assertEquals(activity.getString(R.string.settings_saved), ShadowToast.getTextOfLatestToast())
        val account = details("mario.rossi@example.com")
        // The options map in order to InformationJalletec, InformationOther and PrivacyFlag,
        // stored as "0" or "1". Here no, yes, no becomes 0, 1, 0.
        assertEquals(listOf("0", "1", "0"), listOf("InformationJalletec", "InformationOther", "PrivacyFlag").map { account.text(it) })

        // Leaving for another drawer item and coming back checks that the saved choices are what
        // the screen shows when it opens again.
        openDrawerItem(activity, R.id.my_offer, 500)
        openDrawerItem(activity, R.id.privacy, 1500)
        assertEquals(
            listOf(false, true, false),
            listOf(R.id.privacy_option_advertising, R.id.privacy_option_profiling, R.id.privacy_option_sales_data).map { option(activity, it).answer() }
        )
    }

    @Test
    fun anUnansweredChoiceShowsTheHintAndNothingIsSent() {
        // A newly registered customer has no consents set, which leaves profiling unanswered.
        registerNewCustomer("luca.verdi@example.com", "Nuova_2024")
        val activity = openLoggedHome("luca.verdi@example.com", "Nuova_2024", hasOffers = false)
        openDrawerItem(activity, R.id.privacy, 1500)
        val advertising = option(activity, R.id.privacy_option_advertising)
        val profiling = option(activity, R.id.privacy_option_profiling)
        val sales = option(activity, R.id.privacy_option_sales_data)

        advertising.choose(true)
        sales.choose(false)
        activity.findViewById<View>(R.id.privacy_send_user_preferences).performClick()
        settle(500)
        // Only the unanswered option shows its hint. The alert is shown and the server's field
        // stays unchanged.
        assertEquals(listOf(false, true, false), listOf(advertising.hintShown(), profiling.hintShown(), sales.hintShown()))
        assertTrue(dialogTexts(activity).any { it.contains(activity.getString(R.string.privacy_management_missing_user_preference_alert)) })
        assertEquals("", details("luca.verdi@example.com").text("InformationJalletec"))

        // Answering hides the hint.
        profiling.choose(false)
        assertEquals(false, profiling.hintShown())
    }
}
