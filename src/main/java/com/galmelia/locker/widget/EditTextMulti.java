/*
 * An edit text whose input connection keeps a Done action key. The editor info is adjusted after
 * the superclass has filled it in, so these changes override what the superclass set.
 */
package com.galmelia.locker.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

public class EditTextMulti extends AppCompatEditText {

  public EditTextMulti(Context context) {
    super(context);
  }

  public EditTextMulti(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public EditTextMulti(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
    InputConnection con = super.onCreateInputConnection(outAttrs);
    int imeActions = outAttrs.imeOptions & EditorInfo.IME_MASK_ACTION;
    // If the action field shares any bit with Done, XOR clears the whole action field and Done
    // alone is set back.
    if ((imeActions & EditorInfo.IME_ACTION_DONE) != 0) {
      outAttrs.imeOptions ^= imeActions;
      outAttrs.imeOptions |= EditorInfo.IME_ACTION_DONE;
    }
    // Multi-line text views set the no-enter-action flag. Clearing it lets the keyboard show the
    // action key instead of a newline key.
    if ((outAttrs.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0) {
      outAttrs.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
    }
    return new InputConnectionWrapper(con, true);
  }
}
