package com.galmelia.locker.widget;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * An animation that flips the view about its center on the enabled axes.
 * This animation also adds a translation on the Z axis (depth) to
 * improve the effect.
 */
public class FlipAnimation extends Animation {

  private Camera  camera;

  private float   centerX;

  private float   centerY;

  private boolean reverse = true;

  boolean         rotateX = true;
  boolean         rotateY = false;
  boolean         rotateZ = false;

  /**
   * Creates a new flip animation that keeps its final state.
   */
  public FlipAnimation() {

    setFillAfter(true);
  }

  @Override
  public void initialize(int width, int height, int parentWidth, int parentHeight) {
    super.initialize(width, height, parentWidth, parentHeight);
    camera = new Camera();
    // Integer division, so a width of 101 gives a centre of 50.
    centerX = width / 2;
    centerY = height / 2;
  }

  @Override
  protected void applyTransformation(float interpolatedTime, Transformation t) {

    final double radians = Math.PI * interpolatedTime;

    // PI cancels, giving 180·t degrees. After the midpoint 180 is subtracted: t=0.25 gives 45 and
    // t=0.75 gives -45, doubled to 90 and -90.
    float degrees = (float) (180.0 * radians / Math.PI);
    if (interpolatedTime >= 0.5f) {
      degrees -= 180;
    }
    if (reverse) {
      degrees = -degrees;
    }

    final Matrix m = t.getMatrix();

    // save and restore keep the camera from accumulating rotation across frames.
    camera.save();
    // Depth peaks at 50 at the midpoint and is 0 at both ends.
    camera.translate(0, 0, (float) (50 * Math.sin(radians)));
    camera.rotateX(rotateX ? degrees * 2 : 0);
    camera.rotateY(rotateY ? degrees * 2 : 0);
    camera.rotateZ(rotateZ ? degrees * 2 : 0);
    camera.getMatrix(m);
    camera.restore();

    // Shifts the pivot to the view centre instead of the top-left corner.
    m.preTranslate(-centerX, -centerY);
    m.postTranslate(centerX, centerY);
  }

}
