/*
 * layoutTop and layoutLeft are the positions applyOffsets measures from, and offsetTop is the
 * vertical shift wanted; all three are public and set by callers.
 */
package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class ViewOffsetHelper {
  public int layoutTop;
  public int layoutLeft;
  public int offsetTop;
  public final View view;

  public ViewOffsetHelper(View view) {
    this.view = view;
  }

  /**
   * Shifts the view so that its top is layoutTop + offsetTop and its left returns to layoutLeft.
   * With layoutTop 10, top 14 and offsetTop 6, it moves 6 - 4 = 2, to 16.
   */
  public final void applyOffsets() {
    ViewCompat.offsetTopAndBottom(this.view, this.offsetTop - (this.view.getTop() - this.layoutTop));
    // There is no left offset, so any horizontal drift is undone: left 7 with layoutLeft 5 moves
    // the view by -2.
    ViewCompat.offsetLeftAndRight(this.view, 0 - (this.view.getLeft() - this.layoutLeft));
  }
}
