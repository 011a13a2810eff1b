/*
 * Follows every in-app activity start the app requests, one after another, until none is pending
 * or one points outside the app, then reports the top screen's texts, dialogs and snackbar and
 * saves a picture of it. main runs the class through JUnitCore so it can be started from the
 * command line, and its exit code tells success from failure.
 */
package com.jalletec.android.my130

import android.app.Activity
import android.app.Dialog
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jalletec.android.my130.view.splash.SplashActivity
import java.io.File
import kotlin.system.exitProcess
import org.junit.Test
import org.junit.runner.JUnitCore
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import unnamed.AppTest

/**
 * The start command (README, "Starting the app"): it does the host's part and no more. It starts
 * the stand-in servers (AppTest), lets Robolectric create MyApplication and the launcher activity
 * SplashActivity, runs the main looper while the app works, starts each activity of the app that
 * the app asks for, and then prints what the screen shows: the activities started, the one on top,
 * its visible texts, the open dialogs and a snackbar; and saves a screenshot of the top screen with
 * its dialogs (the file named by the first argument).
 *
 * Not a test (surefire does not pick it up): `mvn test-compile exec:exec@start` runs [main].
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
class StartApp : AppTest() {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // setup() creates, starts and resumes the splash screen, and started keeps every activity
        // in start order for the report.
        val started = mutableListOf<Activity>(Robolectric.buildActivity(SplashActivity::class.java).setup().get())
        while (true) {
            settle(WORK_MS)
            // nextStartedActivity removes the intent it returns, so each request is handled once,
            // and null ends the walk.
            val next = shadowOf(app).nextStartedActivity ?: break
            val component = next.component
            // An implicit intent, or an activity of another package, cannot be built here, so the
            // walk stops after reporting it.
            if (component == null || component.packageName != app.packageName) {
                println("The app asks the host to open $next (outside the app)")
                break
            }
            @Suppress("UNCHECKED_CAST")
            val screen = Class.forName(component.className) as Class<Activity>
            started += Robolectric.buildActivity(screen, next).setup().get()
        }

        // The newest activity still alive counts as the one on top; last throws
        // NoSuchElementException if all of them have finished.
        val top = started.last { !it.isFinishing && !it.isDestroyed }
        val dialogs = ShadowDialog.getShownDialogs().filter { it.isShowing }
        println()
        println("Activities started: " + started.joinToString(" -> ") { it.javaClass.simpleName + if (it.isFinishing) " (finished)" else "" })
        println("On top: ${top.javaClass.name}")
        println("Visible texts:")
        texts(top.window.decorView).forEach { println("  $it") }
        dialogs.forEach { dialog ->
            println("Open dialog (over ${owner(dialog)?.javaClass?.simpleName}):")
            texts(dialog.window!!.decorView).forEach { println("  $it") }
        }
        // findViewById returns null when no snackbar is shown, so this line prints only when one
        // is.
        top.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.let {
            println("Snackbar: ${it.text}")
        }
        // Only dialogs whose context leads back to the top activity are drawn over its screenshot.
        screenshot(top, dialogs.filter { owner(it) === top })
    }

    private fun texts(view: View): List<String> {
        // isShown is false if the view or any of its ancestors is hidden, so a hidden group's
        // whole subtree adds nothing.
        if (!view.isShown) return emptyList()
        val own = if (view is TextView && !view.text.isNullOrEmpty()) listOf(view.text.toString()) else emptyList()
        return own + if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()
    }

    private fun owner(dialog: Dialog): Activity? {
        var context = dialog.context
        // A dialog's context may wrap the activity, so base contexts are unwrapped until an
        // Activity or a context that is not a wrapper is reached.
        while (context !is Activity && context is ContextWrapper) context = context.baseContext
        return context as? Activity
    }

    /** Draws [top] and, centred over it, [dialogs] into the PNG file named by "screenshot.file". */
    private fun screenshot(top: Activity, dialogs: List<Dialog>) {
        val root = top.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        dialogs.map { it.window!!.decorView }.forEach { view ->
            canvas.save()
            // Centring example: a dialog 600 pixels wide on a root 800 pixels wide is drawn
            // starting at x = 100.
            canvas.translate((root.width - view.width) / 2f, (root.height - view.height) / 2f)
            view.draw(canvas)
            canvas.restore()
        }
        // Without the property the file is screenshot.png in the working directory, and mkdirs
        // creates any missing folders.
        val file = File(System.getProperty(SCREENSHOT_PROPERTY, "screenshot.png")).absoluteFile
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot ${bitmap.width}x${bitmap.height}: $file")
    }

    companion object {
        const val SCREENSHOT_PROPERTY = "screenshot.file"

        /** How long the main looper runs for the app's work before the next screen is looked for. */
        const val WORK_MS = 4000L

        @JvmStatic
        fun main(args: Array<String>) {
            // The property is set before the run because screenshot reads it inside the test.
            args.firstOrNull()?.let { System.setProperty(SCREENSHOT_PROPERTY, it) }
            val result = JUnitCore.runClasses(StartApp::class.java)
            result.failures.forEach { System.err.println(it.trace) }
            // Robolectric's main thread is not a daemon: the JVM ends only with exit.
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
