/*
 * Progress dialog built from dialog_progress that the user cannot dismiss with back or with a tap
 * outside it.
 */
package app.dialog;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;

import base.BaseProgressDialog;

public class ProgressDialog extends BaseProgressDialog {

  public ProgressDialog() {
    super(R.layout.dialog_progress);
  }

  @Override
  public final void bindViews() {
    setCancelable(false);
  }
}
