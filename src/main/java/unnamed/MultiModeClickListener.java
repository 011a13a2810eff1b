/*
 * Sends one click to one of five actions chosen by mode, each reading target and payload as the
 * objects that action needs. Modes 0, 1 and 3 take a callback and its argument, mode 2 takes a
 * calendar holder and the traffic fragment, and every other mode takes the tutorial flag holder
 * and activity. All three fields are final and set once in the constructor, so a listener's action
 * never changes after it is built. Each branch passes its two objects through NullChecks before
 * using them.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Build;
import android.view.View;
import android.widget.CheckBox;

import com.jalletec.android.domain.entities.response.get_invoice_list.InvoiceEntity;
import com.jalletec.android.domain.entities.response.get_ttm_messages.TtmMessage;
import com.jalletec.android.my130.R;
import com.jalletec.android.my130.view.home_logged.HomeLoggedActivity;
import com.jalletec.android.my130.view.home_not_logged.HomeNotLoggedActivity;
import com.jalletec.android.my130.view.tutorial.TutorialActivity;

import java.util.Calendar;
import java.util.Date;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/**
 * One listener class serves several screens. The mode value picks the action and decides how
 * target and payload are cast, so a mismatched pair throws ClassCastException only when the view
 * is clicked.
 */
public final class MultiModeClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public final Object payload;

    /**
     * The parameter order is target, mode, payload, which differs from the order of the fields.
     */
    public MultiModeClickListener(Object target, int mode, Object payload) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Called on the main thread as an Android click callback, so the dialog work in mode 2 runs on
     * the UI thread.
     */
    @Override
    public final void onClick(View v) {
        // Modes 0 to 3 are handled explicitly. Every other value falls through to closing the
        // tutorial.
        switch (mode) {
            case 0:
                // Passes the full address to the callback
                Function1 clickListener = (Function1) target;
                String fullAddress = (String) payload;
                NullChecks.checkParameter("$clickListener", clickListener);
                NullChecks.checkParameter("$fullAddress", fullAddress);
                // The callback's return value is discarded.
                clickListener.invoke(fullAddress);
                break;
            case 1:
                // Passes the invoice to the listener
                Function1 invoiceListener = (Function1) target;
                // A payload of any other type fails here with ClassCastException, before the
                // checks run.
                InvoiceEntity invoiceEntity = (InvoiceEntity) payload;
                NullChecks.checkParameter("$mListener", invoiceListener);
                NullChecks.checkParameter("$this_apply", invoiceEntity);
                invoiceListener.invoke(invoiceEntity);
                break;
            case 2:
                // Opens the "to" date picker, limited to the range from the start date up to now
                Ref.ObjectRef calendarHolder = (Ref.ObjectRef) target;
                TrafficDetailsFragment trafficDetailsFragment = (TrafficDetailsFragment) payload;
                NullChecks.checkParameter("$cal", calendarHolder);
                NullChecks.checkParameter("this$0", trafficDetailsFragment);
                ((Calendar) calendarHolder.element).setTime(trafficDetailsFragment.getToday());
                ((Calendar) calendarHolder.element).add(Calendar.MONTH, -6);
                // By this point the calendar in the holder stands six months before getToday. It
                // is shared through the Ref, so any other holder of that Ref sees the change.
                DatePickerDialog datePickerDialog = trafficDetailsFragment.toDateDp;
                // toDateDp must have been created before this click. Each read is checked again,
                // and throwUninitialized reports it by field name.
                if (datePickerDialog == null) {
                    NullChecks.throwUninitialized("toDateDp");
                    // Reached only if throwUninitialized returns; in Java, throwing null raises a
                    // NullPointerException.
                    throw null;
                }
                // The minimum date comes from fromDate, so the "to" date cannot come before the
                // chosen start. The maximum is now, so future dates are blocked.
                datePickerDialog.getDatePicker().setMinDate(trafficDetailsFragment.fromDate.getTimeInMillis());

                DatePickerDialog datePickerDialog2 = trafficDetailsFragment.toDateDp;
                if (datePickerDialog2 == null) {
                    NullChecks.throwUninitialized("toDateDp");
                    throw null;
                }
                // new Date().getTime() is the current time in milliseconds, so the maximum is the
                // moment of this click rather than a fixed day.
                datePickerDialog2.getDatePicker().setMaxDate(new Date().getTime());
                // The same dialog is read as a Dialog here, since setTitle and show come from
                // Dialog.
                Dialog dialog = trafficDetailsFragment.toDateDp;
                if (dialog == null) {
                    NullChecks.throwUninitialized("toDateDp");
                    throw null;
                }
                dialog.setTitle(R.string.datepicker_titleTo);
                Dialog dialog2 = trafficDetailsFragment.toDateDp;
                if (dialog2 == null) {
                    NullChecks.throwUninitialized("toDateDp");
                    throw null;
                }
                // The dialog is shown before its buttons are fetched because AlertDialog.getButton
                // returns null until the dialog has been created.
                dialog2.show();
                // On API 26 and above, the positive (-1) and negative (-2) buttons are set to GONE
                // (8). ToDateChangedListener then handles the chosen date instead of a confirm
                // button.
                if (Build.VERSION.SDK_INT >= 26) {
                    // The cast works because DatePickerDialog extends AlertDialog, which is where
                    // getButton comes from.
                    AlertDialog alertDialog = (AlertDialog) trafficDetailsFragment.toDateDp;
                    if (alertDialog == null) {
                        NullChecks.throwUninitialized("toDateDp");
                        throw null;
                    }
                    View button = alertDialog.getButton(DatePickerDialog.BUTTON_POSITIVE);
                    // The text names the expression whose result is being checked.
                    NullChecks.checkExpression("toDateDp.getButton(DateP\u2026erDialog.BUTTON_POSITIVE)", button);
                    button.setVisibility(View.GONE);

                    AlertDialog alertDialog2 = (AlertDialog) trafficDetailsFragment.toDateDp;
                    if (alertDialog2 == null) {
                        NullChecks.throwUninitialized("toDateDp");
                        throw null;
                    }
                    View button2 = alertDialog2.getButton(DatePickerDialog.BUTTON_NEGATIVE);
                    NullChecks.checkExpression("toDateDp.getButton(DateP\u2026erDialog.BUTTON_NEGATIVE)", button2);
                    button2.setVisibility(View.GONE);

                    DatePickerDialog datePickerDialog4 = trafficDetailsFragment.toDateDp;
                    if (datePickerDialog4 == null) {
                        NullChecks.throwUninitialized("toDateDp");
                        throw null;
                    }
                    // A new listener is made on every click and replaces any earlier one on the
                    // DatePicker.
                    datePickerDialog4.getDatePicker().setOnDateChangedListener(new ToDateChangedListener(trafficDetailsFragment));
                    // Returning here skips the break. Below API 26 the dialog keeps both buttons
                    // and gets no date listener.
                    return;
                }
                break;
            case 3:
                // Passes the message to the listener
                Function1 listener = (Function1) target;
                TtmMessage message = (TtmMessage) payload;
                NullChecks.checkParameter("$listener", listener);
                NullChecks.checkParameter("$message", message);
                listener.invoke(message);
                break;
            default:
                // Closes the tutorial, going to the home screen unless it was opened from the info screen
                TutorialFlagHolder isFromInfo = (TutorialFlagHolder) target;
                TutorialActivity tutorialActivity = (TutorialActivity) payload;
                NullChecks.checkParameter("$isFromInfo", isFromInfo);
                NullChecks.checkParameter("this$0", tutorialActivity);
                // When the tutorial was opened from the info screen, it just finishes and goes
                // back. Otherwise it routes to a home screen first.
                if (!isFromInfo.flag) {
                    // The "don't show again" choice is saved only while the checkbox is ticked.
                    if (((CheckBox) tutorialActivity.findCachedViewById(ViewIds.notShowAgain)).isChecked()) {
                        ((TutorialViewModel) tutorialActivity.viewModel.getValue()).saveShowTutorialUseCase.execute(null);
                    }
                    // The keep-logged-in result decides between the logged-in and not-logged-in
                    // home screens.
                    if (((Boolean) ((TutorialViewModel) tutorialActivity.viewModel.getValue()).getKeepLogginInUseCase.execute(null)).booleanValue()) {
                        NavigationUtils.startActivity(tutorialActivity, HomeLoggedActivity.class);
                    } else {
                        NavigationUtils.startActivity(tutorialActivity, HomeNotLoggedActivity.class);
                    }
                }
                // Runs on both paths, so the tutorial never stays on the back stack.
                tutorialActivity.finish();
                break;
        }
    }
}
