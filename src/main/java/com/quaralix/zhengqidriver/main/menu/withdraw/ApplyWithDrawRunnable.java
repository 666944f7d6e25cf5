package com.quaralix.zhengqidriver.main.menu.withdraw;

/**
 * Runnable whose only work is owner.openSuccessPage(), on whatever thread runs it.
 */
final class ApplyWithDrawRunnable implements Runnable {
    private final ApplyWithDrawActivity$3$1 owner;

    private ApplyWithDrawRunnable(ApplyWithDrawActivity$3$1 owner) {
        this.owner = owner;
    }

    public static Runnable create(ApplyWithDrawActivity$3$1 owner) {
        return new ApplyWithDrawRunnable(owner);
    }

    @Override
    public void run() {
        owner.openSuccessPage();
    }
}
