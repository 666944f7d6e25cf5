/*
 * Connects the face-recognition screen's layout to FaceRecognitionActivity. The constructor fills
 * three fields (submit button, camera icon, photo image) and gives four views (submit, camera
 * icon, back, photo frame) debouncing listeners that pass clicks to viewClick. unbind nulls the
 * fields, removes the listeners and clears target, and a second call throws IllegalStateException.
 */
package com.quaralix.zhengqidriver.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaralix.zhengqidriver.R;

public class FaceRecognitionActivity_ViewBinding<T extends FaceRecognitionActivity> implements Unbinder {

  protected T target;

  /**
   * These are the views that received listeners, kept so that unbind can remove them.
   */
  private View submitDataView;
  private View takePhotoView;
  private View backBtnView;
  private View takePhotoFlView;

  @UiThread
  public FaceRecognitionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.submitdata, "field 'mSubmitData' and method 'viewClick'");
    target.mSubmitData = Utils.castView(view, R.id.submitdata, "field 'mSubmitData'", Button.class);
    submitDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_takephoto, "field 'mTakePhoto' and method 'viewClick'");
    target.mTakePhoto = Utils.castView(view, R.id.camera_takephoto, "field 'mTakePhoto'", ImageView.class);
    takePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    // The photo image is only looked up, not given a listener; retake taps are handled by the
    // takephoto_fl frame below.
    target.mTakePhotoContent = Utils.findRequiredViewAsType(source, R.id.takephoto_content, "field 'mTakePhotoContent'", ImageView.class);
    // Back and the photo frame are bound only for clicks, so the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'viewClick'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.takephoto_fl, "method 'viewClick'");
    takePhotoFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target becomes null only at the end of unbind, so this check rejects a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSubmitData = null;
    target.mTakePhoto = null;
    target.mTakePhotoContent = null;
    // The anonymous listeners capture target, so they are removed before the view references are
    // dropped.
    submitDataView.setOnClickListener(null);
    submitDataView = null;
    takePhotoView.setOnClickListener(null);
    takePhotoView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    takePhotoFlView.setOnClickListener(null);
    takePhotoFlView = null;

    this.target = null;
  }
}
