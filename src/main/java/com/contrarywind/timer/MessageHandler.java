/*
 * Turns integer message codes posted to this Handler into calls on one WheelView, so redraws,
 * fling steps and selection reports run on the thread whose Looper the Handler uses.
 */
package com.contrarywind.timer;

import android.os.Handler;
import android.os.Message;

import com.contrarywind.view.WheelView;

public final class MessageHandler extends Handler {
    /**
     * Held for the handler's whole lifetime.
     */
    private final WheelView wheelView;

    public MessageHandler(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final void handleMessage(Message msg) {
        // 1000 redraws, 2000 continues a fling scroll and 3000 reports the selected item. Other
        // codes are ignored.
        switch (msg.what) {
            case 1000:
                this.wheelView.invalidate();
                break;
            case 2000:
                this.wheelView.smoothScroll(WheelView.ACTION.FLING);
                break;
            case 3000:
                this.wheelView.onItemSelected();
                break;
        }
    }
}
