// Stand-in for SuperTextView (com.github.lygttpod:SuperTextView), not served here: only the members this app calls, a RelativeLayout with a left and a right text and a right icon.
package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaralix.zhengqidriver.R;

public class SuperTextView extends RelativeLayout {
    private final TextView leftView;
    private final TextView rightView;
    private final ImageView rightIconView;

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftView = new TextView(context);
        rightView = new TextView(context);
        rightIconView = new ImageView(context);
        leftView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightIconView.setId(View.generateViewId());
        rightIconView.setVisibility(GONE);

        int margin = (int) (10 * context.getResources().getDisplayMetrics().density);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_LEFT);
        lp.leftMargin = margin;
        lp.addRule(CENTER_VERTICAL);
        addView(leftView, lp);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_RIGHT);
        lp.rightMargin = margin;
        lp.addRule(CENTER_VERTICAL);
        addView(rightIconView, lp);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(LEFT_OF, rightIconView.getId());
        lp.alignWithParent = true;
        lp.rightMargin = margin;
        lp.addRule(CENTER_VERTICAL);
        addView(rightView, lp);

        // Only the left text, right text and right icon attributes are read here. The library's
        // other attributes, such as a centre text, have no effect.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuperTextView);
        leftView.setText(a.getString(R.styleable.SuperTextView_sLeftTextString));
        rightView.setText(a.getString(R.styleable.SuperTextView_sRightTextString));
        int icon = a.getResourceId(R.styleable.SuperTextView_sRightIconRes, 0);
        a.recycle();
        if (icon != 0) setRightIcon(icon);
    }

    public SuperTextView setRightString(CharSequence text) {
        rightView.setText(text);
        return this;
    }

    public SuperTextView setRightIcon(int resId) {
        rightIconView.setImageResource(resId);
        rightIconView.setVisibility(VISIBLE);
        return this;
    }
}
