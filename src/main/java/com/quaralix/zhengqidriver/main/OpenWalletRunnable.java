/*
 * Defers MainActivity.openWallet behind a Runnable so it can be passed wherever a task is
 * expected.
 */
package com.quaralix.zhengqidriver.main;

/**
 * Opens the wallet on the activity when run. Holds the activity until it runs.
 */
final class OpenWalletRunnable implements Runnable {
  private final MainActivity mainActivity;

  private OpenWalletRunnable(MainActivity mainActivity) {
    this.mainActivity = mainActivity;
  }

  /**
   * New instance per call; a null activity fails only when run executes.
   */
  public static Runnable create(MainActivity mainActivity) {
    return new OpenWalletRunnable(mainActivity);
  }

  @Override
  public void run() {
    mainActivity.openWallet();
  }
}
