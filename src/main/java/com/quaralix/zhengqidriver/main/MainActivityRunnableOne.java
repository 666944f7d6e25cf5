package com.quaralix.zhengqidriver.main;

/**
 * Opens user info on the activity when run. Holds the activity until it runs.
 */
final class MainActivityRunnableOne implements Runnable {
  private final MainActivity mainActivity;

  private MainActivityRunnableOne(MainActivity mainActivity) {
    this.mainActivity = mainActivity;
  }

  public static Runnable create(MainActivity mainActivity) {
    return new MainActivityRunnableOne(mainActivity);
  }

  @Override
  public void run() {
    mainActivity.openUserInfo();
  }
}
