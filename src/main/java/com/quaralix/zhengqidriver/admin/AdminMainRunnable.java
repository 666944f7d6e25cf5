/*
 * Runnable that, when run, calls logout on the AdminMainActivity it was built with; instances come
 * only from create.
 */
package com.quaralix.zhengqidriver.admin;

final class AdminMainRunnable implements Runnable {
  private final AdminMainActivity activity;

  private AdminMainRunnable(AdminMainActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(AdminMainActivity activity) {
    return new AdminMainRunnable(activity);
  }

  @Override
  public void run() {
    this.activity.logout();
  }
}
