/*
 * Forwards each day the to-date picker reports to the traffic screen, then closes that screen's
 * dialog. monthOfYear passes through zero-based, as the picker gives it.
 */
package unnamed;

import android.widget.DatePicker;

/**
 * The to-date picker without buttons: choosing a day sets it as the period's end and closes the
 * picker.
 */
public final class ToDateChangedListener implements DatePicker.OnDateChangedListener {
    private final TrafficDetailsFragment owner;

    public ToDateChangedListener(TrafficDetailsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        owner.setToDate(year, monthOfYear, dayOfMonth);
        owner.toDateDp.dismiss();
    }
}
