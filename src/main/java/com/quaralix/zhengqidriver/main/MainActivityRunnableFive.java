package com.quaralix.zhengqidriver.main;

/**
 * Logs out through the activity when run. Holds the activity until it runs.
 */
final class MainActivityRunnableFive implements Runnable {
  private final MainActivity mainActivity;

  private MainActivityRunnableFive(MainActivity mainActivity) {
    this.mainActivity = mainActivity;
  }

  public static Runnable create(MainActivity mainActivity) {
    return new MainActivityRunnableFive(mainActivity);
  }

  @Override
  public void run() {
    mainActivity.logout();
  }
}
