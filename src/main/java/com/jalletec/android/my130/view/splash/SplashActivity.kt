/*
 * Drives app launch through VersioningViewModel. onCreate registers observers on the version,
 * update, config, environment-server and versioning streams, stores the launch intent in
 * DeepLinkRouter.pendingIntent and then starts the start-up job. A handled environment-server
 * response, or a versioning result that reports the last version, calls navigateNext, which picks
 * the next activity from the kept-login, terms and tutorial flags. If the terms are not accepted
 * yet, the activity stays open and hosts the terms fragment. A server error shows a snackbar that
 * stays until acted on, and its retry restarts the job.
 */
package com.jalletec.android.my130.view.splash

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalletec.android.my130.R
import com.jalletec.android.my130.view.home_logged.HomeLoggedActivity
import com.jalletec.android.my130.view.home_not_logged.HomeNotLoggedActivity
import com.jalletec.android.my130.view.tutorial.TutorialActivity
import unnamed.BaseActivity
import unnamed.Config
import unnamed.DeepLinkRouter
import unnamed.SplashObserver
import unnamed.TermsFragment
import unnamed.UiEventRouter
import unnamed.VersioningViewModel
import unnamed.bundleToPairs
import unnamed.createViewModel
import unnamed.navigateTo
import unnamed.observeState

open class SplashActivity : BaseActivity() {

    /**
     * getLayoutId, onActivityResult and onCreate are final, so subclasses such as
     * DynamicLinksActivity keep this flow unchanged.
     */
    final override fun getLayoutId(): Int = R.layout.activity_splash

    val viewModel by lazy {
        createViewModel(VersioningViewModel::class)
    }

    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 3232 re-requests the environment server; any other result is handled
        // by the superclass alone.
        if (requestCode == 3232) {
            viewModel.requestEnvironmentServer()
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.appVersionLiveData.observe(this, SplashObserver(this, 0))

        viewModel.appVersionUpdateLiveData.observe(this, UiEventRouter(4, this))

        viewModel.appConfigLiveData.observe(this, SplashObserver(this, 1))

        viewModel.environmentServerLiveData.observeState(
            owner = this,
            onError = {
                Snackbar.make(window.decorView.rootView, R.string.generic_error, Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.retry) { launchStartupJob() }
                    .show()
            },
            onLoading = IgnoreBooleanResult,
            onState = { (response, isValid) ->
                if (!isValid) {
                    FirebaseCrashlytics.getInstance().recordException(
                        IllegalStateException("Server config parsing has failed. Response was: $response")
                    )
                }
                navigateNext()
            })

        viewModel.versioningLiveData.observeState(
            owner = this, onLoading = IgnoreBooleanValue, onState = {
                if (it.isLastVersion) {
                    navigateNext()
                }
            })

        // The intent is stored before the job starts, so it is already set when any observer calls
        // navigateNext.
        DeepLinkRouter.pendingIntent = intent

        launchStartupJob()
    }

    fun navigateNext() {
        val extras = intent?.extras
        val paramsPairs =
            if (extras != null) bundleToPairs(extras) else emptyArray()
        // Each flag comes from a view-model use case called with a null argument.
        val keepLoggedIn = viewModel.keepLoggedInUseCase(null)
        val alreadyAcceptTerms = viewModel.alreadyAcceptTermsUseCase(null)
        val alreadyShowedTutorial = viewModel.alreadyShowedTutorialUseCase(null)
        if (alreadyAcceptTerms) {
            when {
                // Example: if terms are accepted, the user stays logged in and the intent has
                // extras, HomeLoggedActivity opens with those extras and the tutorial check is
                // skipped. With the same flags but no extras and no tutorial shown yet,
                // TutorialActivity opens instead.
                keepLoggedIn && paramsPairs.isNotEmpty() -> {
                    val pairs = if (intent?.extras != null) bundleToPairs(intent.extras!!) else emptyArray()
                    navigateTo(HomeLoggedActivity::class.java, *pairs)
                }
                alreadyShowedTutorial -> {
                    when {
                        keepLoggedIn -> navigateTo(HomeLoggedActivity::class.java)
                        else -> navigateTo(HomeNotLoggedActivity::class.java)
                    }
                }
                else -> navigateTo(TutorialActivity::class.java)
            }
            // Only the branches that navigate finish the splash, because the terms branch needs it
            // alive to hold the fragment.
            finish()
        } else {
            // Terms not accepted yet: show the terms screen inside the splash
            TermsFragment::class.java.newInstance().apply {
                // The fragment gets an empty arguments bundle and is added to splash_container,
                // tagged with its class's toString text.
                this.arguments = bundleOf()
            }.let {
                supportFragmentManager.beginTransaction()
                    .add(R.id.splash_container, it, TermsFragment::class.java.toString()).commit()
            }
        }
    }

    /**
     * Goes on with the start-up job once the optional update to [config]'s version was declined.
     */
    fun continueWithoutUpdate(config: Config) {
        viewModel.filterPendingConfigs(true)
    }

    fun launchStartupJob() {
        // The previous versioning response is cleared first, so a retry from the snackbar starts
        // the job with no earlier response stored.
        viewModel.versioningResponse = null
        viewModel.startupJob()
    }
}
