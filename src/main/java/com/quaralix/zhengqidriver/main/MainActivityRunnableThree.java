package com.quaralix.zhengqidriver.main;

/**
 * Opens messages on the activity when run. Holds the activity until it runs.
 */
final class MainActivityRunnableThree implements Runnable {
  private final MainActivity mainActivity;

  private MainActivityRunnableThree(MainActivity mainActivity) {
    this.mainActivity = mainActivity;
  }

  public static Runnable create(MainActivity mainActivity) {
    return new MainActivityRunnableThree(mainActivity);
  }

  @Override
  public void run() {
    mainActivity.openMessages();
  }
}
