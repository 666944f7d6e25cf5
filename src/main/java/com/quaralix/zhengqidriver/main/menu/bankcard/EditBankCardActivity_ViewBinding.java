/*
 * Connects EditBankCardActivity's eight view fields and its click handler to the layout. The add
 * and update buttons are each looked up once, cast to Button for their fields and given a
 * debouncing listener that calls viewClick. The back button gets only the listener, and the
 * remaining TextView and EditText fields are looked up by type. unbind clears all eight fields and
 * the three listeners, and it fails if called a second time.
 */
package com.quaralix.zhengqidriver.main.menu.bankcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaralix.zhengqidriver.R;

public class EditBankCardActivity_ViewBinding<T extends EditBankCardActivity> implements Unbinder {
    protected T target;
    /**
     * The three clickable views are kept so unbind can detach their listeners.
     */
    private View viewBackBtn;
    private View viewSubmitAdd;
    private View viewSubmitUpdate;

    @UiThread
    public EditBankCardActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.mytitle, "field 'mTitle'", TextView.class);
        // One lookup serves both the mAddBtn field and the click listener, which is why the
        // description mentions both.
        View view = Utils.findRequiredView(source, R.id.submit_add, "field 'mAddBtn' and method 'viewClick'");
        // castView raises an error carrying this description if the view found is not a Button.
        target.mAddBtn = Utils.castView(view, R.id.submit_add, "field 'mAddBtn'", Button.class);
        this.viewSubmitAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit_update, "field 'mUpdateBtn' and method 'viewClick'");
        target.mUpdateBtn = Utils.castView(view, R.id.submit_update, "field 'mUpdateBtn'", Button.class);
        this.viewSubmitUpdate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        target.chikaren_tv = Utils.findRequiredViewAsType(source, R.id.chikaren, "field 'chikaren_tv'", TextView.class);
        // The requested type is checked at binding time, so a layout view for cardno, phone or
        // kaihubankname that is not an EditText fails here rather than later.
        target.cardno_et = Utils.findRequiredViewAsType(source, R.id.cardno, "field 'cardno_et'", EditText.class);
        target.bankname_tv = Utils.findRequiredViewAsType(source, R.id.bankname, "field 'bankname_tv'", TextView.class);
        target.phone_et = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone_et'", EditText.class);
        target.kaihubankname_et = Utils.findRequiredViewAsType(source, R.id.kaihubankname, "field 'kaihubankname_et'", EditText.class);
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'viewClick'");
        this.viewBackBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Throws on a second call, because the first call cleared the target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mTitle = null;
        target.mAddBtn = null;
        target.mUpdateBtn = null;
        target.chikaren_tv = null;
        target.cardno_et = null;
        target.bankname_tv = null;
        target.phone_et = null;
        target.kaihubankname_et = null;
        // Listeners are removed before the view references are dropped, so the buttons stop
        // calling into the activity once unbind returns.
        this.viewSubmitAdd.setOnClickListener(null);
        this.viewSubmitAdd = null;
        this.viewSubmitUpdate.setOnClickListener(null);
        this.viewSubmitUpdate = null;
        this.viewBackBtn.setOnClickListener(null);
        this.viewBackBtn = null;
        this.target = null;
    }
}
