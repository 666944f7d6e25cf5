// Stand-in for wheelview (com.contrarywind:wheelview), not served here: only the members this app and the picker stand-in call, a vertical wheel of text items.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.timer.MessageHandler;

import java.util.List;

public class WheelView extends View {
    public enum ACTION { FLING }

    private static final int VISIBLE = 5;
    private final MessageHandler handler = new MessageHandler(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float itemHeight;
    private List<String> items;
    private int currentItem;
    private float offset;
    private float lastY;
    private Runnable onSelected;

    public WheelView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        paint.setTextSize(16 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        itemHeight = 36 * density;
    }

    public void setItems(List<String> items) {
        this.items = items;
        currentItem = Math.max(0, Math.min(currentItem, items.size() - 1));
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        currentItem = index;
        offset = 0;
        invalidate();
    }

    public void setOnItemSelected(Runnable onSelected) {
        this.onSelected = onSelected;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), (int) (itemHeight * VISIBLE));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                handler.sendEmptyMessage(1000);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.sendEmptyMessage(2000);
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * The wheel jumps straight to the nearest item, with no fling or easing, unlike the library,
     * which animates the scroll into place.
     */
    public void smoothScroll(ACTION action) {
        if (items == null || items.isEmpty()) return;
        int moved = Math.round(offset / itemHeight);
        currentItem = Math.max(0, Math.min(items.size() - 1, currentItem - moved));
        offset = 0;
        invalidate();
        handler.sendEmptyMessage(3000);
    }

    public final void onItemSelected() {
        if (onSelected != null) onSelected.run();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items == null) return;
        float centerY = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paint);
        for (int i = 0; i < items.size(); i++) {
            float y = centerY + (i - currentItem) * itemHeight + offset;
            if (y < -itemHeight || y > getHeight() + itemHeight) continue;
            paint.setColor(i == currentItem ? Color.BLACK : Color.GRAY);
            canvas.drawText(items.get(i), getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }
}
