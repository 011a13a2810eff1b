package unnamed

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import com.google.android.material.navigation.NavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalletec.android.domain.entities.config.AppVersionMessage
import com.jalletec.android.domain.entities.request.EventTypeEnum
import com.jalletec.android.domain.entities.response.generic_webview.GenericWebViewResponse
import com.jalletec.android.domain.entities.response.get_all_offers.OfferEntity
import com.jalletec.android.domain.entities.response.get_all_offers.TypeEnum
import com.jalletec.android.my130.R
import com.jalletec.android.my130.utils.custom_views.JalletecWebView
import com.jalletec.android.my130.view.home_logged.HomeLoggedActivity
import com.jalletec.android.my130.view.home_not_logged.HomeNotLoggedActivity
import com.jalletec.android.my130.view.splash.SplashActivity

class UiEventRouter(private val kind: Int, private val target: Any) : Observer<Any?>,
    NavigationView.OnNavigationItemSelectedListener {
    override fun onChanged(value: Any?) = when (kind) {
        0 -> {
            // PrepaidSmsListFragment
            target as PrepaidSmsListFragment
            val offer = value as OfferEntity?
            if (offer != null) {
                when (target.sharedViewModel.selectedOffer?.PREPAID) {
                    "Y" -> target.requestTraffic(EventTypeEnum.Mobile_SMS)
                    else -> {
                        target.fragment = MyConsumptionsFragment().apply {
                            arguments = bundleOf()
                        }

                        target.activity.let {
                            (it as HomeLoggedActivity).supportFragmentManager.beginTransaction()
                                .replace(
                                    R.id.home_container,
                                    target.fragment,
                                    target.fragment::class.java.toString()
                                )
                                .commit()
                        }
                    }
                }
            }
            Unit
        }
        1 -> {
            // DataTrafficFragment
            target as DataTrafficFragment
            val offer = value as OfferEntity?
            if (offer != null) {
                when {
                    target.offersViewModel.selectedOffer?.PREPAID == "Y" -> {
                        target.fragment = MyConsumptionsFragment().apply {
                            arguments = bundleOf()
                        }

                        target.activity.let {
                            (it as HomeLoggedActivity).supportFragmentManager.beginTransaction()
                                .replace(
                                    R.id.home_container,
                                    target.fragment,
                                    target.fragment::class.java.toString()
                                )
                                .commit()
                        }
                    }
                    (target.offersViewModel.selectedOffer?.TYPE == TypeEnum.SIM) -> {
                        target.trackData()
                    }
                    else -> {
                        target.fragment = TrafficDetailsFragment().apply {
                            arguments = bundleOf()
                        }
                        target.activity.let {
                            (it as HomeLoggedActivity).supportFragmentManager.beginTransaction()
                                .replace(
                                    R.id.home_container,
                                    target.fragment,
                                    target.fragment::class.java.toString()
                                )
                                .commit()
                        }
                    }
                }
            }
            Unit
        }
        3 -> {
            // RechargeFragment
            target as RechargeFragment
            @Suppress("UNCHECKED_CAST")
            val resource = value as Resource<GenericWebViewResponse>?
            if (resource != null) {
                when (resource.status) {
                    Status.LOADING -> target.view?.findViewById<JalletecWebView>(
                        ViewIds.recharge_webView
                    )?.setProgressBarVisible(true)
                    Status.SUCCESS -> resource.data?.let {
                        // functionName is lateinit and may not have been set yet
                        val functionName = try {
                            target.functionName
                        } catch (e: UninitializedPropertyAccessException) {
                            null
                        }
                        if (functionName != null) {
                            target.view?.findViewById<JalletecWebView>(ViewIds.recharge_webView)?.notifyEvent(functionName, it)
                        } else {
                            val bundle = Bundle()
                            target.context?.let { context ->
                                FirebaseAnalytics.getInstance(context)
                                    .logEvent("recharge_function_name_not_initialized", bundle)
                            }
                            Toast.makeText(target.requireContext(), R.string.generic_error, Toast.LENGTH_LONG).show()
                        }
                    }
                    Status.ERROR -> {
                        FirebaseCrashlytics.getInstance().recordException(
                            Throwable("Api error (recharge), function: ${target.functionName}", resource.error)
                        )
                        target.view?.findViewById<JalletecWebView>(ViewIds.recharge_webView)?.setProgressBarVisible(false)
                        target.showError(resource.error, null)
                    }
                }
            }
            Unit
        }
        else -> {
            target as SplashActivity
            @Suppress("UNCHECKED_CAST")
            val updateInfo = value as Pair<String, AppVersionMessage>
            val currentVersion = updateInfo.first
            val info = updateInfo.second
            val builder = AlertDialog.Builder(target)
            builder.setTitle(info.title)
            var msg = info.description.replace("\$\$app_version\$\$", currentVersion)
            msg = msg.replace("\$\$app_name\$\$", target.getString(R.string.app_name_mytiscali))
            builder.setMessage(msg).setCancelable(true)
            builder.setPositiveButton(
                info.callToActionButton,
                DialogInterface.OnClickListener { dialog, _ ->
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(target.getString(R.string.store_url))
                    target.startActivity(intent)
                    dialog.dismiss()

                    target.finish()
                    target.overridePendingTransition(0, 0)
                    target.startActivity(target.intent)
                    target.overridePendingTransition(0, 0)
                })
            builder.setNegativeButton("Annulla", DialogInterface.OnClickListener { dialog, _ -> dialog.cancel()
                target.continueWithoutUpdate(Config().apply {
                    this.app_version = currentVersion
                })
            })
            val alert = builder.create()
            alert.show()
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        target as HomeNotLoggedActivity
        item.isChecked = true
        target.findViewById<DrawerLayout>(ViewIds.drawerLayout)
            .closeDrawers()
        NavigationUtils.hideKeyboard(target)

        target.handleNavigationItem(item.itemId)
        return true
    }
}
