package com.quaralix.zhengqidriver.main;

/**
 * Opens my orders on the activity when run. Holds the activity until it runs.
 */
final class MainActivityRunnableFour implements Runnable {
  private final MainActivity mainActivity;

  private MainActivityRunnableFour(MainActivity mainActivity) {
    this.mainActivity = mainActivity;
  }

  public static Runnable create(MainActivity mainActivity) {
    return new MainActivityRunnableFour(mainActivity);
  }

  @Override
  public void run() {
    mainActivity.openMyOrders();
  }
}
