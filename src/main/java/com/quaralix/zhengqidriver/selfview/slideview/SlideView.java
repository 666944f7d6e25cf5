/*
 * Wraps an inflated layout that holds a Slider and a label, and takes the label's first text from
 * the standard android:text attribute of the layout tag. The slide callback is handed to the
 * Slider together with this view. Two fixed settings sit alongside it: the view always resets, and
 * the complete threshold is always 70 percent.
 */
package com.quaralix.zhengqidriver.selfview.slideview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaralix.zhengqidriver.R;

/**
 * Slide-to-confirm control: a Slider over a track with a label (android:text in the layout).
 * The callback fires when the thumb is released past the complete percent; the thumb then snaps back.
 */
public class SlideView extends RelativeLayout {

    public interface SlideCallback {
        void onSlideComplete(SlideView slideView);
    }

    private Slider slider;
    private TextView textView;

    public SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.sv_slide_view, this, true);
        slider = (Slider) findViewById(R.id.sv_slider);
        textView = (TextView) findViewById(R.id.sv_text);
        // Only android:text is requested, so index 0 of the returned array is that attribute.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        // Without a text attribute, the label keeps whatever text the inflated layout gave it.
        if (typedArray.getText(0) != null) textView.setText(typedArray.getText(0));
        // recycle() hands the TypedArray back to the system, so it must not be read after this
        // line.
        typedArray.recycle();
    }

    public void setOnSlideCompleteListener(SlideCallback callback) {
        slider.attach(callback, this);
    }

    public String getText() {
        return textView.getText().toString();
    }

    public void setText(String text) {
        textView.setText(text);
    }

    /**
     * Fixed value: this view always reports that the thumb snaps back.
     */
    public boolean isReset() {
        return true;
    }

    /**
     * Fixed threshold, in percent of the track.
     */
    public int getSlideCompletePercent() {
        return 70;
    }
}
