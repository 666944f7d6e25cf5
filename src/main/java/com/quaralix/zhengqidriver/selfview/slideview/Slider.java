/*
 * Seek bar that acts as a slide-to-confirm control. A drag counts only if it starts on the thumb.
 * On release past completePercent, it reports to the SlideCallback given through attach, then
 * either snaps back or locks at 100 as the attached SlideView decides. A release below the
 * threshold snaps it back to 0.
 */
package com.quaralix.zhengqidriver.selfview.slideview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class Slider extends AppCompatSeekBar {
    private Drawable thumb;
    private SlideView slideView;
    /**
     * Release threshold, compared directly with getProgress(). Defaults to 70 unless attach takes
     * it from the SlideView.
     */
    private int completePercent = 70;
    private long touchDownTime;

    private SlideView.SlideCallback slideCallback;

    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * You can change SlideBar's thumb to any drawable you are not restricted.
     */
    @Override
    public void setThumb(Drawable thumb) {
        this.thumb = thumb;
        super.setThumb(thumb);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {// 用户按下
            // A touch outside the thumb returns false, so the bar ignores the rest of that
            // gesture. A touch on the thumb stops the parent from stealing the drag.
            if (thumb.getBounds().contains((int) event.getX(), (int) event.getY())) {
                getParent().requestDisallowInterceptTouchEvent(true);
                super.onTouchEvent(event);
            } else {
                return false;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // 用户抬起
            if (getProgress() > completePercent) {
                if (System.currentTimeMillis() - touchDownTime > 3 * 1000) {
                    if (slideCallback != null) {
                        slideCallback.onSlideComplete(slideView);
                    }
                }
                // A SlideView in reset mode snaps back. Otherwise the bar stays full and is
                // disabled, so it can't be slid again.
                if (slideView != null) {
                    if (slideView.isReset()) {
                        setProgress(0);
                    } else {
                        setProgress(100);
                        setEnabled(false);
                    }
                } else {
                    setProgress(0);
                }
            } else {
                setProgress(0);
            }
            // Hands touch interception back to the parent once the finger lifts.
            getParent().requestDisallowInterceptTouchEvent(false);
        } else {
            super.onTouchEvent(event);
        }
        return true;
    }

    /**
     * Stores the callback and the view it reports, and copies that view's threshold when one is
     * given.
     */
    void attach(final SlideView.SlideCallback slideCallback, final SlideView slideView) {
        this.slideCallback = slideCallback;
        this.slideView = slideView;
        if (slideView != null) {
            this.completePercent = slideView.getSlideCompletePercent();
        }
    }

    @Override
    public Drawable getThumb() {
        // Below Jelly Bean, SeekBar has no getThumb, so the drawable kept by setThumb is returned
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return super.getThumb();
        } else {
            return thumb;
        }
    }

}
