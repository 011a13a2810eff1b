/*
 * Opens the settings of a logged home, finds the account management row by its text, and drives
 * the password form and the delete dialog. Each outcome is checked on screen and again by logging
 * in against the test server. ok is 1 for accepted credentials and 0 for refused ones, so it shows
 * whether the stored password changed. Validation failures are read from the TextInputLayout
 * errors and must stop the request before it reaches the server.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.jalletec.android.my130.R
import com.jalletec.android.my130.view.home_logged.HomeLoggedActivity
import com.jalletec.android.my130.view.home_not_logged.HomeNotLoggedActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

/**
 * Issue 15: the account management screen (settings, then "Gestione account"): the password
 * change and the deletion of the account, checked against the stand-in's logins.
 */
class ManageAccountTest : AppTest() {

    /**
     * hasOffers is handed to openLoggedHome; the newly registered customer passes false.
     */
    private fun openManageAccount(mail: String, password: String, hasOffers: Boolean = true): HomeLoggedActivity {
        val activity = openLoggedHome(mail, password, hasOffers)
        openDrawerItem(activity, R.id.settings)
        // Every adapter position is turned into a row, and single() needs exactly one row with the
        // label, so a missing or duplicated entry fails here.
        val rows = activity.findViewById<RecyclerView>(R.id.settings_recyclerView)
        (0 until rows.adapter!!.itemCount).map { rowOf(rows, it) }
            .single { activity.getString(R.string.gestione_account) in texts(it) }.performClick()
        settle(500)
        return activity
    }

    /**
     * confirm defaults to new, so a call with two arguments fills a matching confirmation, and a
     * third argument sets up a mismatch.
     */
    private fun HomeLoggedActivity.changePassword(old: String, new: String, confirm: String = new) {
        findViewById<TextView>(R.id.old_password_editText).text = old
        findViewById<TextView>(R.id.new_password_editText).text = new
        findViewById<TextView>(R.id.confirm_password_editText).text = confirm
        findViewById<View>(R.id.edit_password_button).performClick()
        settle(1500)
    }

    /**
     * Null when the layout shows no error, so assertNull checks that a field was accepted.
     */
    private fun HomeLoggedActivity.errorOf(layout: Int) = findViewById<TextInputLayout>(layout).error?.toString()

    @Test
    fun passwordChangesOnlyWithTheRightOldPassword() {
        val activity = openManageAccount("mario.rossi@example.com", "Prova1234!")
        assertEquals("mario.rossi@example.com", activity.findViewById<TextView>(R.id.mail_textView).text.toString())

        activity.changePassword("Sbagliata1", "Nuova.2025")
        assertTrue(dialogTexts(activity).any { it.contains("La password attuale non è corretta") })
        // A wrong old password leaves the stored one in place, so the original still logs in.
        assertEquals(1, login("mario.rossi@example.com", "Prova1234!").ok)

        activity.changePassword("Prova1234!", "Nuova.2025")
        assertTrue(dialogTexts(activity).any { it.contains(activity.getString(R.string.password_edit_ok)) })
        // After a successful change the old password is refused and the new one accepted.
        assertEquals(0, login("mario.rossi@example.com", "Prova1234!").ok)
        assertEquals(1, login("mario.rossi@example.com", "Nuova.2025").ok)
    }

    @Test
    fun passwordFormStopsAnEmptyOldAMismatchAndAnInvalidNewPassword() {
        // This customer is created here, so the form runs on an account that has no offers, hence
        // hasOffers = false.
        registerNewCustomer("luca.verdi@example.com", "Nuova_2024")
        val activity = openManageAccount("luca.verdi@example.com", "Nuova_2024", hasOffers = false)

        // An empty old password is refused with the same invalid-password message used for a bad
        // new one.
        activity.changePassword("", "Nuova.2025")
        assertEquals(activity.getString(R.string.not_valid_password), activity.errorOf(R.id.layout_old_password))

        activity.changePassword("Nuova_2024", "Nuova.2025", "Nuova.2026")
        // The old-password error from the first attempt is gone, so errors are reset on each
        // submit.
        assertNull(activity.errorOf(R.id.layout_old_password))
        assertEquals(activity.getString(R.string.passwords_not_matching), activity.errorOf(R.id.layout_confirm_password))

        // A short new password fails validation even with a correct old one.
        activity.changePassword("Nuova_2024", "corta")
        assertEquals(activity.getString(R.string.not_valid_password), activity.errorOf(R.id.layout_new_password))

        // None of them reached the stand-in.
        assertEquals(1, login("luca.verdi@example.com", "Nuova_2024").ok)
    }

    @Test
    fun deletingTheAccountLogsOutAndTheAccountCanNoLongerLogIn() {
        val activity = openManageAccount("giulia.bianchi@example.com", "Segreta#99")

        activity.findViewById<View>(R.id.delete_account_button).performClick()
        settle(300)
        // single() requires exactly one delete dialog to be showing.
        val cancel = activity.supportFragmentManager.fragments.filterIsInstance<DeleteAccountDialog>().single()
        cancel.requireView().findViewById<View>(R.id.cancel_button).performClick()
        settle(300)
        // Cancelling removes the dialog and leaves the account still able to log in.
        assertTrue(activity.supportFragmentManager.fragments.none { it is DeleteAccountDialog })
        assertEquals(1, login("giulia.bianchi@example.com", "Segreta#99").ok)

        activity.findViewById<View>(R.id.delete_account_button).performClick()
        settle(300)
        val confirm = activity.supportFragmentManager.fragments.filterIsInstance<DeleteAccountDialog>().single()
        confirm.requireView().findViewById<View>(R.id.confirm_button).performClick()
        settle(2500)

        assertTrue(activity.isFinishing)
        // generateSequence stops at the first null, draining every intent the activity started,
        // since the not-logged home need not be the first.
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.toList()
        assertNotNull(started.find { it.component?.className == HomeNotLoggedActivity::class.java.name })
        // The session's authentication is cleared, so the stored login no longer holds
        // credentials.
        assertNull(GlobalContext.get().get<SessionManager>().loginResponse.authentication)
        assertEquals(0, login("giulia.bianchi@example.com", "Segreta#99").ok)
    }
}
