/*
 * Static wrappers that each forward one call to an Android platform API: an adaptive-bitmap icon,
 * the battery-not-low job constraint, clipping a canvas outside a rectangle, and StrictMode
 * unbuffered-I/O detection.
 */
package unnamed;

import android.app.job.JobInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Icon;
import android.os.StrictMode;

public final class ApiCompat {
  public static Icon createAdaptiveIcon(Bitmap bitmap) {
    return Icon.createWithAdaptiveBitmap(bitmap);
  }

  public static void setBatteryNotLow(JobInfo.Builder builder, boolean required) {
    builder.setRequiresBatteryNotLow(required);
  }

  public static void clipOutRect(Canvas canvas, RectF rect) {
    canvas.clipOutRect(rect);
  }

  public static void enableUnbufferedIoDetection(StrictMode.ThreadPolicy.Builder builder) {
    builder.detectUnbufferedIo();
  }
}
