// Stand-in for FlycoDialog (com.flyco.dialog:FlycoDialog_Lib), not served here: only the members this app calls, built on android.app.Dialog.
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.base.BaseDialog;

public class MaterialDialog extends BaseDialog {
    private boolean titleShow = true;
    private String content;
    private int btnNum = 2;
    private String[] btnTexts = {"取消", "确定"};
    private boolean autoDismiss;
    private OnBtnClickL[] listeners = new OnBtnClickL[0];

    public MaterialDialog(Context context) {
        super(context);
    }

    public MaterialDialog isTitleShow(boolean show) {
        titleShow = show;
        return this;
    }

    public MaterialDialog content(String content) {
        this.content = content;
        return this;
    }

    public MaterialDialog btnNum(int num) {
        // Any count is taken here, and buttons past the given texts get empty labels; FlycoDialog
        // rejects counts outside one to three.
        btnNum = num;
        return this;
    }

    public MaterialDialog btnText(String... texts) {
        btnTexts = texts;
        return this;
    }

    public MaterialDialog autoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    public void setOnBtnClickL(OnBtnClickL... listeners) {
        this.listeners = listeners;
    }

    @Override
    public View onCreateView() {
        int pad = (int) (16 * mContext.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 2);
        if (titleShow) {
            TextView titleView = new TextView(mContext);
            titleView.setText("温馨提示");
            titleView.setTextSize(18);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            root.addView(titleView);
        }
        TextView contentView = new TextView(mContext);
        contentView.setText(content);
        contentView.setTextSize(15);
        contentView.setPadding(0, pad, 0, pad);
        root.addView(contentView);
        LinearLayout buttons = new LinearLayout(mContext);
        buttons.setGravity(Gravity.END);
        for (int i = 0; i < btnNum; i++) {
            final int index = i;
            Button button = new Button(mContext);
            button.setText(i < btnTexts.length ? btnTexts[i] : "");
            button.setOnClickListener(v -> {
                if (index < listeners.length && listeners[index] != null) listeners[index].onBtnClick();
                else dismiss();
            });
            buttons.addView(button);
        }
        root.addView(buttons);
        return root;
    }

    @Override
    public void setUiBeforShow() {
    }

    @Override
    public void show() {
        super.show();
        if (autoDismiss) getWindow().getDecorView().postDelayed(this::dismiss, 1500);
    }
}
