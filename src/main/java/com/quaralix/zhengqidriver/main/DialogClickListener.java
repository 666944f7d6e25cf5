package com.quaralix.zhengqidriver.main;

import android.content.DialogInterface;

/**
 * Passes the dialog and the clicked button index unchanged to the activity's finishOnDialog.
 */
final class DialogClickListener implements DialogInterface.OnClickListener {
  private final MainActivity mainActivity;

  private DialogClickListener(MainActivity mainActivity) {
    this.mainActivity = mainActivity;
  }

  public static DialogInterface.OnClickListener create(MainActivity mainActivity) {
    return new DialogClickListener(mainActivity);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    mainActivity.finishOnDialog(dialog,which);
  }
}
