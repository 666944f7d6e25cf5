/*
 * Defers MainActivity.openMessages behind a Runnable so it can be passed wherever a task is
 * expected.
 */
package com.quaralix.zhengqidriver.main;

/**
 * Opens messages on the activity when run. Holds the activity until it runs.
 */
final class OpenMessagesRunnable implements Runnable {
  private final MainActivity mainActivity;

  private OpenMessagesRunnable(MainActivity mainActivity) {
    this.mainActivity = mainActivity;
  }

  /**
   * New instance per call; a null activity fails only when run executes.
   */
  public static Runnable create(MainActivity mainActivity) {
    return new OpenMessagesRunnable(mainActivity);
  }

  @Override
  public void run() {
    mainActivity.openMessages();
  }
}
