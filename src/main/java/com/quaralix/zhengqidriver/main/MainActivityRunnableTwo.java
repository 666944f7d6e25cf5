package com.quaralix.zhengqidriver.main;

/**
 * Opens the wallet on the activity when run. Holds the activity until it runs.
 */
final class MainActivityRunnableTwo implements Runnable {
  private final MainActivity mainActivity;

  private MainActivityRunnableTwo(MainActivity mainActivity) {
    this.mainActivity = mainActivity;
  }

  public static Runnable create(MainActivity mainActivity) {
    return new MainActivityRunnableTwo(mainActivity);
  }

  @Override
  public void run() {
    mainActivity.openWallet();
  }
}
