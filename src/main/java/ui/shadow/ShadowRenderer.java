/*
 * Holds the drawing state for shadows. The constructor sets shadowPaint to the ambient black and
 * clearPaint to transparent, and builds a dithered fill edge paint that the corner paint copies.
 * The colour and offset arrays are static, so every instance shares them.
 */
package ui.shadow;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

/**
 * Shared paints, path and gradient tables used to draw shadows.
 */
public final class ShadowRenderer {

  public final Path shadowPath = new Path();

  public final Paint clearPaint = new Paint();

  public final Paint shadowPaint = new Paint();

  /**
   * This is black with alpha 68 of 255, about 27% opacity. The constructor copies it into
   * shadowPaint, so changing the field later does not update that paint.
   */
  public int ambientAlpha = ColorUtils.setAlphaComponent(Color.BLACK, 68);

  public int spotAlphaStart = ColorUtils.setAlphaComponent(Color.BLACK, 20);

  public int spotAlphaEnd = ColorUtils.setAlphaComponent(Color.BLACK, 0);

  public final Paint edgeShadowPaint;

  public final Paint cornerShadowPaint;

  public static final int[] ambientColors = new int[3];

  public static final int[] spotColors = new int[4];

  public static final float[] ambientOffsets = {0f, .5f, 1f};

  public static final float[] spotOffsets = {0f, 0f, .5f, 1f};

  public ShadowRenderer() {
    shadowPaint.setColor(ambientAlpha);

    clearPaint.setColor(Color.TRANSPARENT);

    edgeShadowPaint = new Paint(Paint.DITHER_FLAG);
    edgeShadowPaint.setStyle(Paint.Style.FILL);
    // The copy is made after the style is set, so the corner paint is also dithered and uses FILL.
    cornerShadowPaint = new Paint(edgeShadowPaint);
  }

}
