/*
 * Each update reads the chosen SIM and bundle name. It shows the empty state at once when the SIM
 * or the login is missing, and otherwise requests the SIM's options and redraws from the matching
 * bundle. All ids in appWidgetIds get the same RemoteViews, rebuilt from scratch each time.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.RemoteViews
import com.jalletec.android.domain.entities.request.GetSimOptionsRequest
import com.jalletec.android.domain.entities.response.get_sim_options.GetSimOptionsBundle
import com.jalletec.android.domain.entities.response.get_sim_options.GetSimOptionsBundleElement
import com.jalletec.android.domain.entities.response.get_sim_options.GetSimOptionsResponse
import com.jalletec.android.domain.entities.response.get_sim_options.TrafficTypeEnum
import com.jalletec.android.my130.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Home-screen widget of a prepaid SIM's bundle. The SIM and the bundle chosen in the widget
 * settings are read back ([GetSimWidgetUseCase]), that SIM's options are asked for
 * ([GetPrepaidSimOptionsUseCase]) and the widget shows the bundle's remaining and total amounts. With no
 * SIM chosen, or no login, it shows the empty state. Subclasses name the layout.
 */
abstract class BaseWidgetProvider : AppWidgetProvider(), KoinComponent {

    abstract fun getLayoutId(): Int

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // The use case is called with null; its result destructures into the SIM and the bundle
        // name.
        val (sim, bundleName) = get<GetSimWidgetUseCase>()(null)
        val sessionManager = get<SessionManager>()
        val loginResponse = sessionManager.loginResponse
        val authentication = loginResponse.authentication
        // An empty SIM or a missing authentication never reaches the network; the widget shows the
        // empty state straight away.
        if (sim.isEmpty() || authentication == null) {
            appWidgetManager.updateAppWidget(appWidgetIds, bundleViews(context, sim, null))
            return
        }
        val request = GetSimOptionsRequest(authentication.id, authentication.cust, loginResponse.userMail, sim)
        UseCaseSubscription(get<GetPrepaidSimOptionsUseCase>(), request, object : Observable.Subscriber<GetSimOptionsResponse>() {
            override fun onNext(value: GetSimOptionsResponse) {
                // Bundles are matched by exact Name; with no list or no match the bundle is null
                // and the widget falls back to the empty state.
                val bundle = value.data?.BundleList?.Bundle?.firstOrNull { it.Name == bundleName }
                appWidgetManager.updateAppWidget(appWidgetIds, bundleViews(context, sim, bundle))
            }

            override fun onError(e: Throwable) {
                // A failed request only logs; the widget keeps whatever it showed before.
                Log.e("BaseWidgetProvider", "SIM options not loaded", e)
            }
        }).invoke()
    }

    /** The widget for [sim] showing [bundle]; without a bundle, the empty state. */
    private fun bundleViews(context: Context, sim: String, bundle: GetSimOptionsBundle?): RemoteViews {
        val views = RemoteViews(context.packageName, getLayoutId())
        // Both visibilities are set on every build, so without a bundle only layout_no_num shows
        // and with one only group_bundle.
        views.setViewVisibility(ViewIds.layout_no_num, if (bundle == null) View.VISIBLE else View.GONE)
        views.setViewVisibility(ViewIds.group_bundle, if (bundle == null) View.GONE else View.VISIBLE)
        if (bundle != null) {
            views.setTextViewText(ViewIds.msisdn, sim)
            views.setTextViewText(ViewIds.offerName, bundle.Name)
            val elements = bundle.BundleElement.orEmpty()
            // Only the first element of each traffic type is shown; an element of any other type
            // is not shown at all.
            setAmounts(context, views, ViewIds.voiceProgress, elements.firstOrNull { it.TrafficType == TrafficTypeEnum.VOCE })
            setAmounts(context, views, ViewIds.smsProgress, elements.firstOrNull { it.TrafficType == TrafficTypeEnum.SMS })
            setAmounts(context, views, ViewIds.internetProgress, elements.firstOrNull { it.TrafficType == TrafficTypeEnum.DATI })
        }
        return views
    }

    /** Shows the element's remaining and total amounts in [viewId], or hides it without one. */
    private fun setAmounts(context: Context, views: RemoteViews, viewId: Int, element: GetSimOptionsBundleElement?) {
        views.setViewVisibility(viewId, if (element == null) View.GONE else View.VISIBLE)
        if (element != null) {
            // Unlimited elements show a fixed string instead of the numbers; otherwise
            // widget_amounts is formatted with AvailableAmount, Threshold and Unit, in that order.
            val amounts = if (element.isUnlimited()) {
                context.getString(R.string.sim_options_unlimited_amount)
            } else {
                context.getString(R.string.widget_amounts, element.AvailableAmount, element.Threshold, element.Unit)
            }
            views.setTextViewText(viewId, "${element.typeLbl}: $amounts")
        }
    }
}
