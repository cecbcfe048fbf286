/*
 * Draws shimmering text. Once the size is known, a horizontal gradient from the text color to a
 * highlight and back is set as the paint shader. Each draw then slides the gradient and schedules
 * another draw 100 ms later, so the shimmer loops while the view keeps drawing.
 */
package com.galmelia.locker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class FlickerTextView extends AppCompatTextView {

  private LinearGradient gradient;

  private Matrix         matrix;

  private int            translateX;

  /**
   * Read only when the gradient is built in onSizeChanged, so a new color shows up only after the
   * next size change.
   */
  private int            gradientColor = Color.GRAY;

  public FlickerTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public FlickerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    //渲染器
    gradient = new LinearGradient(0, 0, getMeasuredWidth(), 0,
        new int[] { getCurrentTextColor(), gradientColor, getCurrentTextColor() }, null,
        Shader.TileMode.CLAMP);
    getPaint().setShader(gradient);
    // A non-null matrix is what lets onDraw animate, so nothing moves before the first size
    // change.
    matrix = new Matrix();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (matrix != null) {
      // shift the gradient a fifth of the width per frame, wrapping back once it passes 1.5x the width
      translateX += getMeasuredWidth() / 5;
      // For a width of 200, translateX rises by 40 per frame and, once it passes 300 (at 320),
      // resets to -100.
      if (translateX > getMeasuredWidth() * 1.5) {
        translateX = -getMeasuredWidth() / 2;

      }
      matrix.setTranslate(translateX, 0);
      gradient.setLocalMatrix(matrix);
      // Keeps the animation going by requesting another draw about 100 ms later.
      postInvalidateDelayed(100);
    }
  }

  /**
   * 设置闪光灯渐变色彩
   */
  public void setGradientColor(int gradientColor) {
    this.gradientColor = gradientColor;
    postInvalidateDelayed(100);
  }
}
