/*
 * Shows a title-less progress dialog that the user can't dismiss, for an APK download. getInstance
 * keeps one cached dialog per Context. init and setProgress keep the bar and its numeric label in
 * step.
 */
package com.quaralix.zhengqidriver.selfview;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quaralix.zhengqidriver.R;

public class ApkProgressDialog extends Dialog{
    /**
     * Cached dialog that getInstance returns; it is replaced whenever a different Context asks for
     * one.
     */
    private static ApkProgressDialog instance = null;
    /**
     * Context the dialog was built with, compared by reference in getInstance.
     */
    private Context context = null;

    private ProgressBar progressBar = null;
    private TextView progressText = null;
    public ApkProgressDialog(Context context) {
        super(context);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_apk_progress);
        progressBar = (ProgressBar)findViewById(R.id.apk_download_progressbar);
        progressText = (TextView)findViewById(R.id.apk_download_progress_tv);
        // Back and outside taps are both ignored, so only code can close the dialog.
        this.setCanceledOnTouchOutside(false);
        setCancelable(false);

    }

    /**
     * All callers with the same Context share one dialog; a call with another Context (a later
     * screen) replaces it with a dialog bound to that Context.
     */
    public static ApkProgressDialog getInstance(Context context){
        if (instance == null || instance.context != context){
            instance = new ApkProgressDialog(context);
        }
        return instance;
    }

    public void init(){
        progressBar.setProgress(0);
        progressText.setText("0");
    }

    /**
     * Writes the same value to the bar and to the label. The text is the bare number with no
     * percent sign, e.g. 42 shows "42".
     */
    public void setProgress(int value){
        progressBar.setProgress(value);
        progressText.setText(String.valueOf(value));
    }
}
