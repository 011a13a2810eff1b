/*
 * Click listener used for two actions on the registration screen. clickType 0 opens a PIN recovery
 * dialog, and any other value validates the form and submits it. Validation checks the password
 * pattern, then the email, the confirmation email, that the two emails match, the password, the
 * client number and the PIN, in that order. It stops at the first failure, so later fields are not
 * checked and nothing is sent. On success it builds a RegistrationRequest and hands it to the
 * activity's view model.
 */
package unnamed;

import android.view.View;

import androidx.core.os.BundleKt;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jalletec.android.domain.entities.request.RegistrationRequest;
import com.jalletec.android.my130.R;
import com.jalletec.android.my130.view.registration.RegistrationActivity;

import java.util.Arrays;
import java.util.regex.Pattern;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class RegistrationClickListener implements View.OnClickListener {

    public final int clickType;
    public final RegistrationActivity activity;


    /**
     * A clickType of 0 selects the PIN dialog; every other value selects registration.
     */
    public RegistrationClickListener(final RegistrationActivity activity, int clickType) {
        this.clickType = clickType;
        this.activity = activity;
    }

    private final void showPinRecoveryDialog(RegistrationActivity activity) throws InstantiationException, IllegalAccessException {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The four keys give the dialog its title, description, button text and hint, and they are
        // packed into its argument bundle below.
        Pair[] params = new Pair[]{new Pair<>("TITLE", activity.getString(R.string.recovery_pin_title)),
                new Pair<>("DESCRIPTION", activity.getString(R.string.recovery_pin_descr)),
                new Pair<>("BUTTON_TEXT", activity.getString(R.string.button_send)),
                new Pair<>("HINT_TEXT", activity.getString(R.string.client_number))};
        // Class.newInstance needs an accessible no-argument constructor, and its checked
        // exceptions are the ones this method declares.
        SingleEditTextDialog dialog = SingleEditTextDialog.class.newInstance();
        dialog.setArguments(BundleKt.bundleOf(Arrays.copyOf(params, params.length)));
        // The dialog's result is passed to PinRecoveryDialogResult together with this activity and
        // the dialog.
        dialog.setOnResult(new PinRecoveryDialogResult(activity, dialog));
        dialog.show(activity.getSupportFragmentManager(), "PIN Dialog");
        // The screen is tracked after the dialog is shown.
        AnalyticsTracker.INSTANCE.trackScreen(activity, "recupero_credenziali");
    }


    private final void register(RegistrationActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ((TextInputLayout) activity.findCachedViewById(ViewIds.layout_email)).setError("");
        ((TextInputLayout) activity.findCachedViewById(ViewIds.layout_password)).setError("");
        String password = String.valueOf(((TextInputEditText) activity.findCachedViewById(ViewIds.password_editText)).getText());
        // The password must be 6 to 26 characters of letters, digits, dot, underscore or hyphen.
        // The error cleared above means only this attempt's problems stay visible.
        Pattern pattern = Pattern.compile("[A-Za-z0-9\\._-]{6,26}");
        Intrinsics.checkNotNullExpressionValue(pattern, "compile(pattern)");
        // On a bad password the error goes on the password layout and focus moves there; the later
        // checks do not run.
        if (!pattern.matcher(password).matches()) {
            ((TextInputLayout) activity.findCachedViewById(ViewIds.layout_password)).setError(activity.getString(R.string.not_valid_password));
            ((TextInputEditText) activity.findCachedViewById(ViewIds.password_editText)).requestFocus();
        } else {
            TextInputEditText field = (TextInputEditText) activity.findCachedViewById(ViewIds.email_editText);
            Intrinsics.checkNotNullExpressionValue(field, "email_editText");
            // Each validator failure returns at once, so later fields keep their previous state
            // and no request is made.
            if (!FieldValidator.validate(field)) {
                return;
            }

            field = (TextInputEditText) activity.findCachedViewById(ViewIds.confirm_email_editText);
            Intrinsics.checkNotNullExpressionValue(field, "confirm_email_editText");
            if (!FieldValidator.validate(field)) {
                // The emails are compared with exact string equality, so a difference only in case
                // is still a mismatch.
                return;
            } else if (!Intrinsics.areEqual(String.valueOf(((TextInputEditText) activity.findCachedViewById(ViewIds.email_editText)).getText()), String.valueOf(((TextInputEditText) activity.findCachedViewById(ViewIds.confirm_email_editText)).getText()))) {
                ((TextInputLayout) activity.findCachedViewById(ViewIds.layout_email)).setError(activity.getString(R.string.mail_not_equals));
                ((TextInputEditText) activity.findCachedViewById(ViewIds.email_editText)).requestFocus();
                return;
            } else {
                field = (TextInputEditText) activity.findCachedViewById(ViewIds.password_editText);
                Intrinsics.checkNotNullExpressionValue(field, "password_editText");
                if (!FieldValidator.validate(field)) {
                    return;
                }

                field = (TextInputEditText) activity.findCachedViewById(ViewIds.client_number_editText);
                Intrinsics.checkNotNullExpressionValue(field, "client_number_editText");
                if (!FieldValidator.validate(field)) {
                    return;
                }

                field = (TextInputEditText) activity.findCachedViewById(ViewIds.pin_editText);
                Intrinsics.checkNotNullExpressionValue(field, "pin_editText");
                if (!FieldValidator.validate(field)) {
                    return;
                }

                // The request takes the client number, PIN, email and password in that order and
                // goes to the view model with its registration call and live data.
                RegistrationViewModel viewModel = activity.getViewModel();
                String clientNumber = String.valueOf(((TextInputEditText) activity.findCachedViewById(ViewIds.client_number_editText)).getText());
                String pin = String.valueOf(((TextInputEditText) activity.findCachedViewById(ViewIds.pin_editText)).getText());
                String email = String.valueOf(((TextInputEditText) activity.findCachedViewById(ViewIds.email_editText)).getText());
                String passwordText = String.valueOf(((TextInputEditText) activity.findCachedViewById(ViewIds.password_editText)).getText());
                RegistrationRequest request = new RegistrationRequest(clientNumber, pin, email, passwordText);
                viewModel.execute(viewModel.registrationCall, viewModel.getRegistrationLiveData(), request);
            }
        }

    }

    @Override
    public final void onClick(View view) {

        try {
            // Case 0 opens the dialog, and any other type runs registration.
            switch (this.clickType) {
                case 0:
                    this.showPinRecoveryDialog(this.activity);
                    return;
                default:
                    this.register(this.activity);
                    return;
            }
        } catch (Throwable e) {
            // rethrowUnchecked throws by itself; writing throw here only satisfies the compiler.
            // Checked exceptions from the dialog path leave onClick unchanged and unwrapped.
            throw rethrowUnchecked(e);
        }


    }

    // Rethrows any throwable as is, without wrapping it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
