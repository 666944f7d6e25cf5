/*
 * Defers MainActivity.logout behind a Runnable so it can be passed wherever a task is expected.
 */
package com.quaralix.zhengqidriver.main;

/**
 * Logs out through the activity when run. Holds the activity until it runs.
 */
final class LogoutRunnable implements Runnable {
  private final MainActivity mainActivity;

  private LogoutRunnable(MainActivity mainActivity) {
    this.mainActivity = mainActivity;
  }

  /**
   * New instance per call; a null activity fails only when run executes.
   */
  public static Runnable create(MainActivity mainActivity) {
    return new LogoutRunnable(mainActivity);
  }

  @Override
  public void run() {
    mainActivity.logout();
  }
}
