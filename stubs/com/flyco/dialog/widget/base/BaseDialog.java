// Stand-in for FlycoDialog (com.flyco.dialog:FlycoDialog_Lib), not served here: only the members this app calls, built on android.app.Dialog.
package com.flyco.dialog.widget.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

public abstract class BaseDialog extends Dialog {
    protected Context mContext;

    public BaseDialog(Context context) {
        super(context);
        mContext = context;
    }

    public abstract View onCreateView();

    public abstract void setUiBeforShow();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(onCreateView());
        setUiBeforShow();
    }
}
