/*
 * Connects the completion-info screen's layout to its activity. The constructor finds each
 * required view by id, stores eight ImageViews and one Button in the activity's fields, and gives
 * ten views (four camera icons, four image-source icons, submit and back) a debouncing click
 * listener that passes the click to the activity's viewClick. The private View fields keep those
 * ten views so that unbind can later detach their listeners. unbind clears everything, and a
 * second call throws because the target has already been cleared.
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

public class CompletionInfoActivity_ViewBinding<T extends CompletionInfoActivity> implements Unbinder {

  /**
   * Kept so that unbind can null the activity's fields; becoming null is the marker that the
   * bindings are already cleared.
   */
  protected T target;

  /**
   * The View fields hold exactly the views that received listeners, so unbind can remove those
   * listeners; only the constructor sets them.
   */
  private View idCardCameraView;
  private View renLianCameraView;
  private View jiaShiZhengCameraView;
  private View xingShiZhengCameraView;

  private View idCardSourceView;
  private View renLianSourceView;
  private View jiaShiZhengSourceView;
  private View xingShiZhengSourceView;

  private View submitView;

  private View backView;

  /**
   * Every id must be present in source. findRequiredView fails with an exception that carries the
   * description string, and castView fails if the view is not the stated type, so a layout change
   * must keep these ids and types.
   */
  @UiThread
  public CompletionInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // 相机
    View view;
    view = Utils.findRequiredView(source, R.id.camera_iccard, "field 'mCameraIdCard' and method 'viewClick'");
    target.mCameraIdCard = Utils.castView(view, R.id.camera_iccard, "field 'mCameraIdCard'", ImageView.class);
    idCardCameraView = view;
    // Butter Knife's debouncing listener drops a click that arrives before the previous one has
    // been posted back, so quick repeated taps reach viewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All ten listeners call the same viewClick, and the activity tells them apart by the
        // clicked view's id.
        target.viewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_renlian, "field 'mCameraRenLian' and method 'viewClick'");
    target.mCameraRenLian = Utils.castView(view, R.id.camera_renlian, "field 'mCameraRenLian'", ImageView.class);
    renLianCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_jiashizheng, "field 'mCameraJiaShiZheng' and method 'viewClick'");
    target.mCameraJiaShiZheng = Utils.castView(view, R.id.camera_jiashizheng, "field 'mCameraJiaShiZheng'", ImageView.class);
    jiaShiZhengCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_xingshizheng, "field 'mCameraXingShiZheng' and method 'viewClick'");
    target.mCameraXingShiZheng = Utils.castView(view, R.id.camera_xingshizheng, "field 'mCameraXingShiZheng'", ImageView.class);
    xingShiZhengCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });

    // 图片源
    view = Utils.findRequiredView(source, R.id.source_idcard, "field 'mSourceIdCard' and method 'viewClick'");
    target.mSourceIdCard = Utils.castView(view, R.id.source_idcard, "field 'mSourceIdCard'", ImageView.class);
    idCardSourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.source_renlian, "field 'mSourceRenLian' and method 'viewClick'");
    target.mSourceRenLian = Utils.castView(view, R.id.source_renlian, "field 'mSourceRenLian'", ImageView.class);
    renLianSourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.source_jiashizheng, "field 'mSourceJiaShiZheng' and method 'viewClick'");
    target.mSourceJiaShiZheng = Utils.castView(view, R.id.source_jiashizheng, "field 'mSourceJiaShiZheng'", ImageView.class);
    jiaShiZhengSourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.source_xingshizheng, "field 'mSourceXingShiZheng' and method 'viewClick'");
    target.mSourceXingShiZheng = Utils.castView(view, R.id.source_xingshizheng, "field 'mSourceXingShiZheng'", ImageView.class);
    xingShiZhengSourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });

    // 提交
    view = Utils.findRequiredView(source, R.id.submitdata, "field 'mSubmitData' and method 'viewClick'");
    target.mSubmitData = Utils.castView(view, R.id.submitdata, "field 'mSubmitData'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });

    // The back button is bound only for its click, so the activity has no field to fill or clear
    // for it.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'viewClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
  }

  /**
   * Must run after the constructor and only once; a second call finds target null and throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // 相机
    target.mCameraIdCard = null;
    target.mCameraRenLian = null;
    target.mCameraJiaShiZheng = null;
    target.mCameraXingShiZheng = null;

    // 图片源
    target.mSourceIdCard = null;
    target.mSourceRenLian = null;
    target.mSourceJiaShiZheng = null;
    target.mSourceXingShiZheng = null;

    // 提交
    target.mSubmitData = null;
    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable.
    idCardCameraView.setOnClickListener(null);
    idCardCameraView = null;
    renLianCameraView.setOnClickListener(null);
    renLianCameraView = null;
    jiaShiZhengCameraView.setOnClickListener(null);
    jiaShiZhengCameraView = null;
    xingShiZhengCameraView.setOnClickListener(null);
    xingShiZhengCameraView = null;
    idCardSourceView.setOnClickListener(null);
    idCardSourceView = null;
    renLianSourceView.setOnClickListener(null);
    renLianSourceView = null;
    jiaShiZhengSourceView.setOnClickListener(null);
    jiaShiZhengSourceView = null;
    xingShiZhengSourceView.setOnClickListener(null);
    xingShiZhengSourceView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    backView.setOnClickListener(null);
    backView = null;

    // Cleared last, so a repeated unbind fails at the guard instead of dereferencing views that
    // are already null.
    this.target = null;
  }
}
