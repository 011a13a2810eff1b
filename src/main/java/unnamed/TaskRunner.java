/*
 * Gathers many unrelated callbacks in one class: it implements a LiveData Observer, a Tasks
 * Continuation, a transport-runtime critical section and ResponseDispatcher, and each entry point
 * switches on kind to pick one branch. The constructor captures a target object and an argument.
 * Each branch casts both to the types it expects, so a kind paired with the wrong objects fails
 * with ClassCastException when the callback runs. Observer branches update fragments, and
 * continuation branches keep Remote Config and messaging state. Critical-section branches work on
 * the uploader's stores, and dispatcher branches call an API client and push the result into a
 * ResultEmitter. Instances have no mutable fields, and any locking is on the target objects or
 * their members.
 */
package unnamed;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.RequestDeduplicator;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigServerException;
import com.jalletec.android.domain.entities.request.ChangePasswordRequest;
import com.jalletec.android.domain.entities.request.EnvironmentServerRequest;
import com.jalletec.android.domain.entities.request.GenericRequestMsisdn;
import com.jalletec.android.domain.entities.request.GetDealersRequest;
import com.jalletec.android.domain.entities.request.GetIpTrafficRequest;
import com.jalletec.android.domain.entities.request.GetSIMTrafficRequest;
import com.jalletec.android.domain.entities.request.GetSimOptionsRequest;
import com.jalletec.android.domain.entities.request.GetTtmTicketsRequest;
import com.jalletec.android.domain.entities.request.MyopenDeletePlannedRequest;
import com.jalletec.android.domain.entities.request.PushRequest;
import com.jalletec.android.domain.entities.request.RecoveryRequest;
import com.jalletec.android.domain.entities.request.RegistrationRequest;
import com.jalletec.android.domain.entities.request.SatispayChargeStatusRequest;
import com.jalletec.android.domain.entities.request.SetAccountInfoRequest;
import com.jalletec.android.domain.entities.response.ChangePasswordResponse;
import com.jalletec.android.domain.entities.response.GenericResponse;
import com.jalletec.android.domain.entities.response.RecoveryResponse;
import com.jalletec.android.domain.entities.response.generic_webview.GenericWebViewResponse;
import com.jalletec.android.domain.entities.response.get_all_offers.OfferEntity;
import com.jalletec.android.domain.entities.response.get_all_offers.TypeEnum;
import com.jalletec.android.domain.entities.response.get_postpaid_traffic.GetIpTrafficResponse;
import com.jalletec.android.domain.entities.response.get_prepaid_traffic.GetSIMTrafficResponse;
import com.jalletec.android.domain.entities.response.get_sim_options.GetSimOptionsResponse;
import com.jalletec.android.domain.entities.response.get_ttm_tickets.GetTtmTicketsResponse;
import com.jalletec.android.domain.entities.response.login.Authentication;
import com.jalletec.android.domain.entities.response.login.Info;
import com.jalletec.android.domain.entities.response.login.LoginResponse;
import com.jalletec.android.domain.entities.response.myopen_delete_planned.MyopenDeletePlannedResponse;
import com.jalletec.android.domain.entities.response.satispay_charge_id_status.SatispayChargeStatusResponse;
import com.jalletec.android.domain.entities.response.setaccountinfo.SetAccountInfoResponse;
import com.jalletec.android.domain.exception.NetworkOperationException;
import com.jalletec.android.my130.utils.custom_views.JalletecWebView;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Each interface method uses its own kind values: execute handles 0 and 1, then handles 3 to 5,
 * sendResponse handles 8 to 20 and onChanged handles 22. Any other value falls into that method's
 * default branch.
 */
public final class TaskRunner implements Observer, Continuation, SynchronizationGuard.CriticalSection, ResponseDispatcher {
    // Selects which of the merged callbacks this instance runs.
    public final int kind;
    /**
     * The object the selected branch acts on, such as a fragment, use case, uploader or Remote
     * Config client; each branch casts it itself.
     */
    public final Object target;
    /**
     * The value captured with target, such as a request, task, map, date, key, token, child
     * fragment or web view, depending on kind.
     */
    public final Object argument;

    /**
     * Parameters come in the order target, kind, argument, which differs from the field order.
     */
    public TaskRunner(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * The continuation body for the realtime connection. Target is the realtime client, and
     * argument is the task that opened the HTTP connection, not the task passed to then. Its
     * outcome never shows in the returned task; it goes to the client's backoff, retry and
     * error-propagation calls in the finally block.
     */
    private final Task handleRealtimeConnection() {
        com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient client = (com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient) this.target;
        Task task = (Task) this.argument;
        // Throws NullPointerException when target is null, before the client's state is touched.
        client.getClass();
        // Both stay null when the task failed or when no response code could be read. The finally
        // block treats a null responseCode as a retryable failure.
        HttpURLConnection connection = null;
        Integer responseCode = null;
        try {
            // A failed task becomes an IOException, so it takes the same catch path as a
            // connection error and isHttpConnectionRunning is never set to true.
            if (!task.isSuccessful()) {
                throw new IOException(task.getException());
            }
            // The flag is set here and cleared in finally, and both writes hold the client's
            // monitor.
            synchronized (client) {
                client.isHttpConnectionRunning = true;
            }
            connection = (HttpURLConnection) task.getResult();
            // getResponseCode can throw IOException. responseCode then stays null, so the attempt
            // is logged and later counted as retryable.
            responseCode = connection.getResponseCode();
            if (responseCode.intValue() == 200) {
                synchronized (client) {
                    // Only a 200 reaches this reset, the metadata call below and the stream
                    // handling in startAutoRefresh; any other code skips all three.
                    client.httpRetriesRemaining = 8;
                }
                // Clears the stored realtime backoff to 0 and NO_BACKOFF_TIME before the stream is
                // passed on.
                client.metadataClient.setRealtimeBackoffMetadata(0, com.google.firebase.remoteconfig.internal.ConfigMetadataClient.NO_BACKOFF_TIME);
                // The open connection goes to startAutoRefresh only after the retry counter and
                // the backoff metadata have been reset.
                client.startAutoRefresh(connection).listenForNotifications();
            }
        } catch (IOException e) {
            // The exception is logged and swallowed, and the finally block still chooses between
            // retry and error.
            Log.d("FirebaseRemoteConfig", "Exception connecting to real-time RC backend. Retrying the connection...", e);
        } finally {
            // Runs on every exit from the try, whether or not a connection was obtained, and
            // before the running flag is cleared.
            com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient.closeRealtimeHttpStream(connection);
            synchronized (client) {
                client.isHttpConnectionRunning = false;
            }
            // No response code at all counts as retryable.
            boolean retryable = responseCode == null
                    || com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient.isStatusCodeRetryable(responseCode);
            if (retryable) {
                // getClass() only null-checks clock before the call below.
                client.clock.getClass();
                // Records the current wall-clock time as the last failed stream connection, then
                // falls through to the retry below.
                client.updateBackoffMetadataWithLastFailedStreamConnectionTime(new Date(System.currentTimeMillis()));
            }
            // When retryable is false, responseCode is non-null, so unboxing here cannot throw. A
            // 200 goes to retryHttpConnectionWhenBackoffEnds() like a retryable code.
            if (!retryable && responseCode.intValue() != 200) {
                // The default message carries the numeric code; for example, a code of 404 ends it
                // with "HTTP status code: 404".
                String message = String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d", responseCode);
                if (responseCode.intValue() == 403) {
                    // For 403, the text parsed from the connection's error stream replaces the
                    // default message. connection is non-null here because a response code was
                    // read from it.
                    message = com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient.parseForbiddenErrorResponseMessage(connection.getErrorStream());
                }
                // The failure is reported through propagateErrors with the HTTP code and is not retried.
                client.propagateErrors(new FirebaseRemoteConfigServerException(responseCode.intValue(), message, FirebaseRemoteConfigException.Code.CONFIG_UPDATE_STREAM_ERROR));
            } else {
                // Reached for retryable codes, for a missing code and for 200.
                client.retryHttpConnectionWhenBackoffEnds();
            }
        }
        // When no unchecked exception escapes, the continuation returns an already completed task
        // with a null result, so chained work cannot tell success from failure.
        return Tasks.forResult(null);
    }

    /**
     * Kind 22 treats obj as the selected OfferEntity. Any other kind treats obj as a Resource for
     * the offer web view.
     */
    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 22: {
                // target is the observing fragment, and argument is the child fragment to remove
                // when the offer is a SIM offer.
                InvoiceDetailFragment fragment = (InvoiceDetailFragment) this.target;
                Fragment childFragment = (Fragment) this.argument;
                OfferEntity offerEntity = (OfferEntity) obj;
                // Each check throws when its captured value is null, before obj is read.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(childFragment, "$fragment");
                // SIM offers have no invoices, so the captured invoice list closes; every other type
                // loads invoices instead.
                if (offerEntity.getTYPE() == TypeEnum.SIM) {
                    androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
                    // With no activity attached, nothing is closed.
                    if (activity != null) {
                        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                        // A null manager skips the removal. commit() schedules the transaction
                        // rather than running it immediately.
                        if (supportFragmentManager != null) {
                            androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                            transaction.remove(childFragment);
                            transaction.commit();
                        }
                    }
                } else {
                    // A single instant, date, is both the end of the window and the base from
                    // which the start is derived.
                    Calendar calendar = Calendar.getInstance();
                    Date date = new Date();
                    calendar.setTime(date);
                    // Calendar clamps the day, so starting on a 31st
                    // gives the last day of a shorter month.
                    calendar.add(Calendar.MONTH, -6);
                    // time is the start of the window: six months before date, at the same time of
                    // day.
                    Date time = calendar.getTime();
                    Intrinsics.checkNotNullExpressionValue(time, "c.time");
                    // With this pattern, both bounds read as two-digit day, two-digit month and
                    // four-digit year, separated by slashes.
                    String format = new SimpleDateFormat("dd/MM/yyyy", Locale.ITALY).format(time);
                    Intrinsics.checkNotNullExpressionValue(format, "SimpleDateFormat(\"dd/MM/\u2026.ITALY).format(startDate)");
                    String format2 = new SimpleDateFormat("dd/MM/yyyy", Locale.ITALY).format(date);
                    Intrinsics.checkNotNullExpressionValue(format2, "SimpleDateFormat(\"dd/MM/\u2026le.ITALY).format(endDate)");
                    InvoicesViewModel viewModel = fragment.getViewModel();
                    String attr_Numeroditelefono = offerEntity.getAttr_Numeroditelefono();
                    // The number falls back from the phone-number attribute to the offer's second
                    // number attribute, then to an empty string, so loadInvoices never receives
                    // null here.
                    if (attr_Numeroditelefono == null) {
                        attr_Numeroditelefono = offerEntity.getAttr_CLIJalletec();
                        if (attr_Numeroditelefono == null) {
                            attr_Numeroditelefono = "";
                        }
                    }
                    // Arguments are the number, the host's stored login, the offer, then the start
                    // string and the end string.
                    viewModel.loadInvoices(attr_Numeroditelefono, fragment.getHostViewModel().getLoginResponse(), offerEntity, format, format2);
                }
                return;
            }
            default: {
                // target is the offer fragment, argument is the web view that receives results,
                // and obj is the Resource emitted by the observed data.
                MyOfferFragment myOfferFragment = (MyOfferFragment) this.target;
                JalletecWebView jalletecWebView = (JalletecWebView) this.argument;
                Resource webViewResult = (Resource) obj;
                Intrinsics.checkNotNullParameter(myOfferFragment, "this$0");
                // A null Resource is ignored and leaves the loading state unchanged.
                if (webViewResult != null) {
                    // Branches on the status ordinal. 0 turns loading on; 1 turns it off and
                    // forwards the data; 2 turns it off and shows the error. Any other ordinal
                    // does nothing.
                    int statusOrdinal = HttpHelper.ordinal(webViewResult.getStatus());
                    if (statusOrdinal != 0) {
                        if (statusOrdinal != 1) {
                            if (statusOrdinal == 2) {
                                myOfferFragment.setLoading(false);
                                myOfferFragment.showError(webViewResult.getError(), null);
                            }
                        } else {
                            myOfferFragment.setLoading(false);
                            // Data is forwarded only while a pending URL is set. With none, the
                            // result is dropped once loading has been turned off.
                            String str = myOfferFragment.getPendingUrl();
                            if (str != null) {
                                Object data = webViewResult.getData();
                                // For ordinal 1 with a pending URL, a null payload throws here
                                // instead of reaching the web view.
                                Intrinsics.checkNotNull(data);
                                jalletecWebView.notifyEvent(str, (GenericWebViewResponse) data);
                            }
                        }
                    } else {
                        myOfferFragment.setLoading(true);
                    }
                }
                return;
            }
        }
    }

    /**
     * Runs as a synchronization-guard critical section. The value returned here is the section's
     * result.
     */
    @Override
    public final Object execute() {
        // Kinds 0 and 1 delegate to the uploader's event store; every other kind reports dropped events from
        // argument.
        switch (this.kind) {
            case 0: {
                // Returns the stored event batch for the captured transport context.
                Uploader uploader = (Uploader) this.target;
                TransportContext transportContext = (TransportContext) this.argument;
                return uploader.eventStore.loadBatch(transportContext);
            }
            case 1: {
                Uploader uploader = (Uploader) this.target;
                // argument holds the events to mark as successful. The branch returns null.
                Iterable iterable = (Iterable) this.argument;
                uploader.eventStore.recordSuccess(iterable);
                return null;
            }
            default: {
                Uploader uploader = (Uploader) this.target;
                Map counts = (Map) this.argument;
                // Null-checks the uploader before the loop.
                uploader.getClass();
                // Each entry is a String key with an Integer count. An empty map records nothing,
                // and a null count fails on intValue().
                for (Map.Entry entry : (Set<Map.Entry>) counts.entrySet()) {
                    // Every entry is filed under the same INVALID_PAYLOD reason.
                    uploader.clientHealthMetricsStore.recordLogEventDropped(((Integer) entry.getValue()).intValue(), LogEventDropped.Reason.INVALID_PAYLOD, (String) entry.getKey());
                }
                return null;
            }
        }
    }

    /**
     * result is the finished task this continuation is chained to. Kinds 3 and 5 return it
     * unchanged, kind 4 returns a new fetch task, and the rest ignore it.
     */
    @Override
    public final Object then(Task result) {
        switch (this.kind) {
            case 3: {
                // Removes the key from getTokenRequests while holding the deduplicator's monitor.
                // It then passes the finished task through, so later continuations see its
                // original result or failure.
                RequestDeduplicator deduplicator = (RequestDeduplicator) this.target;
                String key = (String) this.argument;
                synchronized (deduplicator) {
                    deduplicator.getTokenRequests.remove(key);
                }
                return result;
            }
            case 4: {
                com.google.firebase.remoteconfig.internal.ConfigFetchHandler fetchHandler = (com.google.firebase.remoteconfig.internal.ConfigFetchHandler) this.target;
                Map headers = (Map) this.argument;
                // Passes the finished task, 0L and the captured headers. The task returned by
                // fetchIfCacheExpiredAndNotThrottled becomes this continuation's result.
                return fetchHandler.fetchIfCacheExpiredAndNotThrottled(result, 0L, headers);
            }
            case 5: {
                com.google.firebase.remoteconfig.internal.ConfigFetchHandler fetchHandler = (com.google.firebase.remoteconfig.internal.ConfigFetchHandler) this.target;
                // argument is the timestamp stored as last_fetch_time_in_millis when the task
                // succeeded.
                Date date = (Date) this.argument;
                fetchHandler.getClass();
                // Status written: -1 plus the time when the task succeeded, 2 for a throttled failure,
                // 1 for any other exception. Without success or an exception nothing is written. Only
                // the first case updates last_fetch_time_in_millis, and apply() persists
                // asynchronously.
                if (result.isSuccessful()) {
                    com.google.firebase.remoteconfig.internal.ConfigMetadataClient metadataClient = fetchHandler.frcMetadata;
                    // Each of the three metadata writes holds frcInfoLock while it edits.
                    synchronized (metadataClient.frcInfoLock) {
                        metadataClient.frcMetadata.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", date.getTime()).apply();
                    }
                } else {
                    Exception exception = result.getException();
                    if (exception != null) {
                        if (exception instanceof FirebaseRemoteConfigFetchThrottledException) {
                            com.google.firebase.remoteconfig.internal.ConfigMetadataClient metadataClient = fetchHandler.frcMetadata;
                            synchronized (metadataClient.frcInfoLock) {
                                metadataClient.frcMetadata.edit().putInt("last_fetch_status", 2).apply();
                            }
                        } else {
                            com.google.firebase.remoteconfig.internal.ConfigMetadataClient metadataClient = fetchHandler.frcMetadata;
                            synchronized (metadataClient.frcInfoLock) {
                                metadataClient.frcMetadata.edit().putInt("last_fetch_status", 1).apply();
                            }
                        }
                    }
                }
                // Returns the input task itself, so the bookkeeping does not change what later
                // continuations receive.
                return result;
            }
            default:
                // Any kind other than 3, 4 or 5 runs the realtime handler, which reads its task
                // from argument rather than from result.
                return handleRealtimeConnection();
        }
    }

    /**
     * Each branch casts target to a use case and argument to its request, then calls one method on
     * the use case's apiRepository. An exception from that call leaves the method before anything
     * is emitted.
     */
    @Override
    public final void sendResponse(Observable.ResultEmitter resultEmitter) throws NetworkOperationException {
        switch (this.kind) {
            case 12:
                // The credit response is emitted as returned; its ok flag and message are not read
                // here.
                GetSIMCreditUseCase msisdnRequestUseCase = (GetSIMCreditUseCase) this.target;
                GenericRequestMsisdn genericRequestMsisdn = (GenericRequestMsisdn) this.argument;
                Intrinsics.checkNotNullParameter(msisdnRequestUseCase, "this$0");
                ApiClient apiClient = msisdnRequestUseCase.apiRepository;
                // checkNotNull throws when no request was captured, before the API is called; the
                // other branches follow the same pattern.
                Intrinsics.checkNotNull(genericRequestMsisdn);
                resultEmitter.emit(apiClient.getSimCredit(genericRequestMsisdn));
                break;
            case 8:
                ChangePasswordUseCase changePasswordUseCase = (ChangePasswordUseCase) this.target;
                ChangePasswordRequest changePasswordRequest = (ChangePasswordRequest) this.argument;
                Intrinsics.checkNotNullParameter(changePasswordUseCase, "this$0");
                // The stored login must not be null here. Without an Authentication nothing is
                // sent and the subscriber gets an error.
                LoginResponse loginResponse = changePasswordUseCase.sharedPreferencesRepository.getLoginResponse();
                Authentication authentication = loginResponse.getAuthentication();
                if (authentication != null) {
                    Intrinsics.checkNotNull(changePasswordRequest);
                    // Overwrites whatever the caller set: id and cnum come from the stored
                    // Authentication, and name comes from the login's user mail.
                    changePasswordRequest.setId(authentication.getId());
                    changePasswordRequest.setCnum(authentication.getCust());
                    changePasswordRequest.setName(loginResponse.getUserMail());
                    ChangePasswordResponse changePasswordResponse = changePasswordUseCase.apiRepository.changePassword(changePasswordRequest);
                    Analytics.emitResult(resultEmitter, changePasswordResponse.getOk(), changePasswordResponse.getMessage(), changePasswordResponse);
                    break;
                }
                resultEmitter.onError(new IllegalStateException());
                break;
            case 9:
                GetEnvironmentServerUseCase getEnvironmentServerUseCase = (GetEnvironmentServerUseCase) this.target;
                EnvironmentServerRequest environmentServerRequest = (EnvironmentServerRequest) this.argument;
                Intrinsics.checkNotNullParameter(getEnvironmentServerUseCase, "this$0");
                ApiClient apiClient2 = getEnvironmentServerUseCase.apiRepository;
                Intrinsics.checkNotNull(environmentServerRequest);
                // Like case 12, the response goes to emit without reading ok or message.
                resultEmitter.emit(apiClient2.checkEnvironmentServer(environmentServerRequest));
                break;
            case 10:
                GetDealersUseCase getDealersUseCase = (GetDealersUseCase) this.target;
                GetDealersRequest getDealersRequest = (GetDealersRequest) this.argument;
                Intrinsics.checkNotNullParameter(getDealersUseCase, "this$0");
                ApiClient apiClient3 = getDealersUseCase.apiRepository;
                Intrinsics.checkNotNull(getDealersRequest);
                resultEmitter.emit(apiClient3.getDealers(getDealersRequest));
                break;
            case 11:
                IpTrafficUseCase getIpTrafficUseCase = (IpTrafficUseCase) this.target;
                GetIpTrafficRequest getIpTrafficRequest = (GetIpTrafficRequest) this.argument;
                Intrinsics.checkNotNullParameter(getIpTrafficUseCase, "this$0");
                ApiClient apiClient4 = getIpTrafficUseCase.apiRepository;
                Intrinsics.checkNotNull(getIpTrafficRequest);
                // From here on, most branches hand the response's ok flag and message to
                // Analytics.emitResult together with the response itself.
                GetIpTrafficResponse getIpTrafficResponse = apiClient4.getIpTraffic(getIpTrafficRequest);
                Analytics.emitResult(resultEmitter, getIpTrafficResponse.getOk(), getIpTrafficResponse.getMessage(), getIpTrafficResponse);
                break;
            case 13:
                SimTrafficUseCase getSimTrafficUseCase = (SimTrafficUseCase) this.target;
                GetSIMTrafficRequest getSIMTrafficRequest = (GetSIMTrafficRequest) this.argument;
                Intrinsics.checkNotNullParameter(getSimTrafficUseCase, "this$0");
                ApiClient apiClient5 = getSimTrafficUseCase.apiRepository;
                Intrinsics.checkNotNull(getSIMTrafficRequest);
                GetSIMTrafficResponse getSIMTrafficResponse = apiClient5.getSimTraffic(getSIMTrafficRequest);
                Analytics.emitResult(resultEmitter, getSIMTrafficResponse.getOk(), getSIMTrafficResponse.getMessage(), getSIMTrafficResponse);
                break;
            case 14:
                GetSimOptionsUseCase getSimOptionsUseCase = (GetSimOptionsUseCase) this.target;
                GetSimOptionsRequest getSimOptionsRequest = (GetSimOptionsRequest) this.argument;
                Intrinsics.checkNotNullParameter(getSimOptionsUseCase, "this$0");
                ApiClient apiClient6 = getSimOptionsUseCase.apiRepository;
                Intrinsics.checkNotNull(getSimOptionsRequest);
                GetSimOptionsResponse getSimOptionsResponse = apiClient6.getSimOptions(getSimOptionsRequest);
                Analytics.emitResult(resultEmitter, getSimOptionsResponse.getOk(), getSimOptionsResponse.getMessage(), getSimOptionsResponse);
                break;
            case 15:
                GetTtmTicketsUseCase getTtmTicketsUseCase = (GetTtmTicketsUseCase) this.target;
                GetTtmTicketsRequest getTtmTicketsRequest = (GetTtmTicketsRequest) this.argument;
                Intrinsics.checkNotNullParameter(getTtmTicketsUseCase, "this$0");
                ApiClient apiClient7 = getTtmTicketsUseCase.apiRepository;
                Intrinsics.checkNotNull(getTtmTicketsRequest);
                GetTtmTicketsResponse getTtmTicketsResponse = apiClient7.getTtmTickets(getTtmTicketsRequest);
                Analytics.emitResult(resultEmitter, getTtmTicketsResponse.getOk(), getTtmTicketsResponse.getMessage(), getTtmTicketsResponse);
                break;
            case 16:
                ApiStringUseCase sendPushUseCase = (ApiStringUseCase) this.target;
                String token = (String) this.argument;
                Intrinsics.checkNotNullParameter(sendPushUseCase, "this$0");
                // The stored login is dereferenced without a null check. Unlike case 8, a missing
                // Authentication returns without calling the emitter.
                LoginResponse pushLoginResponse = sendPushUseCase.sharedPreferencesRepository.getLoginResponse();
                Authentication pushAuthentication = pushLoginResponse.getAuthentication();
                if (pushAuthentication != null) {
                    // The request is built from the stored id, cust and mail plus the captured
                    // token; argument here is the token string, not a request object.
                    GenericResponse pushResponse = sendPushUseCase.apiRepository.insertToken(new PushRequest(pushAuthentication.getId(),
                            pushAuthentication.getCust(), pushLoginResponse.getUserMail(), token));
                    Analytics.emitResult(resultEmitter, pushResponse.getOk(), pushResponse.getMessage(), pushResponse);
                }
                break;
            case 17:
                MyopenDeletePlannedUseCase myopenDeletePlannedUseCase = (MyopenDeletePlannedUseCase) this.target;
                MyopenDeletePlannedRequest myopenDeletePlannedRequest = (MyopenDeletePlannedRequest) this.argument;
                Intrinsics.checkNotNullParameter(myopenDeletePlannedUseCase, "this$0");
                ApiClient apiClient8 = myopenDeletePlannedUseCase.apiRepository;
                Intrinsics.checkNotNull(myopenDeletePlannedRequest);
                MyopenDeletePlannedResponse myopenDeletePlannedResponse = apiClient8.deletePlannedMyopen(myopenDeletePlannedRequest);
                Analytics.emitResult(resultEmitter, myopenDeletePlannedResponse.getOk(), myopenDeletePlannedResponse.getMessage(), myopenDeletePlannedResponse);
                break;
            case 18:
                RecoveryUseCase recoveryUseCase = (RecoveryUseCase) this.target;
                RecoveryRequest recoveryRequest = (RecoveryRequest) this.argument;
                Intrinsics.checkNotNullParameter(recoveryUseCase, "this$0");
                ApiClient apiClient9 = recoveryUseCase.apiRepository;
                Intrinsics.checkNotNull(recoveryRequest);
                // The use case's type field is passed along with the request.
                RecoveryResponse recoveryResponse = apiClient9.recoverAccount(recoveryRequest, recoveryUseCase.type);
                Analytics.emitResult(resultEmitter, recoveryResponse.getOk(), recoveryResponse.getMessage(), recoveryResponse);
                break;
            case 19:
                RegistrationUseCase registrationUseCase = (RegistrationUseCase) this.target;
                RegistrationRequest registrationRequest = (RegistrationRequest) this.argument;
                Intrinsics.checkNotNullParameter(registrationUseCase, "this$0");
                ApiClient apiClient10 = registrationUseCase.apiRepository;
                Intrinsics.checkNotNull(registrationRequest);
                GenericResponse registrationResponse = apiClient10.register(registrationRequest);
                Analytics.emitResult(resultEmitter, registrationResponse.getOk(), registrationResponse.getMessage(), registrationResponse);
                break;
            case 20:
                SatispayChargeStatusUseCase satispayChargeStatusUseCase = (SatispayChargeStatusUseCase) this.target;
                SatispayChargeStatusRequest satispayChargeStatusRequest = (SatispayChargeStatusRequest) this.argument;
                Intrinsics.checkNotNullParameter(satispayChargeStatusUseCase, "this$0");
                ApiClient apiClient11 = satispayChargeStatusUseCase.apiRepository;
                Intrinsics.checkNotNull(satispayChargeStatusRequest);
                SatispayChargeStatusResponse satispayChargeStatusResponse = apiClient11.getSatispayChargeStatus(satispayChargeStatusRequest);
                Analytics.emitResult(resultEmitter, satispayChargeStatusResponse.getOk(), satispayChargeStatusResponse.getMessage(), satispayChargeStatusResponse);
                break;
            default:
                // Any kind outside 8 to 20 lands here and treats target as SetAccountInfoUseCase.
                SetAccountInfoUseCase setAccountInfoUseCase = (SetAccountInfoUseCase) this.target;
                SetAccountInfoRequest setAccountInfoRequest = (SetAccountInfoRequest) this.argument;
                Intrinsics.checkNotNullParameter(setAccountInfoUseCase, "this$0");
                LoginResponse accountLoginResponse = setAccountInfoUseCase.sharedPreferencesRepository.getLoginResponse();
                Authentication accountAuthentication = accountLoginResponse.getAuthentication();
                // As in case 16, a missing Authentication skips the call and emits nothing.
                if (accountAuthentication != null) {
                    Intrinsics.checkNotNull(setAccountInfoRequest);
                    setAccountInfoRequest.setId(accountAuthentication.getId());
                    setAccountInfoRequest.setName(accountLoginResponse.getUserMail());
                    setAccountInfoRequest.setCnum(accountAuthentication.getCust());
                    Info info = accountLoginResponse.getInfo();
                    // visp is the organization from the login's Info, or null when the login
                    // carries no Info.
                    setAccountInfoRequest.setVisp(info != null ? info.getOrganization() : null);
                    SetAccountInfoResponse setAccountInfoResponse = setAccountInfoUseCase.apiRepository.setAccountInfo(setAccountInfoRequest);
                    Analytics.emitResult(resultEmitter, setAccountInfoResponse.getOk(), setAccountInfoResponse.getMessage(), setAccountInfoResponse);
                }
                break;
        }
    }
}
