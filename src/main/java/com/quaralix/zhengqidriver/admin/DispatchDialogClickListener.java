package com.quaralix.zhengqidriver.admin;

import android.content.DialogInterface;

import java.lang.invoke.LambdaForm$Hidden;

final class DispatchDialogClickListener implements DialogInterface.OnClickListener {
  /**
   * Holds no state, so one shared instance serves every caller and sends each click to the static
   * ignoreDialogClick.
   */
  private static final DispatchDialogClickListener INSTANCE = new DispatchDialogClickListener();

  private DispatchDialogClickListener() {
  }

  public static DialogInterface.OnClickListener lambdaFactory$() {
    return INSTANCE;
  }

  @Override
  @LambdaForm$Hidden
  public void onClick(DialogInterface dialogInterface, int i) {
    DispatchWithMapActivity.ignoreDialogClick(dialogInterface, i);
  }
}
