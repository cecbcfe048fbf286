package com.galmelia.locker.widget;

import android.app.Activity;
import android.graphics.LinearGradient;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    @Test
    public void multiLineEditKeepsTheDoneAction() {
        EditTextMulti edit = new EditTextMulti(RuntimeEnvironment.getApplication());
        edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        edit.setImeOptions(EditorInfo.IME_ACTION_DONE);
        EditorInfo info = new EditorInfo();
        edit.onCreateInputConnection(info);
        assertEquals(EditorInfo.IME_ACTION_DONE, info.imeOptions & EditorInfo.IME_MASK_ACTION);
        assertEquals(0, info.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION);
    }

    @Test
    public void equalTextViewIsSquare() {
        EqualTextView view = new EqualTextView(RuntimeEnvironment.getApplication());
        view.measure(View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY));
        assertEquals(80, view.getMeasuredHeight());
    }

    @Test
    public void flickerTextGetsItsGradientOnceSized() {
        FlickerTextView view = new FlickerTextView(RuntimeEnvironment.getApplication(), null);
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 20);
        assertTrue(view.getPaint().getShader() instanceof LinearGradient);
    }

    @Test
    public void loadingDialogShowsItsProgressView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new LoadingDialog(activity).show();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(android.R.id.content) != null);
        assertTrue(((android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content))
                .getChildAt(0) instanceof ProgressBar);
    }
}
