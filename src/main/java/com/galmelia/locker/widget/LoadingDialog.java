/*
 * A progress dialog in the loading_dialog style whose content is replaced by a custom loading
 * layout when the dialog is created.
 */
package com.galmelia.locker.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.galmelia.locker.R;

public class LoadingDialog extends ProgressDialog {

  private Context context;

  public LoadingDialog(Context context) {
    super(context, R.style.loading_dialog);
    this.context = context;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Inflated from the constructor's context with no parent view.
    setContentView(LayoutInflater.from(context).inflate(R.layout.view_loading, null));
  }
}
