/*
 * Groups three points named start, control and end.
 */
package graphics.text;

import android.graphics.PointF;

public final class PointTriple {
  public final PointF start;
  public final PointF control;
  public final PointF end;

  public PointTriple() {
    this.start = new PointF();
    this.control = new PointF();
    this.end = new PointF();
  }

  /**
   * The given points are kept, not copied, so later changes to them show here.
   */
  public PointTriple(PointF pointF, PointF pointF2, PointF pointF3) {
    this.start = pointF;
    this.control = pointF2;
    this.end = pointF3;
  }
}
