/*
 * Defers MainActivity.openMyOrders behind a Runnable so it can be passed wherever a task is
 * expected.
 */
package com.quaralix.zhengqidriver.main;

/**
 * Opens my orders on the activity when run. Holds the activity until it runs.
 */
final class OpenMyOrdersRunnable implements Runnable {
  private final MainActivity mainActivity;

  private OpenMyOrdersRunnable(MainActivity mainActivity) {
    this.mainActivity = mainActivity;
  }

  /**
   * New instance per call; a null activity fails only when run executes.
   */
  public static Runnable create(MainActivity mainActivity) {
    return new OpenMyOrdersRunnable(mainActivity);
  }

  @Override
  public void run() {
    mainActivity.openMyOrders();
  }
}
