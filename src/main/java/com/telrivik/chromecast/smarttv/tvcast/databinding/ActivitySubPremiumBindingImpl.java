/*
 * Binds activity_sub_premium. mapBindings walks the inflated tree and fills a sixteen-slot array,
 * with the root ScrollView in slot 0 and fifteen views looked up by id, and the private
 * constructor casts each slot into the ActivitySubPremiumBinding fields. After that the binding
 * keeps only a dirty flag, guarded by a lock on this object, which invalidateAll sets,
 * hasPendingBindings reads and executeBindings clears. The view model is stored, but no view value
 * is derived from it.
 */
package com.telrivik.chromecast.smarttv.tvcast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telrivik.chromecast.smarttv.tvcast.BR;
import com.telrivik.chromecast.smarttv.tvcast.R;

public class ActivitySubPremiumBindingImpl extends ActivitySubPremiumBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the others are found by id.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers run from 1 to 15 with no gaps or repeats, and the 16 passed to mapBindings
        // is that highest slot plus one. A new view needs its own slot and a higher count.
        sViewsWithIds.put(R.id.iv_exit, 1);
        sViewsWithIds.put(R.id.iv_super_sub, 2);
        sViewsWithIds.put(R.id.linear_monthly, 3);
        sViewsWithIds.put(R.id.tv_month_sale, 4);
        sViewsWithIds.put(R.id.tv_month_real, 5);
        sViewsWithIds.put(R.id.linear_life_time, 6);
        sViewsWithIds.put(R.id.tv_life_time_sale, 7);
        sViewsWithIds.put(R.id.tv_life_time_real, 8);
        sViewsWithIds.put(R.id.tv_year_real, 9);
        sViewsWithIds.put(R.id.rl_3_day_free, 10);
        sViewsWithIds.put(R.id.img_start_free, 11);
        sViewsWithIds.put(R.id.btn_start_free, 12);
        sViewsWithIds.put(R.id.tv_description, 13);
        sViewsWithIds.put(R.id.tv_terms_conditions, 14);
        sViewsWithIds.put(R.id.tv_privacy_policy, 15);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivitySubPremiumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivitySubPremiumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are listed in the base constructor's parameter order, not slot order. For example,
        // slot 12 (btn_start_free) comes first as btnStartFree, and slot 1 (iv_exit) comes third
        // as ivExit.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Drops the root's layout marker tag once the root has been mapped.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find it from that view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, so the binding stays pending from construction until
            // executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.telrivik.chromecast.smarttv.tvcast.ui.sub_premium.SubPremiumViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.telrivik.chromecast.smarttv.tvcast.ui.sub_premium.SubPremiumViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false reports that no observed field changed anything, which fits the 0 local
        // fields passed to the base constructor.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
