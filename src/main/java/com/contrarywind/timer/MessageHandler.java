package com.contrarywind.d;

import android.os.Handler;
import android.os.Message;

import com.contrarywind.view.WheelView;

public final class b extends Handler {
    private final WheelView a_3;

    public b(WheelView instance) {
        this.a_3 = instance;
    }

    @Override
    public final void handleMessage(Message msg) {
        // 1000 redraws, 2000 continues a fling scroll and 3000 reports the selected item. Other
        // codes are ignored.
        switch (msg.what) {
            case 1000:
                this.a_3.invalidate();
                break;
            case 2000:
                this.a_3.smoothScroll(WheelView.a.FLING);
                break;
            case 3000:
                this.a_3.onItemSelected();
                break;
        }
    }
}
