// Stand-in for FlycoDialog (com.flyco.dialog:FlycoDialog_Lib), not served here: only the members this app calls, built on android.app.Dialog.
package com.flyco.dialog.widget.base;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public abstract class BottomBaseDialog extends BaseDialog {

    /**
     * animateView is ignored, unlike FlycoDialog, which animates it while the sheet shows and
     * hides.
     */
    public BottomBaseDialog(Context context, View animateView) {
        super(context);
    }

    public BottomBaseDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
