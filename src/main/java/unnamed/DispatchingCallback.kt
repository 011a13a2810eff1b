/*
 * Routes one object through many callback interfaces: input-method content commits, Play Services
 * task continuations, DataTransport functions and critical sections, LiveData observers and
 * use-case responders. The integer kind picks the behavior, and target is cast to the object that
 * behavior acts on. Each switching override sends any unmatched kind to its else branch, so a kind
 * paired with a target of the wrong type fails with a ClassCastException. The class holds no
 * mutable state of its own; all reads and writes go to the target or to the callback argument.
 * Many observer branches look views up through the target's findCachedViewById, so they assume the
 * target's view already exists.
 */
package unnamed

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputContentInfo
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.android.datatransport.Transformer
import com.google.android.datatransport.cct.CctTransportBackend
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.retries.Function
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.crashlytics.internal.Logger
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId
import com.google.firebase.encoders.EncodingException
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.sessions.SessionEvent
import com.google.firebase.sessions.SessionEvents
import com.jalletec.android.domain.entities.DownloadProgressItem
import com.jalletec.android.domain.entities.request.EventTypeEnum
import com.jalletec.android.domain.entities.request.GetAllOffersRequest
import com.jalletec.android.domain.entities.request.GetParentalControlRequest
import com.jalletec.android.domain.entities.response.generic_webview.GenericWebViewResponse
import com.jalletec.android.domain.entities.response.get_all_offers.OfferEntity
import com.jalletec.android.domain.entities.response.get_all_offers.TypeEnum
import com.jalletec.android.domain.entities.response.get_parental.GetParentalResponse
import com.jalletec.android.my130.R
import com.jalletec.android.my130.utils.custom_views.LandlinesUsageVoiceCardView
import com.jalletec.android.my130.utils.custom_views.JalletecWebView
import com.jalletec.android.my130.view.common.webview.JalletecWebViewActivity
import com.jalletec.android.my130.view.home_logged.HomeLoggedActivity
import com.jalletec.android.my130.view.home_logged.my_consumptions.traffic_details.PostpaidTrafficFragment
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.io.StringWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.CountDownLatch
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/**
 * Both fields are fixed at construction; every override that switches reads kind to choose a
 * branch and casts target to that branch's type, while onCommitContent, onBundle, onFailure and
 * produce ignore kind and use target directly.
 */
class DispatchingCallback(
        @JvmField val kind: Int,
        @JvmField val target: Any?
) : InputConnectionCompat.OnCommitContentListener, Function<Any?, Any?>, SQLiteEventStore.Producer<Any?>,
        SQLiteEventStore.Function<Any?, Any?>, Transformer<Any?, Any?>, BundleListener, OnFailureListener,
        SynchronizationGuard.CriticalSection<Any?>, Continuation<Any?, Any?>, SuccessContinuation<Any?, Any?>, ResponseDispatcher, Observer<Any?> {

    // Hands content committed by an input method to the view's receive-content pipeline.
    override fun onCommitContent(inputContent: InputContentInfoCompat, flags: Int, extras: Bundle?): Boolean {
        // The target must be the View that receives the content; any other type throws before
        // anything is committed.
        val view: View = target as View
        val sdkInt = Build.VERSION.SDK_INT
        var bundle: Bundle? = extras
        // The permission is requested only when both the API level and the grant flag allow it; if
        // the request throws, returning false tells the input method that the commit was refused
        // and nothing reaches the view.
        if (sdkInt >= Build.VERSION_CODES.N_MR1 && (flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                inputContent.requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            // The compat wrapper is unwrapped to the platform object, which is attached to the
            // extras so receivers can reach it under the fixed key.
            val info = inputContent.unwrap() as InputContentInfo
            // A copy is made so the key is never added to the Bundle the caller passed in; when
            // there were no extras, a fresh Bundle is used.
            bundle = if (bundle == null) Bundle() else Bundle(bundle)
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info)
        }
        // A single-item clip is built from the content's description and URI, so the receiver sees
        // one item with no text.
        val clip = ClipData(inputContent.getDescription(), ClipData.Item(inputContent.getContentUri()))
        // The builder is platform-backed on API 31 and above and the compat one on older versions;
        // both get the same clip and source value.
        val builder = ContentInfoCompat.Builder(clip, ContentInfoCompat.SOURCE_INPUT_METHOD)
        // The link URI and the possibly augmented extras ride along on the ContentInfoCompat, so
        // the receiver can read them next to the clip.
        builder.setLinkUri(inputContent.getLinkUri())
        builder.setExtras(bundle)
        // A null remainder means the view consumed all of the content.
        return ViewCompat.performReceiveContent(view, builder.build()) == null
    }

    /**
     * The target must wrap the real listener, and the bundle is handed to it unchanged, nulls
     * included.
     */
    override fun onBundle(bundle: Bundle?) {
        (target as BundleListenerWrapper).listener.onBundle(bundle)
    }

    /**
     * For kinds 9, 10 and 11 the task only reports or forwards its outcome. Every other kind
     * treats the task result as a registration response Bundle and turns it into a token string or
     * an IOException.
     */
    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            // A report counts as handled once it is enqueued, even if the file cannot be deleted;
            // only a failed task yields false.
            9 -> {
                val result: Boolean
                if (task.isSuccessful()) {
                    val report: CrashlyticsReportWithSessionId = task.getResult() as CrashlyticsReportWithSessionId
                    val logger = Logger.getLogger()
                    logger.d("Crashlytics report successfully enqueued to DataTransport: " + report.getSessionId())
                    val reportFile: File = report.getReportFile()

                    // The local report file is removed only after a successful enqueue, so a
                    // failed send keeps the file on disk; a failed delete is logged as a warning
                    // and does not change the true result.
                    if (reportFile.delete()) {
                        logger.d("Deleted report file: " + reportFile.path)
                    } else {
                        logger.w("Crashlytics could not delete report file: " + reportFile.path, null)
                    }
                    result = true
                } else {
                    // The task's exception goes to the log and is not rethrown, so the
                    // continuation completes normally with false.
                    Log.w(
                            "FirebaseCrashlytics",
                            "Crashlytics report could not be enqueued to DataTransport",
                            task.getException()
                    )
                    result = false
                }
                return result
            }

            // The latch is counted down whether the task succeeded, failed or was cancelled, so a
            // thread blocked on it is released in every case.
            10 -> {
                val latch: CountDownLatch = target as CountDownLatch
                latch.countDown()
                return null
            }

            // This copies the task's outcome into the completion source. A cancelled task has no
            // exception, so neither setResult nor setException runs and the source stays
            // incomplete.
            11 -> {
                val completionSource = target as TaskCompletionSource<Any?>
                if (task.isSuccessful()) {
                    completionSource.setResult(task.getResult())
                } else {
                    if (task.getException() != null) {
                        completionSource.setException(task.getException()!!)
                    }
                }
                return null
            }

            else -> {
                // getResult with IOException rethrows an IOException that the task failed with; a
                // successful task with a null result becomes SERVICE_NOT_AVAILABLE.
                val bundle = task.getResult(IOException::class.java) as Bundle?
                        ?: throw IOException("SERVICE_NOT_AVAILABLE")
                // The lookup order is registration_id, then unregistered, then error. For example,
                // a bundle holding only error "RST" throws INSTANCE_ID_RESET, and one holding
                // error "TIMEOUT" throws IOException("TIMEOUT").
                var regId: String? = bundle.getString("registration_id")
                if (regId == null) {
                    regId = bundle.getString("unregistered")
                    if (regId == null) {
                        val err: String? = bundle.getString("error")
                        if ("RST" == err) {
                            throw IOException("INSTANCE_ID_RESET")
                        }
                        if (err != null) {
                            throw IOException(err)
                        }
                        // This is reached only when all three keys are missing; a Throwable is
                        // logged to record the stack, and the caller sees the generic service
                        // error.
                        Log.w("FirebaseMessaging", "Unexpected response: $bundle", Throwable())
                        throw IOException("SERVICE_NOT_AVAILABLE")
                    }
                }
                return regId
            }
        }
    }

    /**
     * Each kind is an observer of a different screen's LiveData. The value is cast to the type
     * that screen publishes, and most branches do nothing when the value is null.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            // Resource ordinal 0 shows the loading state, 1 hands the data to the web view and 2
            // reports the error. With no function name set, ordinals 1 and 2 do nothing, and even
            // the loading indicator stays on.
            20 -> {
                val jalletecWebViewActivity: JalletecWebViewActivity = target as JalletecWebViewActivity
                val command = value as Resource<*>?
                if (command != null) {
                    when (command.status.ordinal) {
                        0 -> {
                            jalletecWebViewActivity.setLoading(true)
                        }

                        1 -> {
                            // The web view is notified only when a function name is set, because
                            // that name is passed as the event name.
                            if (jalletecWebViewActivity.functionName != null) {
                                jalletecWebViewActivity.setLoading(false)
                                // If the cached lookup finds no view, the success is dropped after
                                // loading has been turned off.
                                val webView: JalletecWebView? = jalletecWebViewActivity.findCachedViewById(ViewIds.jalletec_webView_custom) as JalletecWebView?
                                if (webView != null) {
                                    webView.notifyEvent(jalletecWebViewActivity.functionName!!, command.data!! as GenericWebViewResponse)
                                }
                            }
                        }

                        2 -> {
                            if (jalletecWebViewActivity.functionName != null) {
                                // The error is wrapped with the function name and recorded as a
                                // non-fatal report.
                                val err = Throwable("Api error (webview), function: " + jalletecWebViewActivity.functionName, command.error)
                                FirebaseCrashlytics.getInstance().recordException(err)
                                jalletecWebViewActivity.setLoading(false)
                                jalletecWebViewActivity.showError(command.error, null)
                            }
                        }
                    }
                }

                return
            }
            // The offer may be null here; it goes to the deep-link router together with a menu
            // callback bound to the same activity.
            21 -> {
                val activity: HomeLoggedActivity = target as HomeLoggedActivity
                val offerEntity = value as OfferEntity?
                DeepLinkRouter.handleDeepLink(activity, true, offerEntity, DeepLinkMenuCallback(activity))
                return
            }
            // This is the same ordinal handling as the web-view activity, but it drives the
            // invoice payment web view's progress bar instead of an activity-wide loading state.
            22 -> {
                val fragment: InvoiceWebViewFragment = target as InvoiceWebViewFragment
                val command = value as Resource<*>?
                if (command != null) {
                    // Unlike kind 20, this branch does not check functionName first.
                    when (command.status.ordinal) {
                        0 -> {
                            val webView: JalletecWebView? = fragment.findCachedViewById(ViewIds.invoice_payment_webView) as JalletecWebView?
                            webView?.setProgressBarVisible(true)
                        }

                        // The success path leaves the progress bar visible, and only the error
                        // path hides it.
                        1 -> {
                            val webView: JalletecWebView? = fragment.findCachedViewById(ViewIds.invoice_payment_webView) as JalletecWebView?
                            webView?.run {
                                notifyEvent(fragment.functionName, command.data!! as GenericWebViewResponse)
                            }
                        }

                        // The error is recorded as a non-fatal report before the UI changes, so
                        // the report is sent even when the web view lookup finds nothing.
                        2 -> {
                            val err = Throwable("Api error (invoice pay), function: " + fragment.functionName, command.error)
                            FirebaseCrashlytics.getInstance().recordException(err)
                            val webView: JalletecWebView? = fragment.findCachedViewById(ViewIds.invoice_payment_webView) as JalletecWebView?
                            webView?.run {
                                setProgressBarVisible(false)
                            }
                            fragment.showError(command.error, null)
                        }
                    }
                }

                return
            }
            // A non-null offer reloads the recharge web view with a URL rebuilt from the current
            // state; a null offer leaves the page as it is.
            23 -> {
                val rechargeFragment: RechargeFragment = target as RechargeFragment
                if ((value as OfferEntity?) != null) {
                    (rechargeFragment.findCachedViewById(ViewIds.recharge_webView) as JalletecWebView).loadUrl(rechargeFragment.buildWebUrl())
                }
                return
            }
            // This observer ignores the value it receives and reads the selected offer from the
            // home view model.
            24 -> {
                val fragment: MyCheckFragment = target as MyCheckFragment
                // Offer details are bound first and without any condition, so they update even
                // when the web view stays unused.
                fragment.bindOfferDetails()

                val offer = fragment.homeViewModel.selectedOffer
                val effectiveIsPrepaid: Boolean = offer?.PREPAID == "Y"
                // The web view is wired and loaded only when it is enabled and the offer is
                // prepaid. bindOfferDetails has already run either way.
                if (fragment.isWebViewEnabled && effectiveIsPrepaid) {
                    val webViewId = ViewIds.my_check_webview
                    val webView = fragment.findCachedViewById(webViewId) as JalletecWebView
                    webView.listener = fragment
                    webView.setWebViewClient(MyCheckWebViewClient(fragment))
                    // Registering against viewLifecycleOwner lets LiveData drop this observer when
                    // the fragment's view is destroyed. The callback with kind 17 feeds responses
                    // to this web view.
                    fragment.webViewModel.webViewLiveData.observe(
                            fragment.viewLifecycleOwner,
                            RequestCallback(fragment, 17, webView)
                    )
                    (fragment.findCachedViewById(webViewId) as JalletecWebView).loadUrl(fragment.homeViewModel.buildWebViewUrl(4, true))
                }

                return
            }
            // Download progress for the invoice PDF: ordinal 0 reports progress, 1 reports failure
            // and 2 tries to open the finished file.
            25 -> {
                val fragment: InvoiceDetailFragment = target as InvoiceDetailFragment

                // This cast is not nullable, so a null value throws here.
                val command: DownloadResource = value as DownloadResource
                when (command.status.ordinal) {
                    // The same DownloadProgressItem supplies both numbers and must be present,
                    // because total is forced with !! and progress is read through a plain cast.
                    0 -> {
                        val progressItem = command.data as DownloadProgressItem?
                        val totalItem = command.data as DownloadProgressItem?
                        Log.d("pdf", "${progressItem?.progress} / ${totalItem?.total} ")

                        val progressBarId = ViewIds.invoiceProgressBar
                        (fragment.findCachedViewById(progressBarId) as ProgressBar).visibility = View.VISIBLE
                        val progressBar = fragment.findCachedViewById(progressBarId) as ProgressBar
                        // The bar's maximum is the total and its position is the progress, both
                        // converted from Long to Int. For example, total 2048 and progress 512
                        // give a bar at one quarter.
                        progressBar.max = (command.data as DownloadProgressItem?)?.total!!.toInt()
                        (fragment.findCachedViewById(progressBarId) as ProgressBar).progress = (command.data as DownloadProgressItem).progress.toInt()
                    }

                    // The bar is hidden on failure in every case, but a message is shown only if
                    // the resource carries one.
                    1 -> {
                        Log.e("pdf", "Error downloading pdf: " + command + ".message")
                        val message = command.message
                        if (message != null) {
                            fragment.showMessage(message)
                        }
                        (fragment.findCachedViewById(ViewIds.invoiceProgressBar) as ProgressBar).visibility = View.GONE
                    }

                    // The bar is hidden before the file check, so it disappears even when there is
                    // nothing to open.
                    2 -> {
                        (fragment.findCachedViewById(ViewIds.invoiceProgressBar) as ProgressBar).visibility = View.GONE

                        // An empty name or a missing file ends the branch with no feedback to the
                        // user.
                        if (fragment.pdfFileName != "") {
                            val fileName = fragment.pdfFileName
                            // Existence is checked under the invoices directory, and the same name
                            // is then used to build the file that is shared.
                            if (File(InvoiceStorage.invoicesPath, fileName).exists()) {
                                try {
                                    val intent = Intent(Intent.ACTION_VIEW)
                                    val context: Context = fragment.activity!!
                                    val applicationContext: Context = context.applicationContext
                                    val invoiceFile = File(InvoiceStorage.invoicesPath + '/' + fragment.pdfFileName)
                                    // FileProvider turns the file into a content URI under the
                                    // given authority, so another app can read it through the
                                    // grant flag instead of a raw file path.
                                    val uri: Uri = FileProvider.getUriForFile(
                                            applicationContext,
                                            "com.jalletec.android.my130.fileprovider",
                                            invoiceFile
                                    )
                                    intent.setDataAndType(uri, "application/pdf")
                                    // NEW_TASK is required because the viewer is started from the
                                    // application context, not from an Activity; NO_HISTORY keeps
                                    // the viewer out of the back stack.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                                    fragment.activity?.applicationContext?.startActivity(intent)

                                } catch (e: ActivityNotFoundException) {
                                    // When no installed app handles PDFs, a dialog offers a way
                                    // forward, and its title, body and both button labels come
                                    // from string resources.
                                    val params = arrayOf(
                                            "MESSAGE_DIALOG_TITLE" to fragment.getString(R.string.no_pdf_app_found_title),
                                            "MESSAGE_DIALOG_DESCRIPTION" to fragment.getString(R.string.no_pdf_app_found),
                                            "MESSAGE_DIALOG_OK_BUTTON" to fragment.getString(R.string.no_pdf_app_found_button),
                                            "MESSAGE_DIALOG_KO_BUTTON" to fragment.getString(R.string.cancel)
                                    )
                                    // The dialog is added through a transaction with the tag
                                    // pdf_dialog, and its OK action goes to a listener bound to
                                    // this fragment.
                                    val messageDialog = ErrorDialogFragment::class.java.newInstance()
                                    messageDialog.arguments = bundleOf(*params)
                                    messageDialog.okCallback = PdfDialogListener(fragment)
                                    val fragmentManager: FragmentManager = fragment.requireActivity().supportFragmentManager
                                    val transaction = fragmentManager.beginTransaction()
                                    transaction.add(messageDialog, "pdf_dialog")
                                    transaction.commit()
                                }
                            }
                        }
                    }
                }
                return
            }
            // This observer rebuilds the consumption screen for a non-null offer: the SIM number
            // row, the panels to hide and which data request to start.
            26 -> {
                val fragment: MyConsumptionsFragment = target as MyConsumptionsFragment
                val offerEntity = value as OfferEntity?
                if (offerEntity != null) {
                    val homeViewModel = fragment.mainViewModel
                    // The number text is empty when there is no selected offer or no SIM number,
                    // and an empty text hides both the number and its label.
                    val numberTextView = fragment.findCachedViewById(ViewIds.cons_sim_number_textView) as TextView
                    numberTextView.text = homeViewModel.selectedOffer?.let {
                        NavigationUtils.getSimNumber(it, true)
                    } ?: ""
                    styleTextView(numberTextView)
                    numberTextView.visibility = if (numberTextView.text.isNotEmpty()) View.VISIBLE else View.GONE

                    (fragment.findCachedViewById(ViewIds.cons_sim_number_label) as TextView).run {
                        visibility = if (numberTextView.text.isNotEmpty()) View.VISIBLE else View.GONE
                    }
                    // A prepaid flag that is missing or null counts as not prepaid, so only an
                    // offer that is both SIM and prepaid shows the web view.
                    val isSim = homeViewModel.selectedOffer?.TYPE == TypeEnum.SIM
                    val isPrepaid = homeViewModel.selectedOffer?.PREPAID?.let { AnalyticsHelper.isTruthy(it) }
                            ?: false
                    (fragment.findCachedViewById(ViewIds.sim_options) as RecyclerView).visibility = View.GONE
                    (fragment.findCachedViewById(ViewIds.landline_counters_card) as LandlinesUsageVoiceCardView).visibility = View.GONE

                    // SIM options and the landline card are always hidden at this point; later
                    // responses decide whether they come back.
                    val webViewId = ViewIds.my_consumptions_webview
                    (fragment.findCachedViewById(webViewId) as JalletecWebView).visibility = if (isSim && isPrepaid) View.VISIBLE else View.GONE

                    // Non-SIM offers fetch voice usage by asset id, and nothing is requested when
                    // the id is null.
                    if (!isSim) {
                        homeViewModel.selectedOffer?.let { offer ->
                            NavigationUtils.getAssetId(offer)?.let { lineId ->
                                fragment.trafficViewModel.fetchUsageVoice(homeViewModel.loginResponse, lineId)
                            }
                        }
                    } else {
                        // Prepaid SIMs also hide the credit panel and load the web page before the
                        // SIM usage request.
                        if (isPrepaid) {
                            (fragment.activity as HomeLoggedActivity).showCredit("0", false)
                            (fragment.findCachedViewById(webViewId) as JalletecWebView).loadUrl(fragment.mainViewModel.buildWebViewUrl(5, true))
                            fragment.onWebViewResize(-2, -2, R.id.my_consumptions_webview, true)
                        }
                        homeViewModel.selectedOffer?.let { offer ->
                            NavigationUtils.getSimNumber(offer, false)?.let { number ->
                                fragment.trafficViewModel.fetchSimOptions(isPrepaid, number, homeViewModel.loginResponse)
                            }
                        }
                    }
                }
                return
            }
            // Postpaid non-SIM offers stay on this screen and request VOIP traffic for the current
            // date range; any other offer replaces this screen with another fragment.
            27 -> {
                val fragment: PostpaidTrafficFragment = target as PostpaidTrafficFragment
                val offerEntity = value as OfferEntity?
                if (offerEntity != null) {
                    val isSIM = fragment.offerViewModel.selectedOffer?.TYPE == TypeEnum.SIM
                    val isPrepaid: Boolean = fragment.offerViewModel.selectedOffer?.PREPAID == "Y"
                    // Both flags are read again from the selected offer, not from the emitted
                    // value, which is used only as a non-null trigger.
                    if (!isPrepaid && !isSIM) {
                        // Cached view lookup for the header date label.
                        val headerId = ViewIds.header_right_postpaid_traffic
                        val viewCache = fragment.viewCache
                        // The cache is filled lazily, and a view is stored only after it has been
                        // found under the fragment's root view.
                        var header: View? = viewCache[headerId]
                        if (header == null) {
                            val root = fragment.view
                            if (root != null) {
                                header = root.findViewById(headerId)
                                if (header != null) {
                                    viewCache[headerId] = header
                                }
                            }
                        }
                        (header as TextView).text = fragment.consumptionViewModel.formatDateRange("dd/MM/yyyy")
                        val msisdn: String =
                                if (fragment.offerViewModel.selectedOffer?.TYPE == TypeEnum.SIM) fragment.offerViewModel.selectedOffer?.let { NavigationUtils.getSimNumber(it, false) }.toString()
                                else fragment.offerViewModel.selectedOffer?.let { NavigationUtils.getSimNumber(it, true) }.toString()
                        // The request covers the view model's current start and end dates for the
                        // VOIP event type, along with the login, the offer and the derived number.
                        fragment.consumptionViewModel.requestIpTraffic(
                                fragment.consumptionViewModel.startDate,
                                fragment.consumptionViewModel.endDate,
                                "VOIP",
                                fragment.offerViewModel.loginResponse,
                                fragment.offerViewModel.selectedOffer,
                                msisdn
                        )
                    } else {
                        // Prepaid offers go to MyConsumptionsFragment, and non-prepaid SIM offers
                        // go to TrafficTabsFragment.
                        if (isPrepaid) {
                            // The replacement is stored on the fragment before the transaction,
                            // and the transaction reads it back from there.
                            val newFragment = MyConsumptionsFragment::class.java.newInstance()
                            newFragment.arguments = bundleOf()
                            fragment.fragment = newFragment
                        } else {
                            val newFragment = TrafficTabsFragment::class.java.newInstance()
                            newFragment.arguments = bundleOf()
                            fragment.fragment = newFragment
                        }

                        // The target's activity must be a HomeLoggedActivity; the new fragment
                        // replaces what is in home_container, tagged with its class name.
                        val transaction = (fragment.activity as HomeLoggedActivity).supportFragmentManager.beginTransaction()
                        val replacement = fragment.fragment
                        transaction.replace(R.id.home_container, replacement, replacement.javaClass.toString())
                        transaction.commit()
                    }
                }
                return
            }

            // Only the SIM and prepaid flags are refreshed here, and nothing is redrawn in this
            // branch.
            28 -> {
                val fragment: TrafficTabsFragment = target as TrafficTabsFragment
                if ((value as OfferEntity?) != null) {
                    fragment.isSim = fragment.getHomeViewModel().selectedOffer?.TYPE == TypeEnum.SIM
                    fragment.isPrepaid = fragment.getHomeViewModel().selectedOffer?.PREPAID == "Y"
                }
                return
            }

            else -> {
                // Every kind not matched above lands here, so the target must be a DetailFragment.
                val fragment: DetailFragment = target as DetailFragment
                if ((value as OfferEntity?) != null) {
                    val isPrepaid: Boolean = fragment.homeViewModelLazy.value.selectedOffer?.PREPAID == "Y"
                    // Prepaid offers open GPRS traffic in place. Other offers replace the screen
                    // with MyConsumptionsFragment.
                    if (isPrepaid)
                        fragment.openTraffic(EventTypeEnum.Mobile_GPRS)
                    else {
                        val newFragment = MyConsumptionsFragment::class.java.newInstance()
                        newFragment.arguments = bundleOf()
                        fragment.fragment = newFragment

                        val transaction = (fragment.activity as HomeLoggedActivity).supportFragmentManager.beginTransaction()
                        transaction.replace(R.id.home_container, fragment.fragment, fragment.fragment.javaClass.toString())
                        transaction.commit()
                    }
                }
            }
        }
    }

    /**
     * These run as critical sections under the DataTransport synchronization guard, so each body
     * runs under the guard that the caller holds.
     */
    override fun execute(): Any? {
        when (kind) {
            2 -> {
                val operation: PendingOperation = target as PendingOperation
                return operation.perform()
            }

            3 -> {
                // Client health metrics are cleared and nothing is returned.
                val uploader: Uploader = target as Uploader
                uploader.clientHealthMetricsStore.resetClientMetrics()
                return null
            }

            else -> {
                // Every active transport context loaded from the store is handed back to the
                // scheduler, so pending uploads are scheduled again.
                val initializer: WorkInitializer = target as WorkInitializer
                for (context in initializer.store.loadActiveContexts()) {
                    initializer.scheduler.schedule(context, 1)
                }
                return null
            }
        }
    }

    /**
     * The exception is not passed on; the target is a no-argument function that is simply invoked.
     */
    override fun onFailure(e: Exception) {
        val onFailure: Function0<*> = target as Function0<*>
        onFailure.invoke()
    }

    /**
     * Kind 1 performs one HTTP upload and turns it into an HttpResponse, kind 6 records dropped
     * events from a query cursor, and every other kind serializes a session event to bytes.
     */
    override fun apply(input: Any?): Any? {

        when (kind) {
            // Every outcome becomes an HttpResponse value, so the caller can decide about
            // redirects, retries and back-off without catching anything here.
            1 -> {
                val backend: CctTransportBackend = target as CctTransportBackend

                val request: CctTransportBackend.HttpRequest = input as CctTransportBackend.HttpRequest

                val logger = RuntimeLog.buildTag("CctTransportBackend")
                if (Log.isLoggable(logger, Log.INFO)) {
                    Log.i(logger, String.format("Making request to: %s", request.url))
                }
                // The connect timeout is fixed at 30000 ms, and the read timeout comes from the
                // backend. Automatic redirects are off so that redirect statuses reach the caller.
                val connection: HttpURLConnection = request.url.openConnection() as HttpURLConnection
                connection.connectTimeout = 30000
                connection.readTimeout = backend.readTimeout
                connection.doOutput = true
                connection.instanceFollowRedirects = false
                connection.requestMethod = "POST"
                connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.9"))
                connection.setRequestProperty("Content-Encoding", "gzip")
                connection.setRequestProperty("Content-Type", "application/json")
                connection.setRequestProperty("Accept-Encoding", "gzip")

                // The API key header is sent only when the request carries one.
                val apiKey = request.apiKey
                if (apiKey != null) {
                    connection.setRequestProperty("X-Goog-Api-Key", apiKey)
                }
                try {
                    // Closing the inner GZIPOutputStream first writes the gzip trailer and then
                    // closes the connection's output stream. The body must be complete before
                    // responseCode is read below.
                    connection.outputStream.use { outputStream ->
                        GZIPOutputStream(outputStream).use { gzipOutputStream ->
                            backend.dataEncoder.encode(request.requestBody, BufferedWriter(OutputStreamWriter(gzipOutputStream)))
                        }
                    }
                } catch (e: ConnectException) {
                    // ConnectException and UnknownHostException are subtypes of IOException, so
                    // they have to be caught before the IOException clause or they would be
                    // reported as 400.
                    RuntimeLog.logError("CctTransportBackend", "Couldn't open connection, returning with 500", e)
                    return CctTransportBackend.HttpResponse(HttpURLConnection.HTTP_INTERNAL_ERROR, null, 0L)
                } catch (e: UnknownHostException) {
                    RuntimeLog.logError("CctTransportBackend", "Couldn't open connection, returning with 500", e)
                    return CctTransportBackend.HttpResponse(HttpURLConnection.HTTP_INTERNAL_ERROR, null, 0L)
                } catch (e: EncodingException) {
                    // Failures while encoding or writing the body count as bad requests, because
                    // the connection was already open when they happened.
                    RuntimeLog.logError("CctTransportBackend", "Couldn't encode request, returning with 400", e)
                    return CctTransportBackend.HttpResponse(HttpURLConnection.HTTP_BAD_REQUEST, null, 0L)
                } catch (e: IOException) {
                    RuntimeLog.logError("CctTransportBackend", "Couldn't encode request, returning with 400", e)
                    return CctTransportBackend.HttpResponse(HttpURLConnection.HTTP_BAD_REQUEST, null, 0L)
                }
                // Reading the response code sends the request and waits for the status, which is
                // why the body has to be fully written first.
                val statusCode = connection.responseCode
                val statusTag = RuntimeLog.buildTag("CctTransportBackend")
                if (Log.isLoggable(statusTag, Log.INFO)) {
                    Log.i(statusTag, String.format("Status Code: %d", statusCode))
                }
                RuntimeLog.logDebug(connection.getHeaderField("Content-Type"), "CctTransportBackend", "Content-Type: %s")
                RuntimeLog.logDebug(connection.getHeaderField("Content-Encoding"), "CctTransportBackend", "Content-Encoding: %s")

                // A 301, 302 or 307 returns the Location header as a URL with a zero wait. For
                // example, a 302 pointing to another host gives HttpResponse(302, that URL, 0).
                if (statusCode == HttpURLConnection.HTTP_MOVED_TEMP || statusCode == HttpURLConnection.HTTP_MOVED_PERM || statusCode == 307) {
                    val location = connection.getHeaderField("Location")
                    return CctTransportBackend.HttpResponse(statusCode, URL(location), 0L)
                }
                // Any other status that is not 200 returns with no redirect and no wait; for
                // example, a 503 gives HttpResponse(503, null, 0).
                if (statusCode != HttpURLConnection.HTTP_OK) {
                    return CctTransportBackend.HttpResponse(statusCode, null, 0L)
                }
                // The body is gunzipped only when the server declares gzip encoding; otherwise it
                // is read as it is.
                connection.inputStream.use { responseStream ->
                    val bodyStream =
                            if ("gzip" == connection.getHeaderField("Content-Encoding")) GZIPInputStream(responseStream)
                            else responseStream

                    bodyStream.use {
                        // Only nextRequestWaitMillis is taken from the parsed log response and
                        // returned with the 200 status.
                        val waitMillis = LogResponse.fromJson(BufferedReader(InputStreamReader(it))).nextRequestWaitMillis
                        return CctTransportBackend.HttpResponse(statusCode, null, waitMillis)
                    }
                }
            }

            // The cursor is owned by the caller, so it is iterated here but not closed.
            6 -> {
                val store: SQLiteEventStore = target as SQLiteEventStore

                val cursor: Cursor = input as Cursor

                // Each row holds a dropped-event count and its log source.
                while (cursor.moveToNext()) {
                    // Column 0 holds the count and column 1 the log source, and each row adds a
                    // drop record with the reason MESSAGE_TOO_OLD.
                    val count = cursor.getLong(0)
                    val logSource = cursor.getString(1)
                    store.recordLogEventDropped(count, LogEventDropped.Reason.MESSAGE_TOO_OLD, logSource)
                }

                return null
            }

            else -> {
                // The event is encoded into a string writer; on an IOException, whatever text was
                // written up to that point is still logged and returned.
                val event: SessionEvent = input as SessionEvent
                val encoder = SessionEvents.SESSION_EVENT_ENCODER
                val writer = StringWriter()
                try {
                    encoder.encode(event, writer)
                } catch (unused: IOException) {
                }

                // The text is returned as UTF-8 bytes, which makes it the payload that the
                // transport sends.
                val text = writer.toString()
                Log.d("EventGDTLogger", "Session Event: $text")
                return text.toByteArray(Charsets.UTF_8)
            }
        }
    }

    /**
     * Kind 13 waits for both config caches before running activation, and every other kind ignores
     * the input and returns a task already completed with the target.
     */
    override fun then(input: Any?): Task<Any?> {
        when (kind) {
            13 -> {
                val client: FirebaseRemoteConfig = target as FirebaseRemoteConfig
                val fetchedConfigsTask = client.fetchedConfigsCache.get()
                val activatedConfigsTask = client.activatedConfigsCache.get()
                // whenAllComplete succeeds even when one of the cache reads fails, so the
                // activation continuation has to inspect both tasks itself and runs on the
                // client's executor.
                return Tasks.whenAllComplete(
                        fetchedConfigsTask,
                        activatedConfigsTask
                ).continueWithTask(
                        client.executor,
                        ActivationContinuation(client, fetchedConfigsTask, activatedConfigsTask, 2)
                )
            }

            else -> {
                // The input is ignored; the target fetch response is wrapped in a task that is
                // already complete.
                val response = target as com.google.firebase.remoteconfig.internal.ConfigFetchHandler.FetchResponse
                return Tasks.forResult(response)
            }
        }
    }

    /**
     * Each kind produces one result for the subscriber: kind 16 calls the offers API, and every
     * other kind builds a parental control response locally.
     */
    override fun sendResponse(resultProcessable: Observable.ResultEmitter<Any?>) {
        when (kind) {
            16 -> {
                val useCase: GetAllOffersUseCase = target as GetAllOffersUseCase

                val loginResponse = useCase.sharedPreferencesRepository.loginResponse
                val authentication = loginResponse.authentication
                // Without authentication nothing is asked and the subscriber gets an error.
                if (authentication != null) {
                    // The request is built from the authentication id, the customer field and the
                    // stored user mail.
                    val offersResponse = useCase.apiRepository.getAllOffers(
                            GetAllOffersRequest(authentication.id, authentication.cust, loginResponse.userMail)
                    )
                    val data = offersResponse.data
                    if (data != null) {
                        val offer = data.offer
                        if (offer != null) {
                            // Each offer entity gets its map key copied into KEY, so it can be
                            // identified away from the map. For example, a map {"A" to e1} sets
                            // e1.KEY to "A", and null entries are skipped.
                            for (key in offer.keys) {
                                val entity = offer[key] ?: continue
                                entity.KEY = key
                            }
                        }
                    }
                    // The response's ok flag and message are passed on together with the full
                    // response, and emitResult decides how the subscriber is told.
                    Analytics.emitResult(resultProcessable, offersResponse.ok, offersResponse.message, offersResponse)
                } else resultProcessable.onError(IllegalStateException())
            }

            else -> {
                // The target may be null, and then the URL lookup yields null.
                val parentalRequest: GetParentalControlRequest? = target as GetParentalControlRequest?

                val url: String? = parentalRequest?.contentUrls?.parentalTab?.activation_url
                // A null or empty activation URL falls back to a fixed default URL, so the
                // response always carries a non-empty link.
                val currentParentalControlUrl: String = if (!url.isNullOrEmpty()) url else "https://parental-control.example/lp/prtn/partner"

                Analytics.emitResult(resultProcessable, 1, "", GetParentalResponse(currentParentalControlUrl))
            }
        }
    }

    /**
     * A transaction is begun and left open, and nothing is returned. The caller has to set it
     * successful and end it on the same thread, or the database stays locked for others.
     */
    override fun produce(): Any? {
        val db: SQLiteDatabase = target as SQLiteDatabase
        db.beginTransaction()
        return null
    }
}
