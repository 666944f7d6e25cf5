package com.quaralix.zhengqidriver.api;

import android.content.Context;

import com.bigkoo.pickerview.f.b;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

public class TimePickerHelper {

    public b initTimePicker(Context context, OnTimeSelectListener listener) {
        return new b(context, new boolean[]{true, true, true, true, true, false}, listener);
    }
}
