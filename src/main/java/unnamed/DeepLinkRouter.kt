/*
 * Routes a pending Firebase Dynamic Link to an in-app destination. handleDeepLink resolves the
 * stored pendingIntent, maps the link's _dlid value to a menu item id, checks login and offer
 * type, shows a dialog, asks the caller to select the item and sends analytics events.
 * pendingIntent is shared state and must be set before handleDeepLink runs. It is cleared only
 * when a link counts as consumed or resolution fails, so an unconsumed link is retried on a later
 * call.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.TaskExecutors
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.jalletec.android.domain.entities.response.get_all_offers.OfferEntity
import com.jalletec.android.domain.entities.response.get_all_offers.TypeEnum
import com.jalletec.android.my130.R

object DeepLinkRouter {

    /**
     * Holds the launch intent until a link from it is consumed. handleDeepLink does nothing while
     * this is null.
     */
    var pendingIntent: Intent? = null

    /**
     * Extract the deepLinkId (the `_dlid` query parameter) from a Firebase Dynamic Link URI.
     * Returns `undefined-id` when the parameter is missing or empty.
     */
    fun extractDeepLinkId(uri: Uri): String {
        val dlid = uri.getQueryParameter("_dlid")
        return if (dlid.isNullOrEmpty()) "undefined-id" else dlid
    }

    /**
     * True only for a SIM offer whose PREPAID is "Y". A null offer gives false.
     */
    fun isPrepaidSim(offerEntity: OfferEntity?): Boolean {
        return offerEntity?.TYPE == TypeEnum.SIM && offerEntity?.PREPAID == "Y"
    }

    fun showMessageDialog(
        activity: AppCompatActivity,
        @StringRes titleResId: Int,
        @StringRes bodyResId: Int,
    ) {
        // A zero or negative body resource shows no dialog at all. A zero title falls back to the
        // default deep-link title.
        if (bodyResId <= 0) return
        val title = if (titleResId == 0) {
            activity.getString(R.string.deep_link_default_title)
        } else {
            activity.getString(titleResId)
        }
        // The dialog is created with no arguments, and its texts are passed through the argument
        // bundle.
        ErrorDialogFragment::class.java.newInstance().apply {
            arguments = bundleOf(
                "MESSAGE_DIALOG_TITLE" to title,
                "MESSAGE_DIALOG_DESCRIPTION" to activity.getString(bodyResId),
            )
            // Information only: its OK just closes it.
            okCallback = {}
        }.let { dialog ->
            activity.supportFragmentManager.beginTransaction()
                .add(dialog, "dynamic_link_dialog")
                .commit()
        }
    }

    fun handleDeepLink(
        activity: AppCompatActivity,
        isLoggedIn: Boolean,
        offerEntity: OfferEntity?,
        onItemResult: (Int) -> Boolean,
    ) {
        // With no pending intent there is nothing to resolve.
        val intent = pendingIntent ?: return
        // Runs only when link resolution fails, and drops the intent so it is not retried.
        val onComplete   = { pendingIntent = null }
        // Maps the _dlid value to a menu item id, and any id not listed maps to 0. For example,
        // "fatture" selects R.id.my_check. wt_c becomes "undefined-path" when it is absent or
        // empty.
        val onSuccessful = { uri: Uri ->

            val resIdToSelect = when (extractDeepLinkId(uri)) {
                "ricarica-sim" -> R.id.recharge

                "gestione-consumi-sim",
                "verifica-consumi-sim",
                "verifica-consumi-fisso" -> R.id.my_consumptions

                "verifica-ricariche-sim",
                "fatture" -> R.id.my_check

                "dettaglio-offerta-sim" -> R.id.my_offer
                "visualizza-servizi" -> R.id.your_lines
                "dati-personali" -> R.id.my_profile
                else -> 0
            }

            val deepLinkId = extractDeepLinkId(uri)
            val wt_c       = uri.getQueryParameter("wt_c").orEmpty().ifEmpty { "undefined-path" }

            val consumed = run {
                // For an unknown destination, this shows a dialog with update and cancel buttons
                // whose OK runs DeepLinkOkCallback, logs a not-supported event and counts the link
                // as consumed.
                if (resIdToSelect == 0) {
                    ErrorDialogFragment::class.java.newInstance().apply {
                        arguments = bundleOf(
                            "MESSAGE_DIALOG_TITLE" to activity.getString(R.string.deep_link_destination_unknown_title),
                            "MESSAGE_DIALOG_DESCRIPTION" to activity.getString(R.string.deep_link_destination_unknown_message),
                            "MESSAGE_DIALOG_OK_BUTTON" to activity.getString(R.string.deep_link_update_button),
                            "MESSAGE_DIALOG_KO_BUTTON" to activity.getString(R.string.deep_link_cancel_button),
                        )
                    }.also { dialog ->
                        dialog.okCallback = DeepLinkOkCallback(activity)
                    }.let { dialog ->
                        activity.supportFragmentManager.beginTransaction()
                            .add(dialog, "dynamic_link_dialog")
                            .commit()
                    }
                    // Each analytics call sends wt_c under key 100 and appends the deep-link id to
                    // the event name.
                    AnalyticsTracker.trackEvent(
                        "dynamic_link_not_supported_" + deepLinkId,
                        wt_c?.let { mapOf(Pair(100, it)) } ?: mapOf())
                    return@run true
                }

                // "ricarica-sim" skips the login and offer checks. Every other destination needs a
                // logged-in user with a matching offer.
                if (extractDeepLinkId(uri) != "ricarica-sim") {
                    // Login check.
                    if (!isLoggedIn) {
                        showMessageDialog(
                            activity,
                            R.string.deep_link_login_required_title,
                            R.string.deep_link_login_required_message
                        )
                        // Returning false leaves pendingIntent set, so the same link is handled
                        // again on a later call.
                        return@run false
                    }

                    // Offer compatibility check.
                    val isOfferCompatible = when (extractDeepLinkId(uri)) {
                        "gestione-consumi-sim",
                        "verifica-consumi-sim",
                        "verifica-ricariche-sim" -> isPrepaidSim(offerEntity)

                        "verifica-consumi-fisso" -> !isPrepaidSim(offerEntity)

                        "fatture" -> offerEntity?.TYPE != TypeEnum.SIM

                        "dettaglio-offerta-sim" -> offerEntity?.TYPE == TypeEnum.SIM

                        else -> true
                    }

                    // "gestione-consumi-sim", "verifica-consumi-sim" and "verifica-ricariche-sim"
                    // need a prepaid SIM, "verifica-consumi-fisso" needs a non-prepaid offer,
                    // "fatture" a non-SIM offer and "dettaglio-offerta-sim" a SIM offer. A null
                    // offer passes only "verifica-consumi-fisso", "fatture", "visualizza-servizi"
                    // and "dati-personali".
                    if (!isOfferCompatible) {
                        showMessageDialog(
                            activity,
                            R.string.deep_link_unmanageable_title,
                            R.string.deep_link_unmanageable_message
                        )
                        AnalyticsTracker.trackEvent(
                            "dynamic_link_not_available_" + deepLinkId,
                            wt_c?.let { mapOf(Pair(100, it)) } ?: mapOf())
                        // An incompatible offer is reported once and counted as consumed, so it is
                        // not retried.
                        return@run true
                    }
                }

                // Every listed id uses title 0, which makes showMessageDialog use the default
                // title.
                val (titleResId, bodyResId) = when (extractDeepLinkId(uri)) {
                    "ricarica-sim" -> 0 to R.string.deep_link_ricarica_sim_message
                    "gestione-consumi-sim" -> 0 to R.string.deep_link_gestione_consumi_sim_message
                    "verifica-consumi-sim" -> 0 to R.string.deep_link_verifica_consumi_sim_message
                    "verifica-consumi-fisso" -> 0 to R.string.deep_link_verifica_consumi_fisso_message
                    "verifica-ricariche-sim" -> 0 to R.string.deep_link_verifica_ricariche_sim_message
                    "fatture" -> 0 to R.string.deep_link_fatture_message
                    "dettaglio-offerta-sim" -> 0 to R.string.deep_link_dettaglio_offerta_sim_message
                    "visualizza-servizi" -> 0 to R.string.deep_link_visualizza_servizi_message
                    "dati-personali" -> 0 to R.string.deep_link_dati_personali_message
                    else -> 0 to 0
                }

                // The dialog is shown before the item is selected, whatever onItemResult returns.
                showMessageDialog(activity, titleResId, bodyResId)
                // The caller's result decides both whether the handled event is sent and whether
                // pendingIntent is cleared.
                val isSuccessful = onItemResult(resIdToSelect)
                if (isSuccessful) {
                    AnalyticsTracker.trackEvent(
                        "dynamic_link_handled_" + deepLinkId,
                        wt_c?.let { mapOf(Pair(100, it)) } ?: mapOf())
                }
                return@run isSuccessful
            }
            if (consumed) {
                // After clearing, later handleDeepLink calls do nothing until a new intent is
                // stored.
                pendingIntent = null
            }
        }

        val linkProvider: FirebaseDynamicLinks = FirebaseDynamicLinks.getInstance()

        linkProvider.getDynamicLink(intent)
            .addOnSuccessListener(TaskExecutors.MAIN_THREAD, OnSuccessListener {
                // Success is delivered on the main thread because it shows dialogs and commits
                // fragment transactions. A result without a link does nothing and keeps
                // pendingIntent.
                onSuccessful(it.getLink() ?: return@OnSuccessListener)
            })
            .addOnFailureListener { onComplete() }
    }
}
