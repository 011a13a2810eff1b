package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class ViewOffsetTracker {
  public int startTop;
  public int startLeft;
  public int offsetTop;
  public final View view;

  public ViewOffsetTracker(View view) {
    this.view = view;
  }

  /**
   * Shifts the view so that its top is startTop + offsetTop and its left returns to startLeft.
   * With startTop 10, top 14 and offsetTop 6, it moves 6 - 4 = 2, to 16.
   */
  public final void applyOffsets() {
    ViewCompat.offsetTopAndBottom(this.view, this.offsetTop - (this.view.getTop() - this.startTop));
    ViewCompat.offsetLeftAndRight(this.view, 0 - (this.view.getLeft() - this.startLeft));
  }
}
