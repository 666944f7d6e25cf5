// Stand-in for Android-PickerView's time picker (com.contrarywind:Android-PickerView), not served here: a dialog of wheels for the fields chosen by type, reporting the picked Date.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView extends Dialog {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};
    private static final int MIN_YEAR = 1900;

    private final Calendar calendar = Calendar.getInstance();
    private final WheelView[] wheels = new WheelView[6];
    private final LinearLayout root;

    /**
     * Built directly from the context, a six-flag type array and the listener; the library's
     * picker is made through its TimePickerBuilder, which also sets range, labels and style.
     */
    public TimePickerView(Context context, boolean[] type, final OnTimeSelectListener listener) {
        super(context);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> dismiss());
        final Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> {
            for (int i = 0; i < 6; i++) {
                if (wheels[i] != null) calendar.set(FIELDS[i], wheels[i].getCurrentItem() + (i == 0 ? MIN_YEAR : i == 2 ? 1 : 0));
            }
            dismiss();
            listener.onTimeSelect(calendar.getTime(), confirm);
        });
        bar.addView(cancel);
        bar.addView(new android.view.View(context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(confirm);
        root.addView(bar);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < 6; i++) {
            if (!type[i]) continue;
            wheels[i] = new WheelView(context);
            wheels[i].setItems(items(i));
            int value = calendar.get(FIELDS[i]);
            wheels[i].setCurrentItem(i == 0 ? value - MIN_YEAR : i == 2 ? value - 1 : value);
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        Runnable dayUpdater = () -> {
            if (wheels[2] != null) wheels[2].setItems(items(2));
        };
        if (wheels[0] != null) wheels[0].setOnItemSelected(dayUpdater);
        if (wheels[1] != null) wheels[1].setOnItemSelected(dayUpdater);
        root.addView(row);
    }

    private List<String> items(int field) {
        int from = field == 0 ? MIN_YEAR : field == 2 ? 1 : 0;
        int to;
        if (field == 0) {
            to = 2100;
        } else if (field == 2) {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(wheels[0] != null ? wheels[0].getCurrentItem() + MIN_YEAR : calendar.get(Calendar.YEAR),
                    wheels[1] != null ? wheels[1].getCurrentItem() : calendar.get(Calendar.MONTH), 1);
            to = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        } else {
            to = new int[]{0, 11, 0, 23, 59, 59}[field];
        }
        List<String> list = new ArrayList<>();
        for (int v = from; v <= to; v++) list.add((field == 1 ? v + 1 : v) + UNITS[field]);
        return list;
    }

    /**
     * Shown as a bottom dialog with its own cancel and confirm bar, whereas the library's picker
     * by default attaches to the activity's decor view unless set as a dialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(root);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
