/*
 * Full-screen-transparent loading dialog that can't be cancelled by the user. It closes itself
 * after 30 seconds if nothing dismisses it first, with a countdown that starts in show and is
 * cancelled in dismiss.
 */
package com.quaralix.zhengqidriver.selfview;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.quaralix.zhengqidriver.R;

public class LoadingDialog extends AlertDialog {
    /**
     * Runs for 30 s with 1 s ticks. Only its finish matters.
     */
    private DismissTimer timer = new DismissTimer(30 * 1000, 1000);

    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    public void show() {
        // The timer is started before showing, so every show gets a fresh 30-second limit.
        timer.start();
        super.show();
    }

    @Override
    public void dismiss() {
        // Cancelling keeps a later timer finish from dismissing a dialog that was shown again
        // afterwards.
        timer.cancel();
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_loading);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    class DismissTimer extends CountDownTimer {

        public DismissTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Calls the outer dismiss, which also cancels this timer.
            dismiss();
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

    }

}
