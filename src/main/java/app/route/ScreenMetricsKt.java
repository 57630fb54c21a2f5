/*
 * Screen size helpers built on one DisplayMetrics value, which SupplierFunction.displayMetrics
 * creates on first use through a Kotlin lazy and which is reused after that. pxToDp divides by the
 * density, so 300 px at density 2.0 gives 150 dp. getScreenBoundsDp and getScreenRect both start
 * at the origin and cover the full screen, in dp and in pixels respectively.
 */
package app.route;

import android.graphics.Rect;
import android.graphics.RectF;
import android.util.DisplayMetrics;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class ScreenMetricsKt {

   public static final Lazy displayMetricsHolder;


   static {
      displayMetricsHolder = LazyKt.lazy(SupplierFunction.displayMetrics);
   }

   public static final DisplayMetrics getDisplayMetrics() {
      Object metrics = displayMetricsHolder.getValue();
      Intrinsics.checkNotNullExpressionValue(metrics, "getValue(...)");
      return (DisplayMetrics)metrics;
   }

   public static final float pxToDp(Number pixels) {
      Intrinsics.checkNotNullParameter(pixels, "<this>");
      return pixels.floatValue() / getDisplayMetrics().density;
   }

   public static final RectF getScreenBoundsDp() {
      DisplayMetrics metrics = getDisplayMetrics();
      return new RectF(0.0F, 0.0F, pxToDp(Integer.valueOf(metrics.widthPixels)), pxToDp(Integer.valueOf(metrics.heightPixels)));
   }

   public static final Rect getScreenRect() {
      DisplayMetrics metrics = getDisplayMetrics();
      return new Rect(0, 0, metrics.widthPixels, metrics.heightPixels);
   }
}
