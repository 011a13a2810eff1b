/*
 * A listener bound to one TrafficDetailsFragment, which supplies both the date setter and the
 * dialog.
 */
package unnamed;

import android.widget.DatePicker;

/**
 * The from-date picker without buttons: choosing a day sets it as the period's start and closes
 * the picker.
 */
public final class FromDateChangedListener implements DatePicker.OnDateChangedListener {
    private final TrafficDetailsFragment owner;

    public FromDateChangedListener(TrafficDetailsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The date is stored before the dialog closes. Every change event reaches setFromDate, and
        // fromDateDialog must be non-null at that point.
        owner.setFromDate(year, monthOfYear, dayOfMonth);
        owner.fromDateDialog.dismiss();
    }
}
