/*
 * Holds the traffic screen's state and starts the SIM, IP and recharge requests through the base
 * execute helper, passing each one the LiveData that receives its Resource results.
 * requestSimTraffic removes duplicate calls for the same offer, period and event type, using
 * lastRequestKey and requestedEventTypes. Callers set startDate and endDate, which formatDateRange
 * reads to build an Italian period label. The traffic and result-set lists are only held here and
 * are never written by this class.
 */
package unnamed

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.jalletec.android.domain.entities.request.EventTypeEnum
import com.jalletec.android.domain.entities.request.GetIpTrafficRequest
import com.jalletec.android.domain.entities.request.GetSIMTrafficRequest
import com.jalletec.android.domain.entities.response.generic_webview.GenericWebViewResponse
import com.jalletec.android.domain.entities.response.get_all_offers.OfferEntity
import com.jalletec.android.domain.entities.response.get_postpaid_traffic.GetIpTrafficResponse
import com.jalletec.android.domain.entities.response.get_postpaid_traffic.Traffic
import com.jalletec.android.domain.entities.response.get_prepaid_traffic.GetSIMTrafficResponse
import com.jalletec.android.domain.entities.response.get_prepaid_traffic.GetSIMTrafficResultSet1
import com.jalletec.android.domain.entities.response.get_prepaid_traffic.GetSIMTrafficResultSet2
import com.jalletec.android.domain.entities.response.get_prepaid_traffic.GetSIMTrafficResultSet4
import com.jalletec.android.domain.entities.response.get_prepaid_traffic.GetSIMTrafficResultSet6
import com.jalletec.android.domain.entities.response.login.LoginResponse
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class TrafficDetailsViewModel(
    private val getSIMTrafficUseCase: SimTrafficUseCase,
    private val getIpTrafficUseCase: IpTrafficUseCase,
    private val getGenericWebViewApiCallUseCase: GenericWebViewUseCase
) : BaseUseCaseViewModel() {

    //region LIVEDATA
    val simTrafficResult = MutableLiveData<Resource<GetSIMTrafficResponse>>()
    /**
     * The six-month recharge request writes here, so its results stay apart from simTrafficResult.
     */
    val simTrafficAltResult = MutableLiveData<Resource<GetSIMTrafficResponse>>()
    val ipTrafficResult = MutableLiveData<Resource<GetIpTrafficResponse>>()
    //endregion

    var trafficList = emptyList<Traffic>()
    var trafficListPrevious = emptyList<Traffic>()
    var trafficListCurrent = emptyList<Traffic>()
    var smsTraffic: List<Traffic> = emptyList()
    /**
     * Records from the numbered result sets of the SIM traffic response, held for the screen.
     */
    var resultSet1Records: List<GetSIMTrafficResultSet1.Record1Data> = emptyList()
    var resultSet2Records: List<GetSIMTrafficResultSet2.Record2Data> = emptyList()
    var resultSet4Records: List<GetSIMTrafficResultSet4.Record4Data> = emptyList()
    var resultSet6Records: List<GetSIMTrafficResultSet6.Record6Data> = emptyList()

    val genericWebViewResult = MutableLiveData<Resource<GenericWebViewResponse>>()

    /**
     * Asset id, start date and end date of the last SIM traffic request, joined into one string;
     * when the key changes, requestedEventTypes is cleared.
     */
    var lastRequestKey = ""
    /**
     * String forms of the event types already sent for the current lastRequestKey.
     */
    var requestedEventTypes = ArrayList<String>()

    /**
     * Both are parsed by formatDateRange; an empty or unparsable value shows as today there.
     */
    var startDate = ""
    var endDate = ""

    /**
     * Sends the IP traffic request into ipTrafficResult only when the user has authentication; the
     * offer's number, billing and PARTNUM are null when no offer is given. Unlike
     * requestSimTraffic, it neither removes duplicates nor posts Loading first.
     */
    fun requestIpTraffic(start: String, end: String, typeDetail: String?, userData: LoginResponse, selectedNumber: OfferEntity?, bundle: String?) {
        userData.authentication?.let { authentication ->
            execute(
                getIpTrafficUseCase, ipTrafficResult, GetIpTrafficRequest(
                    authentication.id,
                    authentication.cust,
                    userData.userMail,
                    selectedNumber?.attr_Numeroditelefono,
                    selectedNumber?.BILLING,
                    userData.info?.organization,
                    selectedNumber?.PARTNUM,
                    start,
                    end,
                    null,
                    typeDetail,
                    bundle,
                    null
                )
            )
        }
    }

    /**
     * Builds the Italian label for the startDate to endDate period, parsing both with pattern. The
     * start drops the parts it shares with the end: days 03 and 20 of May give "dal 03 al 20
     * maggio" plus the year, and April 03 to May 20 gives "dal 03 aprile al 20 maggio" plus the
     * year.
     */
    fun formatDateRange(pattern: String): String {
        val startDateCal = Calendar.getInstance().apply {
            try {
                // A parse failure or a null result falls back to the current date instead of
                // failing.
                time = SimpleDateFormat(pattern, Locale.ITALY).parse(startDate) ?: Date()
            } catch (e: Exception) {
                time = Date()
            }
        }

        val endDateCal = Calendar.getInstance().apply {
            try {
                time = SimpleDateFormat(pattern, Locale.ITALY).parse(endDate) ?: Date()
            } catch (e: Exception) {
                time = Date()
            }
        }

        // Month alone is not enough, because the same month in different years must still print
        // the start year.
        val isSameYear = startDateCal.get(Calendar.YEAR) == endDateCal.get(Calendar.YEAR)
        val isSameMonth = startDateCal.get(Calendar.MONTH) == endDateCal.get(Calendar.MONTH)
        val patternStartDate = when {
            isSameMonth && isSameYear -> "dd"
            isSameYear -> "dd MMMM"
            else -> "dd MMMM yyyy"
        }

        val start = SimpleDateFormat(patternStartDate, Locale.ITALY).format(startDateCal.time)
        val end = SimpleDateFormat("dd MMMM yyyy", Locale.ITALY).format(endDateCal.time)

        return String.format("dal %s al %s", start, end)
    }

    /**
     * Asks the recharges of [offer]'s SIM in the last six months (the span the period pickers
     * allow) into simTrafficAltResult; nothing is sent without authentication.
     */
    fun requestRecharges(loginResponse: LoginResponse, offer: OfferEntity?) {
        // Both bounds are sent as yyyy-MM-dd strings.
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.ITALY)
        val end = Date()
        val start = Calendar.getInstance().apply {
            time = end
            // Calendar.add clamps the day, so the last day of August minus six months lands on the
            // last day of February.
            add(Calendar.MONTH, -6)
        }.time
        loginResponse.authentication?.let { authentication ->
            execute(getSIMTrafficUseCase, simTrafficAltResult, GetSIMTrafficRequest(
                authentication.id,
                authentication.cust,
                loginResponse.userMail,
                offer?.attr_Numeroditelefono,
                offer?.BILLING,
                format.format(start),
                format.format(end),
                EventTypeEnum.Mobile_Recharge
            ))
        }
    }

    /**
     * Sends a SIM traffic request for one event type unless the same offer, period and type were
     * already sent. For example, asking for type A then type B for one period sends two requests,
     * and asking for A again sends none until the offer or period changes. The type is recorded
     * before the authentication check, so a call without authentication still counts as sent.
     */
    fun requestSimTraffic(startDate: String, endDate: String, eventTypeEnum: EventTypeEnum, loginResponse: LoginResponse, offer: OfferEntity?) {
        Log.d("TESTCLA----", "TrafficDetailsViewModel: getSIMTraffic: ($eventTypeEnum)$lastRequestKey/${offer?.ASSETID}$startDate$endDate")
        if (lastRequestKey != "${offer?.ASSETID}$startDate$endDate") {
            lastRequestKey = "${offer?.ASSETID}$startDate$endDate"
            requestedEventTypes.clear()
        }
        if (!requestedEventTypes.contains("$eventTypeEnum")) {
            requestedEventTypes.add("$eventTypeEnum")
            Log.d("TESTCLA----", "TrafficDetailsViewModel: getSIMTraffic: CALL($eventTypeEnum)")

            // Observers get Loading before execute starts the request.
            loginResponse.authentication?.let { authentication ->

                simTrafficResult.value = Resource.Loading()

                execute(getSIMTrafficUseCase, simTrafficResult, GetSIMTrafficRequest(
                    authentication.id,
                    authentication.cust,
                    loginResponse.userMail,
                    offer?.attr_Numeroditelefono,
                    offer?.BILLING,
                    startDate,
                    endDate,
                    eventTypeEnum
                ))
            }
        }
    }

}
