/*
 * Builds a TimePickerView for a caller-supplied context and selection listener.
 */
package com.quaralix.zhengqidriver.api;

import android.content.Context;

import com.bigkoo.pickerview.view.TimePickerView;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

public class TimePickerHelper {

    public TimePickerView initTimePicker(Context context, OnTimeSelectListener listener) {
        // The flag array enables the first five picker fields and turns off the sixth.
        return new TimePickerView(context, new boolean[]{true, true, true, true, true, false}, listener);
    }
}
