/*
 * One click handler serves three buttons of a traffic-details screen, and the constructor's kind
 * picks which. Kind 0 sets up and shows the owner's from-date picker, limited to the last six
 * months. Kind 1 hands off to the owner's showTrafficFragment. Any other kind picks a traffic
 * fragment from the selected offer, stores it in owner.fragment and adds it to the home container,
 * but only once both dates are set. All state the branches read or write lives on the owner: its
 * dialog, its view models and its fragment field.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentTransaction;

import com.jalletec.android.domain.entities.response.get_all_offers.OfferEntity;
import com.jalletec.android.my130.R;
import com.jalletec.android.my130.view.home_logged.my_consumptions.traffic_details.PostpaidTrafficFragment;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class DateRangeClickListener implements View.OnClickListener {
    /**
     * Holds the shared state every branch touches: fromDateDialog, the traffic and offer view
     * models, and the fragment field the last branch writes.
     */
    public final TrafficDetailsFragment owner;

    /**
     * Kind 0 and kind 1 have their own branches; any other value, negative ones included, takes
     * the default branch.
     */
    public DateRangeClickListener(TrafficDetailsFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    public final int kind;

    @Override
    public final void onClick(View view) {
        // The try covers every branch, so any Throwable escapes unchanged through rethrow.
        try {
        switch (kind) {
            case 0: {
                // Fails with a NullPointerException before any dialog is touched if the listener
                // was built with a null owner.
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(owner.getToday());
                // The earliest selectable day is six months before
                // today's date.
                calendar.add(Calendar.MONTH, -6);
                // Each use reads owner.fromDateDialog again and throws
                // UninitializedPropertyAccessException if the owner has not created the dialog
                // yet, so the owner must build it before this button can be clicked.
                DatePickerDialog datePickerDialog = owner.fromDateDialog;
                if (datePickerDialog == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fromDateDp");
                    throw null;
                }
                // The lower bound comes from owner.getToday(), but the upper bound below comes
                // from the system clock, so the two can disagree if getToday() is not the current
                // day.
                datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
                DatePickerDialog datePickerDialog2 = owner.fromDateDialog;
                if (datePickerDialog2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fromDateDp");
                    throw null;
                }
                // With the maximum at the current instant, future days cannot be picked.
                datePickerDialog2.getDatePicker().setMaxDate(new Date().getTime());
                DatePickerDialog datePickerDialog3 = owner.fromDateDialog;
                if (datePickerDialog3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fromDateDp");
                    throw null;
                }
                datePickerDialog3.setTitle(R.string.datepicker_titleFrom);
                DatePickerDialog datePickerDialog4 = owner.fromDateDialog;
                if (datePickerDialog4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fromDateDp");
                    throw null;
                }
                // show() comes before getButton because the dialog's buttons are created when it
                // is shown; a null button would fail the not-null checks below.
                datePickerDialog4.show();
                // Hiding the buttons and adding the listener needs API 26, where
                // DatePicker.setOnDateChangedListener first appeared. On older devices the dialog
                // keeps its OK and Cancel buttons and gets no listener here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    AlertDialog alertDialog = owner.fromDateDialog;
                    if (alertDialog == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("fromDateDp");
                        throw null;
                    }
                    View button = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    Intrinsics.checkNotNullExpressionValue(button, "fromDateDp.getButton(Dat…erDialog.BUTTON_POSITIVE)");
                    button.setVisibility(View.GONE);
                    AlertDialog alertDialog2 = owner.fromDateDialog;
                    if (alertDialog2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("fromDateDp");
                        throw null;
                    }
                    View button2 = alertDialog2.getButton(DialogInterface.BUTTON_NEGATIVE);
                    Intrinsics.checkNotNullExpressionValue(button2, "fromDateDp.getButton(Dat…erDialog.BUTTON_NEGATIVE)");
                    button2.setVisibility(View.GONE);
                    DatePickerDialog datePickerDialog5 = owner.fromDateDialog;
                    if (datePickerDialog5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("fromDateDp");
                        throw null;
                    }
                    // With both buttons hidden, picking a day is reported only through this
                    // listener, which gets the owner so it can act on the choice.
                    datePickerDialog5.getDatePicker().setOnDateChangedListener(new FromDateChangedListener(owner));
                    return;
                }
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // The whole branch is delegated to the owner with the argument -7.
                owner.showTrafficFragment(-7);
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // Navigation happens only when both start and end dates are non-empty; if, say,
                // the start date is "", the click does nothing and falls to the final return.
                if (!Intrinsics.areEqual(owner.getTrafficViewModel().getStartDate(), "") && !Intrinsics.areEqual(owner.getTrafficViewModel().getEndDate(), "")) {
                    OfferEntity offerEntity = owner.getOfferViewModel().getSelectedOffer();
                    // A null selected offer gives null here, which is not equal to "Y", so control
                    // goes to the SIM or postpaid choice.
                    if (Intrinsics.areEqual(offerEntity != null ? offerEntity.getPREPAID() : null, "Y")) {
                        Pair[] params = new Pair[0];
                        // The fragment is built by reflection with an empty argument bundle, so it
                        // needs a public no-argument constructor. A failure surfaces through the
                        // catch below.
                        Object fragment = DetailFragment.class.newInstance();
                        ((Fragment) fragment).setArguments(BundleKt.bundleOf(Arrays.copyOf(params, 0)));
                        Intrinsics.checkNotNullExpressionValue(fragment, "T::class.java.newInstanc…= bundleOf(*params)\n    }");
                        // The new fragment replaces owner.fragment before the fragment manager is
                        // checked, so the field changes even when nothing is shown.
                        owner.fragment = (BaseFragment) (Fragment) fragment;

                        // With no fragment manager, the method returns without adding the
                        // fragment.
                        FragmentManager fragmentManager = owner.getFragmentManager();
                        if (fragmentManager != null) {
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            BaseFragment baseFragment = owner.fragment;
                            if (baseFragment != null) {
                                // add (not replace) stacks the fragment on whatever is already in
                                // home_container. The tag is the class's toString, for example
                                // "class unnamed.DetailFragment".
                                transaction.add(R.id.home_container, baseFragment, baseFragment.getClass().toString());
                                transaction.commit();
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("fragment");
                                throw null;
                            }
                        }
                        return;
                    } else {
                        // The owner decides between the tabbed SIM view and the postpaid view;
                        // both paths then share the transaction code below.
                        if (owner.isSimOffer()) {
                            Pair[] params = new Pair[0];
                            Object fragment = TrafficTabsFragment.class.newInstance();
                            ((Fragment) fragment).setArguments(BundleKt.bundleOf(Arrays.copyOf(params, 0)));
                            Intrinsics.checkNotNullExpressionValue(fragment, "T::class.java.newInstanc…= bundleOf(*params)\n    }");
                            owner.fragment = (BaseFragment) (Fragment) fragment;
                        } else {
                            Pair[] params = new Pair[0];
                            Object fragment = PostpaidTrafficFragment.class.newInstance();
                            ((Fragment) fragment).setArguments(BundleKt.bundleOf(Arrays.copyOf(params, 0)));
                            Intrinsics.checkNotNullExpressionValue(fragment, "T::class.java.newInstanc…= bundleOf(*params)\n    }");
                            owner.fragment = (BaseFragment) (Fragment) fragment;
                        }
                    }
                    FragmentManager fragmentManager2 = owner.getFragmentManager();
                    if (fragmentManager2 != null) {
                        FragmentTransaction transaction = fragmentManager2.beginTransaction();
                        BaseFragment baseFragment2 = owner.fragment;
                        if (baseFragment2 != null) {
                            transaction.add(R.id.home_container, baseFragment2, baseFragment2.getClass().toString());
                            transaction.commit();
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("fragment");
                            throw null;
                        }
                    } else {
                        return;
                    }
                }
                return;
            }
        }
        } catch (Throwable thrown) {
            // Reflective instantiation throws checked exceptions; pass them on unchanged.
            throw rethrow(thrown);
        }
    }

    /**
     * The unchecked cast to the type parameter is erased, so a checked exception is thrown without
     * being declared. The method never returns normally; its return type only lets callers write
     * "throw rethrow(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
