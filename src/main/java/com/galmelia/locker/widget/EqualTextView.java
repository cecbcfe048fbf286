/*
 * A text view whose measured height follows its width constraint, so any height given in the
 * layout is ignored.
 */
package com.galmelia.locker.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class EqualTextView extends AppCompatTextView {
  public EqualTextView(Context context) {
    super(context);
  }

  public EqualTextView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public EqualTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  // measures the height with the width spec so the view comes out square
  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Only an exact width gives a true square, for example 100px wide and 100px high. With an
    // AT_MOST width, each side is only capped by that size.
    super.onMeasure(widthMeasureSpec, widthMeasureSpec);
  }
}
