/*
 * Robolectric tests of the home-screen widgets and of the settings screen that picks their SIM and
 * bundle. placeWidgets asks the shadow AppWidgetManager for one widget of each provider, views
 * reads back what each currently shows, and widgetSettings taps the widget row of the settings
 * list and returns the single WidgetManagerFragment it opens. Each test logs in through
 * openFromDrawer, picks rows in the two MaterialSpinners and saves, then waits for the widgets to
 * redraw before checking their texts.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalletec.android.my130.R
import com.jalletec.android.my130.view.common.MaterialSpinner
import com.jalletec.android.my130.view.home_logged.HomeLoggedActivity
import com.jalletec.android.my130.view.widget.JalletecWidgetBlue
import com.jalletec.android.my130.view.widget.JalletecWidgetGrey
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The home-screen widgets (JalletecWidgetBlue and JalletecWidgetGrey, placed through Robolectric's
 * AppWidgetManager) and the widget settings that choose their SIM and bundle (WidgetManagerFragment,
 * from the settings of the logged home), on the stand-in's prepaid SIM.
 */
class WidgetsTest : AppTest() {

    /** A chosen spinner row is reported once, by the spinner itself, as on a device. */
    @Before
    fun selectLikeADevice() {
        System.setProperty(REAL_SPINNER_SELECTION, "true")
    }

    @After
    fun selectLikeRobolectric() {
        // The property is JVM-wide, so clearing it after each test keeps it from reaching other
        // test classes run in the same process.
        System.clearProperty(REAL_SPINNER_SELECTION)
    }

    /**
     * A fresh shadow of the application's AppWidgetManager on every read, so it always reflects
     * the widgets placed so far.
     */
    private val widgets get() = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()))

    /** Places both widgets on the home screen: their ids, blue then grey. */
    private fun placeWidgets(): List<Int> {
        val ids = listOf(
            widgets.createWidget(JalletecWidgetBlue::class.java, R.layout.widget_colored),
            widgets.createWidget(JalletecWidgetGrey::class.java, R.layout.widget_grey)
        )
        // Gives the providers' first update time to run before any view is read.
        settle(100)
        return ids
    }

    /** What the home screen shows of the widgets [ids] now. */
    private fun views(ids: List<Int>): List<View> = ids.map { widgets.getViewFor(it) }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun widgetSettings(home: HomeLoggedActivity): WidgetManagerFragment {
        // findViewHolderForAdapterPosition gives null for rows not laid out, so every settings row
        // must be on screen; single throws unless exactly one row shows the widget label.
        val settings = home.findViewById<RecyclerView>(ViewIds.settings_recyclerView)
        (0 until settings.adapter!!.itemCount).map { settings.findViewHolderForAdapterPosition(it)!!.itemView }
            .single { it.text(ViewIds.settings_textView) == home.getString(R.string.settings_widget) }
            .performClick()
        settle(200)
        // single throws unless exactly one WidgetManagerFragment is attached.
        return home.supportFragmentManager.fragments.filterIsInstance<WidgetManagerFragment>().single()
    }

    @Test
    fun theSimAndBundleSavedInTheSettingsShowOnBothWidgets() {
        val home = openFromDrawer(MARIO, MARIO_PASSWORD, R.id.settings)
        val placed = placeWidgets()
        val fragment = widgetSettings(home)
        val sims = fragment.requireView().findViewById<MaterialSpinner>(ViewIds.choose_sim_spinner)
        val bundles = fragment.requireView().findViewById<MaterialSpinner>(ViewIds.choose_bundle_spinner)
        // Position 0 is the hint row, so the customer's number is at 1.
        assertEquals(listOf("Numero SIM", "3401234567"), (0 until sims.count).map { sims.getItemAtPosition(it) })

        sims.setSelection(1)
        // Bundles load only after a SIM is chosen; a count above 1 means rows beyond the Bundle
        // hint have arrived.
        waitFor { bundles.count > 1 }
        // Bonus bundles are not offered.
        assertEquals(listOf("Bundle", "Giga 30", "Minuti e SMS"), (0 until bundles.count).map { bundles.getItemAtPosition(it) })
        // Index 2 of [Bundle, Giga 30, Minuti e SMS] picks Minuti e SMS.
        bundles.setSelection(2)
        settle(100)
        fragment.requireView().findViewById<View>(ViewIds.action_save).performClick()
        assertEquals(home.getString(R.string.settings_saved), ShadowToast.getTextOfLatestToast())

        // Both widgets redraw after the save on their own schedule, so the test waits until each
        // shows its bundle group.
        waitFor { views(placed).all { it.findViewById<View>(ViewIds.group_bundle).visibility == View.VISIBLE } }
        views(placed).forEach { widget ->
            assertEquals(View.GONE, widget.findViewById<View>(ViewIds.layout_no_num).visibility)
            assertEquals(
                listOf("3401234567", "Minuti e SMS", "VOCE: Illimitati", "SMS: 88 / 100 n"),
                listOf(ViewIds.msisdn, ViewIds.offerName, ViewIds.voiceProgress, ViewIds.smsProgress).map { widget.text(it) }
            )
            // The saved bundle has voice and SMS but no data, so the internet bar is hidden.
            assertEquals(View.GONE, widget.findViewById<View>(ViewIds.internetProgress).visibility)
        }

        // Reopened, the settings show the stored SIM and offer its bundles again.
        home.onBackPressedDispatcher.onBackPressed()
        settle(100)
        val reopened = widgetSettings(home).requireView()
        assertEquals("3401234567", reopened.findViewById<MaterialSpinner>(ViewIds.choose_sim_spinner).selectedItem)
        val reopenedBundles = reopened.findViewById<MaterialSpinner>(ViewIds.choose_bundle_spinner)
        waitFor { reopenedBundles.count > 1 }
        settle(200)
        assertEquals(listOf("Bundle", "Giga 30", "Minuti e SMS"), (0 until reopenedBundles.count).map { reopenedBundles.getItemAtPosition(it) })
    }

    @Test
    fun bundlesThatCannotBeReadAreToldAndStopTheLoading() {
        val home = openFromDrawer(MARIO, MARIO_PASSWORD, R.id.settings)
        val fragment = widgetSettings(home)
        // Inside this block the bundles request for the chosen SIM fails, and the failure must
        // appear as a dialog whose text begins "Errore | ".
        servicesOutOfReach {
            fragment.requireView().findViewById<MaterialSpinner>(ViewIds.choose_sim_spinner).setSelection(1)
            waitFor { dialogTexts(home).any { it.startsWith("Errore | ") } }
        }
        // After the failure the loading indicator must still end up hidden.
        waitFor { home.findViewById<View>(ViewIds.contentLoadingProgress).visibility == View.GONE }
    }

    @Test
    fun withoutAChosenSimTheWidgetsShowTheEmptyStateAndTheSettingsAskForBoth() {
        val home = openFromDrawer(MARIO, MARIO_PASSWORD, R.id.settings)
        val placed = placeWidgets()
        // No SIM has been saved yet, so both widgets show the no-SIM text instead of the bundle
        // group.
        views(placed).forEach { widget ->
            assertEquals(View.VISIBLE, widget.findViewById<View>(ViewIds.layout_no_num).visibility)
            assertEquals(home.getString(R.string.widget_no_sim), widget.text(ViewIds.layout_no_num))
            assertEquals(View.GONE, widget.findViewById<View>(ViewIds.group_bundle).visibility)
        }

        val fragment = widgetSettings(home)
        fragment.requireView().findViewById<View>(ViewIds.action_save).performClick()
        settle(100)
        // last() takes the most recent ErrorDialogFragment in case earlier ones are still
        // attached.
        val message = home.supportFragmentManager.fragments.filterIsInstance<ErrorDialogFragment>().last()
        assertEquals(home.getString(R.string.widget_manager_must_select_all_fields_msg), message.requireArguments().getString("MESSAGE_DIALOG_DESCRIPTION"))
        // The refused save leaves the widget in its empty state; only the blue widget is checked.
        assertEquals(View.VISIBLE, views(placed)[0].findViewById<View>(ViewIds.layout_no_num).visibility)
    }

    companion object {
        /**
         * An account the test server accepts, with a prepaid SIM and bundles.
         */
        const val MARIO = "mario.rossi@example.com"
        const val MARIO_PASSWORD = "Prova1234!"
        const val REAL_SPINNER_SELECTION = "robolectric.useRealSpinnerSelection"
    }
}
