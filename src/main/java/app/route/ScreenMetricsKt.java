package app.route;

import android.graphics.Rect;
import android.graphics.RectF;
import android.util.DisplayMetrics;

import v7.f_2;

public abstract class ScreenMetricsKt {

   /**
    * Created once when the class loads; every caller reads metrics through this holder.
    */
   public static final f_2 displayMetricsHolder;


   static {
      DisplayMetricsProvider provider = DisplayMetricsProvider.INSTANCE;
      displayMetricsHolder = new f_2(provider);
   }

   public static final DisplayMetrics getDisplayMetrics() {
      Object metrics = displayMetricsHolder.a();
      e6.a_2.g(metrics, "getValue(...)");
      return (DisplayMetrics)metrics;
   }

   /**
    * Pixels are divided by density. For example, 300 px at density 2.0 gives 150 dp.
    */
   public static final float pxToDp(Number pixels) {
      e6.a_2.h(pixels, "<this>");
      float value = pixels.floatValue();
      return value / getDisplayMetrics().density;
   }

   /**
    * Origin at 0,0 with the full display size in dp; getScreenRect gives the same bounds in raw
    * pixels.
    */
   public static final RectF getScreenBoundsDp() {
      DisplayMetrics metrics = getDisplayMetrics();
      return new RectF(0.0F, 0.0F, pxToDp(Integer.valueOf(metrics.widthPixels)), pxToDp(Integer.valueOf(metrics.heightPixels)));
   }

   public static final Rect getScreenRect() {
      DisplayMetrics metrics = getDisplayMetrics();
      return new Rect(0, 0, metrics.widthPixels, metrics.heightPixels);
   }
}
