/*
 * Bundles several callback roles in one class, chosen by the int kind and the two untyped objects
 * given to the constructor. As an androidx Observer, onChanged turns a Resource status into a
 * fragment's loading flag, an error display or a web-view event. onError fans one error out to two
 * callbacks, and get runs a client request through a manager; both ignore kind. sendResponse casts
 * first to a use case and second to its input, makes one ApiClient call and reports through the
 * emitter. Every branch casts without checking, so kind must match the object types passed in.
 */
package unnamed;

import com.jalletec.android.domain.entities.RecoveryType;
import com.jalletec.android.domain.entities.request.DeleteAccountRequest;
import com.jalletec.android.domain.entities.request.GetInvoiceListRequest;
import com.jalletec.android.domain.entities.request.GetPaymentInfoRequest;
import com.jalletec.android.domain.entities.request.GetSIMParamsRequest;
import com.jalletec.android.domain.entities.request.GetSimOptionsRequest;
import com.jalletec.android.domain.entities.request.GetTtmMessagesRequest;
import com.jalletec.android.domain.entities.request.GetUsageVoiceRequest;
import com.jalletec.android.domain.entities.request.LoginRequest;
import com.jalletec.android.domain.entities.request.PushRequest;
import com.jalletec.android.domain.entities.request.RecoveryRequest;
import com.jalletec.android.domain.entities.request.RenewVoucherRequest;
import com.jalletec.android.domain.entities.request.SatispayRequest;
import com.jalletec.android.domain.entities.request.SetAccountPrivacyFlagsRequest;
import com.jalletec.android.domain.entities.response.GenericResponse;
import com.jalletec.android.domain.entities.response.RecoveryResponse;
import com.jalletec.android.domain.entities.response.apn_mms.GetSIMParamsResponse;
import com.jalletec.android.domain.entities.response.generic_webview.GenericWebViewResponse;
import com.jalletec.android.domain.entities.response.get_invoice_list.GetInvoiceListResponse;
import com.jalletec.android.domain.entities.response.get_sim_options.GetSimOptionsResponse;
import com.jalletec.android.domain.entities.response.get_ttm_messages.GetTtmMessagesResponse;
import com.jalletec.android.domain.entities.response.get_usage_voice.GetUsageVoiceResponse;
import com.jalletec.android.domain.entities.response.login.Authentication;
import com.jalletec.android.domain.entities.response.login.LoginResponse;
import com.jalletec.android.domain.entities.response.recharge.GetPaymentInfoResponse;
import com.jalletec.android.domain.entities.response.recharge.PaymentInfoItem;
import com.jalletec.android.domain.entities.response.recharge.PaymentType;
import com.jalletec.android.domain.entities.response.renew_voucher.RenewVoucherResponse;
import com.jalletec.android.domain.entities.response.satispay.SatispayResponse;
import com.jalletec.android.domain.entities.response.set_account_privacy_flags.SetAccountPrivacyFlagsResponse;
import com.jalletec.android.domain.entities.response.setaccountinfo.DeleteAccountResponse;
import com.jalletec.android.my130.utils.custom_views.JalletecWebView;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import java.util.List;

public final class RequestCallback implements
    ResultProviders.ResultSupplier,
    ErrorDispatch.ErrorCallback,
    ResponseDispatcher,
    Observer {
  // Selects the operation; first and second are the objects it works on.
  public final int kind;
  /**
   * Both are set once in the constructor; onError and get read them without consulting kind.
   */
  public final Object first;
  public final Object second;

  /**
   * The arguments come in the order first, kind, second, which differs from the field order;
   * swapping first and second breaks every cast.
   */
  public RequestCallback(Object first, int kind, Object second) {
    this.kind = kind;
    this.first = first;
    this.second = second;
  }

  /**
   * Kind 17 takes the check-fragment branch and every other kind takes the consumptions-fragment
   * branch; both cast first, second and the result before doing anything else.
   */
  @Override
  public final void onChanged(Object result) {
    switch (kind) {
      case 17:
        MyCheckFragment myCheckFragment = (MyCheckFragment) first;
        JalletecWebView jalletecWebView = (JalletecWebView) second;
        Resource webViewResult = (Resource) result;
        NullChecks.checkNotNullParameter("this$0", myCheckFragment);
        // A null result is ignored, so the loading indicator stays as it was.
        if (webViewResult != null) {
          // 0: loading, 1: data available, 2: error
          int status = HttpHelper.ordinal(webViewResult.getStatus());
          // An ordinal outside 0, 1 and 2 matches no branch and changes nothing.
          if (status != 0) {
            if (status != 1) {
              if (status == 2) {
                // Loading is cleared before the error is shown, and showError gets the Resource's
                // error with a null second argument.
                myCheckFragment.setLoading(false);
                myCheckFragment.showError(webViewResult.getError(), null);
              }
            } else {
              myCheckFragment.setLoading(false);
              // On success the web-view event is named by the fragment's current URL, whereas the
              // other branch uses functionName.
              String currentUrl = myCheckFragment.getCurrentUrl();
              Object obj = webViewResult.getData();
              NullChecks.checkNotNull(obj);
              jalletecWebView.notifyEvent(currentUrl, (GenericWebViewResponse) obj);
            }
          } else {
            myCheckFragment.setLoading(true);
          }
        }
        return;
      // Same status handling as kind 17, but the success event is named by functionName and is
      // skipped when that name is empty.
      default:
        MyConsumptionsFragment consumptionsFragment = (MyConsumptionsFragment) first;
        JalletecWebView jalletecWebView2 = (JalletecWebView) second;
        Resource webViewResult2 = (Resource) result;
        NullChecks.checkNotNullParameter("this$0", consumptionsFragment);
        if (webViewResult2 != null) {
          int status2 = HttpHelper.ordinal(webViewResult2.getStatus());
          if (status2 != 0) {
            if (status2 != 1) {
              if (status2 == 2) {
                consumptionsFragment.setLoading(false);
                consumptionsFragment.showError(webViewResult2.getError(), null);
              }
            } else {
              consumptionsFragment.setLoading(false);
              String functionName = consumptionsFragment.functionName;
              // If functionName was never assigned, throwUninitializedProperty is called; should
              // it return, throw null still ends the branch with a NullPointerException.
              if (functionName == null) {
                NullChecks.throwUninitializedProperty("functionName");
                throw null;
              }
              // An empty functionName still clears loading but sends nothing to the web view.
              if (!(functionName.length() == 0)) {
                String currentFunctionName = consumptionsFragment.functionName;
                if (currentFunctionName == null) {
                  NullChecks.throwUninitializedProperty("functionName");
                  throw null;
                }
                Object obj2 = webViewResult2.getData();
                NullChecks.checkNotNull(obj2);
                jalletecWebView2.notifyEvent(currentFunctionName, (GenericWebViewResponse) obj2);
              }
            }
          } else {
            consumptionsFragment.setLoading(true);
          }
        }
        return;
    }
  }

  /**
   * Forwards the same error to first and then to second, each cast to ErrorCallback; an exception
   * from the first stops the second from being called.
   */
  @Override
  public final void onError(ApiError it) {
    ErrorDispatch.ErrorCallback firstCallback = (ErrorDispatch.ErrorCallback) first;
    ErrorDispatch.ErrorCallback secondCallback = (ErrorDispatch.ErrorCallback) second;
    firstCallback.onError(it);
    secondCallback.onError(it);
  }

  /**
   * Returns exactly what the manager's client exec returns for the request held in second.
   */
  @Override
  public final Object get() {
    ConstantsRequestManager manager = (ConstantsRequestManager) first;
    ClientRequest request = (ClientRequest) second;
    return manager.client.exec(request);
  }

  /**
   * Kinds 2 to 15 have their own branches, and any other value falls to the logout branch. Each
   * ApiClient call runs inside this method, so the method waits for that call to return, and an
   * exception from the call leaves the method without any emit.
   */
  @Override
  public final void sendResponse(Observable.ResultEmitter emitter) {
    switch (kind) {
      case 2:
        DeleteAccountRequest deleteAccountRequest = (DeleteAccountRequest) first;
        DeleteAccountUseCase deleteAccountHandler = (DeleteAccountUseCase) second;
        NullChecks.checkNotNullParameter("this$0", deleteAccountHandler);
        // Unlike the other branches, a null request is skipped and nothing is emitted.
        if (deleteAccountRequest != null) {
          DeleteAccountResponse deleteAccountResponse = deleteAccountHandler.apiRepository.deleteAccount(deleteAccountRequest);
          Analytics.emitResult(emitter, deleteAccountResponse.getOk(), deleteAccountResponse.getMessage(), deleteAccountResponse);
        }
        return;
      case 3:
        GenericWebViewUseCase webViewUseCase = (GenericWebViewUseCase) first;
        // Here second is the web-view key string itself rather than a request object.
        String webViewKey = (String) second;
        NullChecks.checkNotNullParameter("this$0", webViewUseCase);
        ApiClient webViewClient = webViewUseCase.apiRepository;
        NullChecks.checkNotNull(webViewKey);
        // The web-view result is emitted directly instead of going through Analytics.emitResult
        // with an ok flag and message.
        emitter.emit(webViewClient.callWebKitInvoker(webViewKey));
        return;
      case 4:
        // Cases 4 and 6 to 14 share this shape: cast, require a request, make one ApiClient call,
        // then hand its ok flag, message and response to Analytics.emitResult.
        GetInvoiceListUseCase invoiceListUseCase = (GetInvoiceListUseCase) first;
        GetInvoiceListRequest getInvoiceListRequest = (GetInvoiceListRequest) second;
        NullChecks.checkNotNullParameter("this$0", invoiceListUseCase);
        ApiClient invoiceListClient = invoiceListUseCase.apiRepository;
        NullChecks.checkNotNull(getInvoiceListRequest);
        GetInvoiceListResponse invoiceListResponse = invoiceListClient.getInvoiceList(getInvoiceListRequest);
        Analytics.emitResult(emitter, invoiceListResponse.getOk(), invoiceListResponse.getMessage(), invoiceListResponse);
        return;
      case 5:
        GetPaymentInfoUseCase paymentInfoUseCase = (GetPaymentInfoUseCase) first;
        GetPaymentInfoRequest getPaymentInfoRequest = (GetPaymentInfoRequest) second;
        NullChecks.checkNotNullParameter("this$0", paymentInfoUseCase);
        ApiClient paymentInfoClient = paymentInfoUseCase.apiRepository;
        NullChecks.checkNotNull(getPaymentInfoRequest);
        GetPaymentInfoResponse paymentInfoResponse = paymentInfoClient.getPaymentInfo(getPaymentInfoRequest);
        // Only an ok value of exactly 1 fills in and emits the response; any other value sends the
        // server message to onError as a Throwable.
        if (paymentInfoResponse.getOk() == 1) {
          PaymentInfoItem data = paymentInfoResponse.getData();
          if (data != null) {
            // Each list field is filled only when its source string is present, so a missing
            // string leaves that list as data already held it.
            if (data.getSimrecharges() != null) {
              // Split on the pipe with limit 0, meaning no limit, so "5|10|20" becomes [5, 10,
              // 20]; empty pieces, such as the one after a trailing pipe, are kept.
              data.setAmounts(StringsKt.split(data.getSimrecharges(), new String[]{"|"}, false, 0));
            }
            if (data.getCctypes() != null) {
              data.setCardsAccepted(StringsKt.split(data.getCctypes(), new String[]{"|"}, false, 0));
            }
            if (data.getPayments() != null) {
              // SP is appended to the codes and Satispay to the labels, so codes "A|B" with labels
              // "LA|LB" give [A, B, SP] and [LA, LB, Satispay], with the added entries at the same
              // position.
              data.setCodesPayment(StringsKt.split(data.getPayments() + "|SP", new String[]{"|"}, false, 0));
            }
            if (data.getPaymentLabels() != null) {
              String labels = data.getPaymentLabels() + "|Satispay";
              ArrayList paymentTypes = new ArrayList();
              Iterable split = StringsKt.split(labels, new String[]{"|"}, false, 0);

              // Each label is paired with the payment code at the same position.
              int i = 0;
              for (Object labelItem : split) {
                int i2 = i + 1;
                // i counts every label, including labels dropped below, so it stays aligned with
                // the codes list; it can turn negative only if the counter overflowed.
                if (i < 0) {
                  CollectionsKt.throwIndexOverflow();
                  throw null;
                }
                String label = (String) labelItem;
                // A label unknown to getPaymentTypeByKey, or a null codes list, drops that entry;
                // a label with no code at its position makes get throw IndexOutOfBoundsException.
                PaymentType paymentType = PaymentType.Companion.getPaymentTypeByKey(label);
                if (paymentType != null) {
                  List<String> codesPayment2 = data.getCodesPayment();
                  if (codesPayment2 != null) {
                    paymentType.setCode(codesPayment2.get(i));
                    paymentTypes.add(paymentType);
                  }
                }
                i = i2;
              }
              // Only matched types are stored, in label order, so this list can be shorter than
              // the label list.
              data.setTextsPayment(paymentTypes);
            }
          }
          // The response is emitted even when data is null, in which case this method fills in no
          // list fields.
          emitter.emit(paymentInfoResponse);
        } else {
          String message = paymentInfoResponse.getMessage();
          NullChecks.checkNotNull(message);
          emitter.onError(new Throwable(message));
        }
        return;
      case 6:
        GetSimParamsUseCase simParamsUseCase = (GetSimParamsUseCase) first;
        GetSIMParamsRequest getSIMParamsRequest = (GetSIMParamsRequest) second;
        NullChecks.checkNotNullParameter("this$0", simParamsUseCase);
        ApiClient simParamsClient = simParamsUseCase.apiRepository;
        NullChecks.checkNotNull(getSIMParamsRequest);
        GetSIMParamsResponse simParamsResponse = simParamsClient.getSimParams(getSIMParamsRequest);
        Analytics.emitResult(emitter, simParamsResponse.getOk(), simParamsResponse.getMessage(), simParamsResponse);
        return;
      case 7:
        GetSimOptionsUseCase simOptionsUseCase = (GetSimOptionsUseCase) first;
        GetSimOptionsRequest getSimOptionsRequest = (GetSimOptionsRequest) second;
        NullChecks.checkNotNullParameter("this$0", simOptionsUseCase);
        ApiClient simOptionsClient = simOptionsUseCase.apiRepository;
        NullChecks.checkNotNull(getSimOptionsRequest);
        GetSimOptionsResponse simOptionsResponse = simOptionsClient.getSimOptions(getSimOptionsRequest);
        Analytics.emitResult(emitter, simOptionsResponse.getOk(), simOptionsResponse.getMessage(), simOptionsResponse);
        return;
      case 8:
        GetTtmMessagesUseCase ttmMessagesHandler = (GetTtmMessagesUseCase) first;
        GetTtmMessagesRequest getTtmMessagesRequest = (GetTtmMessagesRequest) second;
        NullChecks.checkNotNullParameter("this$0", ttmMessagesHandler);
        ApiClient ttmMessagesClient = ttmMessagesHandler.apiRepository;
        NullChecks.checkNotNull(getTtmMessagesRequest);
        GetTtmMessagesResponse ttmMessagesResponse = ttmMessagesClient.getTtmMessages(getTtmMessagesRequest);
        Analytics.emitResult(emitter, ttmMessagesResponse.getOk(), ttmMessagesResponse.getMessage(), ttmMessagesResponse);
        return;
      case 9:
        GetUsageVoiceUseCase usageVoiceHandler = (GetUsageVoiceUseCase) first;
        GetUsageVoiceRequest getUsageVoiceRequest = (GetUsageVoiceRequest) second;
        NullChecks.checkNotNullParameter("this$0", usageVoiceHandler);
        ApiClient usageVoiceClient = usageVoiceHandler.apiRepository;
        NullChecks.checkNotNull(getUsageVoiceRequest);
        GetUsageVoiceResponse usageVoiceResponse = usageVoiceClient.getUsageVoice(getUsageVoiceRequest);
        Analytics.emitResult(emitter, usageVoiceResponse.getOk(), usageVoiceResponse.getMessage(), usageVoiceResponse);
        return;
      case 10:
        LoginUseCase loginHandler = (LoginUseCase) first;
        LoginRequest loginRequest = (LoginRequest) second;
        NullChecks.checkNotNullParameter("this$0", loginHandler);
        ApiClient loginClient = loginHandler.apiRepository;
        NullChecks.checkNotNull(loginRequest);
        LoginResponse loginCallResponse = loginClient.login(loginRequest);
        Analytics.emitResult(emitter, loginCallResponse.getOk(), loginCallResponse.getMessage(), loginCallResponse);
        return;
      case 11:
        RecoveryUseCase recoveryUseCase = (RecoveryUseCase) first;
        RecoveryRequest recoveryRequest = (RecoveryRequest) second;
        NullChecks.checkNotNullParameter("this$0", recoveryUseCase);
        ApiClient recoveryClient = recoveryUseCase.apiRepository;
        NullChecks.checkNotNull(recoveryRequest);
        // Passes the use case's own recovery type, while case 12 always passes
        // RecoveryType.PASSWORD to the same recoverAccount call.
        RecoveryResponse recoveryResponse = recoveryClient.recoverAccount(recoveryRequest, recoveryUseCase.type);
        Analytics.emitResult(emitter, recoveryResponse.getOk(), recoveryResponse.getMessage(), recoveryResponse);
        return;
      case 12:
        PasswordRecoveryUseCase passwordRecoveryUseCase = (PasswordRecoveryUseCase) first;
        RecoveryRequest recoveryRequest2 = (RecoveryRequest) second;
        NullChecks.checkNotNullParameter("this$0", passwordRecoveryUseCase);
        ApiClient passwordRecoveryClient = passwordRecoveryUseCase.apiRepository;
        NullChecks.checkNotNull(recoveryRequest2);
        RecoveryResponse passwordRecoveryResponse = passwordRecoveryClient.recoverAccount(recoveryRequest2, RecoveryType.PASSWORD);
        Analytics.emitResult(emitter, passwordRecoveryResponse.getOk(), passwordRecoveryResponse.getMessage(), passwordRecoveryResponse);
        return;
      case 13:
        RenewVoucherUseCase renewVoucherUseCase = (RenewVoucherUseCase) first;
        RenewVoucherRequest renewVoucherRequest = (RenewVoucherRequest) second;
        NullChecks.checkNotNullParameter("this$0", renewVoucherUseCase);
        ApiClient renewVoucherClient = renewVoucherUseCase.apiRepository;
        NullChecks.checkNotNull(renewVoucherRequest);
        RenewVoucherResponse renewVoucherResponse = renewVoucherClient.renewVoucher(renewVoucherRequest);
        Analytics.emitResult(emitter, renewVoucherResponse.getOk(), renewVoucherResponse.getMessage(), renewVoucherResponse);
        return;
      case 14:
        SatispayUseCase satispayHandler = (SatispayUseCase) first;
        SatispayRequest satispayRequest = (SatispayRequest) second;
        NullChecks.checkNotNullParameter("this$0", satispayHandler);
        ApiClient satispayClient = satispayHandler.apiRepository;
        NullChecks.checkNotNull(satispayRequest);
        SatispayResponse satispayResponse = satispayClient.createSatispayCharge(satispayRequest);
        Analytics.emitResult(emitter, satispayResponse.getOk(), satispayResponse.getMessage(), satispayResponse);
        return;
      case 15:
        SetAccountPrivacyFlagsUseCase privacyFlagsUseCase = (SetAccountPrivacyFlagsUseCase) first;
        SetAccountPrivacyFlagsRequest setAccountPrivacyFlagsRequest = (SetAccountPrivacyFlagsRequest) second;
        NullChecks.checkNotNullParameter("this$0", privacyFlagsUseCase);
        // getLoginResponse must return a non-null value here, since getAuthentication is called on
        // it directly.
        LoginResponse loginResponse = privacyFlagsUseCase.getSharedPreferencesRepository().getLoginResponse();
        Authentication authentication = loginResponse.getAuthentication();
        // Without stored authentication nothing is sent and the subscriber gets an error.
        if (authentication != null) {
          NullChecks.checkNotNull(setAccountPrivacyFlagsRequest);
          // Id, name and customer number are overwritten from the stored login, so values the
          // caller put in the request are replaced; name takes the stored user mail.
          setAccountPrivacyFlagsRequest.setId(authentication.getId());
          setAccountPrivacyFlagsRequest.setName(loginResponse.getUserMail());
          setAccountPrivacyFlagsRequest.setCnum(authentication.getCust());
          SetAccountPrivacyFlagsResponse privacyFlagsResponse = privacyFlagsUseCase.apiRepository.setAccountPrivacyFlags(setAccountPrivacyFlagsRequest);
          Analytics.emitResult(emitter, privacyFlagsResponse.getOk(), privacyFlagsResponse.getMessage(), privacyFlagsResponse);
          return;
        }
        // The error is a bare IllegalStateException with no message.
        emitter.onError(new IllegalStateException());
        return;
      // Reached for every kind without a case above, such as 0, 1, 16 or 17.
      default:
        LogoutUseCase logoutUseCase = (LogoutUseCase) first;
        Boolean bool = (Boolean) second;
        NullChecks.checkNotNullParameter("this$0", logoutUseCase);
        // The stored login response must be non-null, because it is dereferenced after the local
        // data is cleared.
        LoginResponse loginResponse2 = logoutUseCase.sharedPreferencesRepository.getLoginResponse();
        // The login response is read before the session is cleared, so the request uses the values
        // held before clearing.
        logoutUseCase.sharedPreferencesRepository.clearLoginData();
        Authentication authentication2 = loginResponse2.getAuthentication();
        // The server token is deleted only when stored authentication exists and second is exactly
        // Boolean.TRUE; with a null or false flag, only the local login data is cleared.
        if (authentication2 != null && NullChecks.areEqual(bool, Boolean.TRUE)) {
          ApiClient pushClient = logoutUseCase.apiRepository;
          // The push request carries the stored id, customer number and user mail, with a null
          // fourth argument.
          GenericResponse deleteTokenResponse = pushClient.deleteToken(new PushRequest(
              authentication2.getId(), authentication2.getCust(), loginResponse2.getUserMail(), null));
          Analytics.emitResult(emitter, deleteTokenResponse.getOk(), deleteTokenResponse.getMessage(), deleteTokenResponse);
          return;
        }
        // On this path nothing is emitted, even though the local login data has already been
        // cleared.
        return;
    }
  }
}
