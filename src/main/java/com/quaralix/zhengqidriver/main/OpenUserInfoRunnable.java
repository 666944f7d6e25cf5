/*
 * Defers MainActivity.openUserInfo behind a Runnable so it can be passed wherever a task is
 * expected.
 */
package com.quaralix.zhengqidriver.main;

/**
 * Opens user info on the activity when run. Holds the activity until it runs.
 */
final class OpenUserInfoRunnable implements Runnable {
  private final MainActivity mainActivity;

  private OpenUserInfoRunnable(MainActivity mainActivity) {
    this.mainActivity = mainActivity;
  }

  /**
   * New instance per call; a null activity fails only when run executes.
   */
  public static Runnable create(MainActivity mainActivity) {
    return new OpenUserInfoRunnable(mainActivity);
  }

  @Override
  public void run() {
    mainActivity.openUserInfo();
  }
}
