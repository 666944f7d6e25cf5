/*
 * Connects an AdminMainActivity to its inflated layout. The constructor looks up ten views by
 * resource id and stores them in the activity's fields. It then attaches a click listener to
 * fifteen more views, and every one forwards to the activity's single viewClick method. The
 * private View fields remember those fifteen views so unbind can later detach their listeners. The
 * constructor runs once on the UI thread after the layout exists, and unbind is its paired
 * teardown; a second unbind throws.
 */
package com.quaralix.zhengqidriver.admin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaralix.zhengqidriver.R;

/**
 * The type parameter lets a binding for a subclass of AdminMainActivity reuse this class; target
 * is the only link to the activity, and unbind nulls it to mark the binding as cleared.
 */
public class AdminMainActivity_ViewBinding<T extends AdminMainActivity> implements Unbinder {
    protected T target;

    /**
     * This and the fourteen View fields after it hold the views that get click listeners, kept
     * only so unbind can call setOnClickListener(null) on the same objects.
     */
    private View viewMessagelist;

    private View viewAllorder;

    private View viewDriverinfoList;

    private View viewAccountInfo;

    private View viewCarinfolist;

    private View viewAwaitSettlement;

    private View viewAlreadySettlement;

    private View viewConfirmReturncar;

    private View viewAwaitTaketaxi;

    private View viewTouserinfo;

    private View viewAwaitOffer;

    private View viewAwaitOrder;

    private View viewAwaitReturncar;

    private View viewAwaitFache;

    private View viewLoginout;

    /**
     * Runs on the UI thread because it reads and changes views; source is the root searched for
     * every id. A missing id makes the required-view lookup throw with the quoted description in
     * its message, so a layout that drops one of these ids fails here rather than later with a
     * null field.
     */
    @UiThread
    public AdminMainActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused for each click view so one lookup result can be both stored in its field and
        // given a listener.
        View view;
        // Each of these lookups also checks the view's class, so an id that names a view of
        // another type fails at bind time instead of at first use.
        target.await_order_count = Utils.findRequiredViewAsType(source, R.id.await_order_count, "field 'await_order_count'", TextView.class);
        target.await_fache_count = Utils.findRequiredViewAsType(source, R.id.await_fache_count, "field 'await_fache_count'", TextView.class);
        target.await_offer_count = Utils.findRequiredViewAsType(source, R.id.await_offer_count, "field 'await_offer_count'", TextView.class);
        target.await_returncar_count = Utils.findRequiredViewAsType(source, R.id.await_returncar_count, "field 'await_returncar_count'", TextView.class);
        target.confirm_returncar_count = Utils.findRequiredViewAsType(source, R.id.confirm_returncar_count, "field 'confirm_returncar_count'", TextView.class);
        target.await_settlement_count = Utils.findRequiredViewAsType(source, R.id.await_settlement_count, "field 'await_settlement_count'", TextView.class);
        target.aawait_dacheorder_count = Utils.findRequiredViewAsType(source, R.id.aawait_dacheorder_count, "field 'aawait_dacheorder_count'", TextView.class);
        target.adminavator = Utils.findRequiredViewAsType(source, R.id.adminavator, "field 'adminavator'", ImageView.class);
        target.companyname = Utils.findRequiredViewAsType(source, R.id.companyname, "field 'companyname'", TextView.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
        // The description says 'method' because this view is tied to viewClick rather than to a
        // field; it only appears in the error message if the lookup fails.
        view = Utils.findRequiredView(source, R.id.messagelist, "method 'viewClick'");
        viewMessagelist = view;
        // DebouncingOnClickListener drops a click that arrives before the previous click's reset
        // has been posted back to the main thread, so a quick double tap reaches viewClick once.
        // All fifteen listeners call the same viewClick, which has to tell the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.allorder, "method 'viewClick'");
        viewAllorder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.driverinfo_list, "method 'viewClick'");
        viewDriverinfoList = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.account_info, "method 'viewClick'");
        viewAccountInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.carinfolist, "method 'viewClick'");
        viewCarinfolist = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.await_settlement, "method 'viewClick'");
        viewAwaitSettlement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.already_settlement, "method 'viewClick'");
        viewAlreadySettlement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm_returncar, "method 'viewClick'");
        viewConfirmReturncar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.await_taketaxi, "method 'viewClick'");
        viewAwaitTaketaxi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.touserinfo, "method 'viewClick'");
        viewTouserinfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.await_offer, "method 'viewClick'");
        viewAwaitOffer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.await_order, "method 'viewClick'");
        viewAwaitOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.await_returncar, "method 'viewClick'");
        viewAwaitReturncar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.await_fache, "method 'viewClick'");
        viewAwaitFache = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.loginout, "method 'viewClick'");
        viewLoginout = view;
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
        // Copying target to a local first lets the null check detect a second unbind and throw
        // instead of touching fields that are already cleared.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the activity fields stops it from holding views of a layout it no longer uses;
        // activity code that reads them after unbind sees null.
        target.await_order_count = null;
        target.await_fache_count = null;
        target.await_offer_count = null;
        target.await_returncar_count = null;
        target.confirm_returncar_count = null;
        target.await_settlement_count = null;
        target.aawait_dacheorder_count = null;
        target.adminavator = null;
        target.companyname = null;
        target.phone = null;

        // Removing each listener breaks the chain from the view to the anonymous listener to the
        // activity, so a view that outlives the activity does not keep it reachable.
        viewMessagelist.setOnClickListener(null);
        viewMessagelist = null;
        viewAllorder.setOnClickListener(null);
        viewAllorder = null;
        viewDriverinfoList.setOnClickListener(null);
        viewDriverinfoList = null;
        viewAccountInfo.setOnClickListener(null);
        viewAccountInfo = null;
        viewCarinfolist.setOnClickListener(null);
        viewCarinfolist = null;
        viewAwaitSettlement.setOnClickListener(null);
        viewAwaitSettlement = null;
        viewAlreadySettlement.setOnClickListener(null);
        viewAlreadySettlement = null;
        viewConfirmReturncar.setOnClickListener(null);
        viewConfirmReturncar = null;
        viewAwaitTaketaxi.setOnClickListener(null);
        viewAwaitTaketaxi = null;
        viewTouserinfo.setOnClickListener(null);
        viewTouserinfo = null;
        viewAwaitOffer.setOnClickListener(null);
        viewAwaitOffer = null;
        viewAwaitOrder.setOnClickListener(null);
        viewAwaitOrder = null;
        viewAwaitReturncar.setOnClickListener(null);
        viewAwaitReturncar = null;
        viewAwaitFache.setOnClickListener(null);
        viewAwaitFache = null;
        viewLoginout.setOnClickListener(null);
        viewLoginout = null;

        // Setting target to null is what makes a later unbind throw.
        this.target = null;
    }
}
