/*
 * Connects MainActivity's layout to its fields and click handling through ButterKnife. The
 * constructor looks up each view in source by id, casts it into one of twelve activity fields, and
 * routes clicks on eleven views to target.viewClick through debouncing listeners. Eleven private
 * fields keep those clickable views so unbind can detach their listeners later. Call unbind
 * exactly once, after construction: it nulls the activity fields, removes every listener and
 * clears target.
 */
package com.quaralix.zhengqidriver.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.quaralix.zhengqidriver.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind; null marks the bindings as cleared, which unbind checks
   * before doing anything.
   */
  protected T target;

  /**
   * The View fields keep each clickable view so unbind can remove its listener, including views
   * such as user_info that have no field on the activity.
   */
  private View userCenterView;

  private View kefuView;

  private View driverOnOffView;

  private View haveInHandView;

  private View userInfoView;

  private View walletView;

  private View messageManageView;

  private View myOrderView;

  private View appointmentOrderView;

  private View logoutView;

  private View dwlocView;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when no view with this id exists in source; the quoted description
    // only feeds that error message.
    view = Utils.findRequiredView(source, R.id.user_center, "field 'mUserCenter' and method 'viewClick'");
    // castView throws if the found view is not an ImageView, so a layout change of widget type
    // fails here at bind time rather than later.
    target.mUserCenter = Utils.castView(view, R.id.user_center, "field 'mUserCenter'", ImageView.class);
    userCenterView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances, so a second tap
    // on any of these views before the first is dispatched is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.kefu, "field 'mKeFu' and method 'viewClick'");
    target.mKeFu = Utils.castView(view, R.id.kefu, "field 'mKeFu'", ImageView.class);
    kefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    // Views without a click handler are found and cast in one call, so no local reference is kept
    // for them.
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mIncomeMonth_tv = Utils.findRequiredViewAsType(source, R.id.tv_income_month, "field 'mIncomeMonth_tv'", TextView.class);
    target.mBalance_tv = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mBalance_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.driver_onoff, "field 'driver_onoff' and method 'viewClick'");
    target.driver_onoff = Utils.castView(view, R.id.driver_onoff, "field 'driver_onoff'", Button.class);
    driverOnOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    target.order_count = Utils.findRequiredViewAsType(source, R.id.order_count, "field 'order_count'", TextView.class);
    target.textureMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'textureMapView'", TextureMapView.class);
    target.stvPosition = Utils.findRequiredViewAsType(source, R.id.stvPosition, "field 'stvPosition'", TextView.class);
    view = Utils.findRequiredView(source, R.id.havainhand, "field 'havainhand_ll' and method 'viewClick'");
    target.havainhand_ll = Utils.castView(view, R.id.havainhand, "field 'havainhand_ll'", LinearLayout.class);
    haveInHandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    target.handinmsg = Utils.findRequiredViewAsType(source, R.id.handinmsg, "field 'handinmsg'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'userName'", TextView.class);
    // This view is bound only for its click, so nothing is assigned on the activity and only the
    // listener needs clearing in unbind.
    view = Utils.findRequiredView(source, R.id.user_info, "method 'viewClick'");
    userInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet, "method 'viewClick'");
    walletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.messagemanage, "method 'viewClick'");
    messageManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.myorder, "method 'viewClick'");
    myOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.appointment_order, "method 'viewClick'");
    appointmentOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "method 'viewClick'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dwloc, "method 'viewClick'");
    dwlocView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, or one after target was cleared, fails here instead of silently proceeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the activity's fields lets the activity stop referencing the view hierarchy once
    // unbound.
    target.mUserCenter = null;
    target.mKeFu = null;
    target.mDrawerLayout = null;
    target.mIncomeMonth_tv = null;
    target.mBalance_tv = null;
    target.driver_onoff = null;
    target.order_count = null;
    target.textureMapView = null;
    target.stvPosition = null;
    target.havainhand_ll = null;
    target.handinmsg = null;
    target.userName = null;

    // Each listener captures target, so removing it breaks the view-to-activity reference; the
    // field is then nulled so this binding drops the view too.
    userCenterView.setOnClickListener(null);
    userCenterView = null;
    kefuView.setOnClickListener(null);
    kefuView = null;
    driverOnOffView.setOnClickListener(null);
    driverOnOffView = null;
    haveInHandView.setOnClickListener(null);
    haveInHandView = null;
    userInfoView.setOnClickListener(null);
    userInfoView = null;
    walletView.setOnClickListener(null);
    walletView = null;
    messageManageView.setOnClickListener(null);
    messageManageView = null;
    myOrderView.setOnClickListener(null);
    myOrderView = null;
    appointmentOrderView.setOnClickListener(null);
    appointmentOrderView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    dwlocView.setOnClickListener(null);
    dwlocView = null;

    // Cleared last, so a repeated call reaches the null check above and throws.
    this.target = null;
  }
}
