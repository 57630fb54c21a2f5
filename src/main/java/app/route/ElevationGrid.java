/*
 * Reads elevations from a global grid of 721 rows by 1440 columns at 0.25-degree spacing, stored
 * row by row as shorts in data's buffer. getInterpolatedElevation finds the grid cell around a
 * point, reads its four corners through getElevation and weights them by where the point lies
 * inside the cell, dividing the result by 100. It returns 0.0 while data is null.
 */
package app.route;

import java.nio.Buffer;
import java.nio.ShortBuffer;

public final class ElevationGrid {

   public static final Angle GRID_STEP = new Angle(0.25);
   public static final int ROWS = 721;
   public static final int COLUMNS = 1440;
   public ElevationData data;

   public final double getElevation(int row, int column) {
      // Row-major index, with row 0 at 90°N and column 0 at 0° longitude. For example, row 2,
      // column 3 gives 2 * 1440 + 3 = 2883.
      int index = row * COLUMNS + column;
      BufferHolder holder = this.data;
      kotlin.jvm.internal.Intrinsics.checkNotNull(holder);
      Buffer buffer = holder.buffer;
      kotlin.jvm.internal.Intrinsics.checkNotNull(buffer);
      if (index >= buffer.remaining()) {
         System.out.println(index);
      }

      BufferHolder readHolder = this.data;
      kotlin.jvm.internal.Intrinsics.checkNotNull(readHolder);
      Buffer readBuffer = readHolder.buffer;
      kotlin.jvm.internal.Intrinsics.checkNotNull(readBuffer);
      return ((ShortBuffer)readBuffer).get(index);
   }

   // bilinear interpolation between the four surrounding grid points
   public final double getInterpolatedElevation(Angle latitude, Angle longitude) {
      if (this.data == null) {
         return 0.0;
      } else {
         double longitudeValue = longitude.value;
         // Negative longitudes are moved into the 0 to 360 range, so -0.5 becomes 359.5.
         if (!(longitudeValue >= 0.0)) {
            longitudeValue += (double) 360;
         }

         double northPole = 90;
         double latitudeValue = latitude.value;
         Angle step = GRID_STEP;
         double stepValue = step.value;
         int row = (int)((northPole - latitudeValue) / stepValue);
         // At -90 the row formula gives 720, the last row, which has no row below it. Using 719
         // keeps nextRow at 720.
         if (latitudeValue <= -90.0) {
            row = ROWS - 2;
         }

         int nextRow = row + 1;
         int column = (int)(longitudeValue / stepValue);
         int nextColumn = column + 1;
         // Points in the last cell wrap around: at 359.8, column becomes 1439 and nextColumn goes
         // back to 0.
         if (longitudeValue >= 360 - stepValue) {
            column = COLUMNS - 1;
            nextColumn = 0;
         }

         double topLeft = this.getElevation(row, column);
         double bottomLeft = this.getElevation(nextRow, column);
         double bottomRight = this.getElevation(nextRow, nextColumn);
         double topRight = this.getElevation(row, nextColumn);
         double cellSize = step.value;
         double columnFraction = (longitudeValue - column * stepValue) / cellSize;
         // The weight toward the upper row. For latitude 10.1, row is 319 and nextRow is 320,
         // which lies at 10.0, so rowFraction is (10.1 - 10.0) / 0.25 = 0.4.
         double rowFraction = (latitudeValue - (northPole - nextRow * stepValue)) / cellSize;
         double columnRest = 1.0 - columnFraction;
         double rowRest = 1.0 - rowFraction;
         return (columnRest * rowFraction * topLeft + (columnFraction * rowFraction * topRight + (rowRest * columnFraction * bottomRight + columnRest * rowRest * bottomLeft))) / 100.0;
      }
   }
}
