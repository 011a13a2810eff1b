/*
 * Walks SplashActivity into its terms fragment and on to TutorialActivity, building each next
 * screen by hand from the intent the previous one asked for. Launches within one test share what
 * was stored, so each test's last launch checks what its earlier steps stored.
 */
package com.jalletec.android.my130.view.splash

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.jalletec.android.my130.R
import com.jalletec.android.my130.view.home_logged.HomeLoggedActivity
import com.jalletec.android.my130.view.home_not_logged.HomeNotLoggedActivity
import com.jalletec.android.my130.view.tutorial.TutorialActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import unnamed.AppTest
import unnamed.SaveShowTermConditionUseCase

/**
 * The terms inside the splash on a first launch (accept, close) and the tutorial after them
 * (paging, "don't show again", skip and end), through SplashActivity and TutorialActivity.
 */
class TermsAndTutorialTest : AppTest() {

    /**
     * A getter so it follows the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    private fun openTutorial(intent: Intent): TutorialActivity {
        // The settle lets the pager lay out its first page before it is read.
        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java, intent).setup().get()
        settle(100)
        return tutorial
    }

    /**
     * The same view is the skip button and, on the last page, the end button.
     */
    private fun button(tutorial: TutorialActivity) = tutorial.findViewById<TextView>(R.id.skipTutorial)

    @Test
    fun acceptedTermsAndATutorialReadToTheEndAreNotShownAgain() {
        val splash = launchApp()
        assertTrue(termsShown(splash))

        splash.findViewById<View>(R.id.buttonOK).performClick()
        // The terms hand over to the tutorial by finishing the splash.
        val tutorial = openTutorial(assertWentTo(splash, TutorialActivity::class.java))

        val pager = tutorial.findViewById<ViewPager>(R.id.viewpager)
        // Five pages, so the loop below ends on the last one, index 4.
        assertEquals(5, pager.adapter!!.count)
        assertTrue(visibleTexts(pager).containsAll(listOf(app.getString(R.string.intro_page1_title), app.getString(R.string.intro_page1_descr))))
        assertEquals(app.getString(R.string.tutorial_skip), button(tutorial).text)
        for (page in 1..4) {
            // The settle after each page change lets the button's label follow.
            pager.currentItem = page
            settle(50)
        }
        assertTrue(visibleTexts(pager).contains(app.getString(R.string.intro_page5_title)))
        assertEquals(app.getString(R.string.tutorial_end), button(tutorial).text)

        // Ticked before the tap so the choice is stored when the tutorial ends.
        tutorial.findViewById<CheckBox>(R.id.notShowAgain).performClick()
        button(tutorial).performClick()
        assertEquals(HomeNotLoggedActivity::class.java.name, nextStarted()?.component?.className)
        assertTrue(tutorial.isFinishing)

        // The next launch skips both.
        assertWentTo(launchApp(), HomeNotLoggedActivity::class.java)
    }

    @Test
    fun closingTheTermsClosesTheApp() {
        val splash = launchApp()

        splash.findViewById<View>(R.id.buttonClose).performClick()
        // Closing finishes the splash without starting anything.
        assertTrue(splash.isFinishing)
        assertNull(nextStarted())
        // Not accepted: the next launch asks again.
        assertTrue(termsShown(launchApp()))
    }

    @Test
    fun aSkippedTutorialComesBackAndEndsWhereTheLoginIs() {
        // Terms accepted beforehand, so the launch goes straight to the tutorial.
        GlobalContext.get().get<SaveShowTermConditionUseCase>().execute(null)
        val tutorial = openTutorial(assertWentTo(launchApp(), TutorialActivity::class.java))

        // Skipped without ticking "don't show again".
        button(tutorial).performClick()
        assertEquals(HomeNotLoggedActivity::class.java.name, nextStarted()?.component?.className)

        // Without "don't show again" it comes back; a login kept meanwhile ends it in the logged home.
        keepLoggedIn("mario.rossi@example.com", "Prova1234!")
        // It shows again because the box was left unticked.
        val again = openTutorial(assertWentTo(launchApp(), TutorialActivity::class.java))
        button(again).performClick()
        // With a login kept, the same button now leads to the logged home.
        assertEquals(HomeLoggedActivity::class.java.name, nextStarted()?.component?.className)
    }
}
