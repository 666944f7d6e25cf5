/*
 * Keeps at most one LoadingDialog in a static field; show first dismisses any previous dialog, and
 * errors from showing or dismissing are swallowed.
 */
package com.quaralix.zhengqidriver.api;

import android.content.Context;

import com.quaralix.zhengqidriver.selfview.LoadingDialog;

public class LoadingHelper {
    private static LoadingDialog dialog;

    public static void show(Context context){
        try {
            dismiss();
            dialog=new LoadingDialog(context);
            dialog.show();
        }catch (Exception e){}
    }
    public static void dismiss(){
        try {
            if (dialog!=null&&dialog.isShowing())
                dialog.dismiss();
            dialog=null;
        }catch (Exception ignored){
        }finally {
            dialog=null;
        }
    }
}
