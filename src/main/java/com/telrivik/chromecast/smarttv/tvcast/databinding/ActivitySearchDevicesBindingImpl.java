/*
 * Fills the twelve view fields of ActivitySearchDevicesBinding from an inflated device-search
 * layout: the static table gives eleven ids their slots, mapBindings builds a thirteen-slot array,
 * and the private constructor casts each slot into the superclass. No included binding is built,
 * so every argument is a plain view cast. A SearchDevicesViewModel set through setVariable or
 * setViewModel is only stored, and executeBindings just clears the dirty flags that invalidateAll
 * set under the instance lock.
 */
package com.telrivik.chromecast.smarttv.tvcast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrivik.chromecast.smarttv.tvcast.BR;

public class ActivitySearchDevicesBindingImpl extends ActivitySearchDevicesBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 12 come from this table; slot 1, the ad frame, and slot 0, the root, are
        // located by tag, which is why the constructor clears both tags.
        sViewsWithIds = new android.util.SparseIntArray();
        // id of the ivSub image view
        sViewsWithIds.put(com.telrivik.chromecast.smarttv.tvcast.R.id.iv_sub, 2);
        sViewsWithIds.put(com.telrivik.chromecast.smarttv.tvcast.R.id.ic_logo, 3);
        sViewsWithIds.put(com.telrivik.chromecast.smarttv.tvcast.R.id.relay_search, 4);
        sViewsWithIds.put(com.telrivik.chromecast.smarttv.tvcast.R.id.iv_question, 5);
        sViewsWithIds.put(com.telrivik.chromecast.smarttv.tvcast.R.id.tv_make_sure, 6);
        sViewsWithIds.put(com.telrivik.chromecast.smarttv.tvcast.R.id.relay_status_wifi, 7);
        sViewsWithIds.put(com.telrivik.chromecast.smarttv.tvcast.R.id.iv_wifi_on_off, 8);
        sViewsWithIds.put(com.telrivik.chromecast.smarttv.tvcast.R.id.tv_status_wifi, 9);
        sViewsWithIds.put(com.telrivik.chromecast.smarttv.tvcast.R.id.tv_status_connect, 10);
        sViewsWithIds.put(com.telrivik.chromecast.smarttv.tvcast.R.id.linear_search_device_later, 11);
        sViewsWithIds.put(com.telrivik.chromecast.smarttv.tvcast.R.id.linear_web_browser_cast, 12);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public ActivitySearchDevicesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 sizes the array for slots 0 to 12, one past the highest slot in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivitySearchDevicesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order: ivSub sits in slot 2
        // but is the fourth view passed, and tvStatusWifi, in slot 9, is passed last.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            );
        this.frAds.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so mDirtyFlags ends at 2 rather than all ones, and the
        // first rebind is requested.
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
            // Any nonzero bit means a rebind is pending; the read happens under the same lock that
            // invalidateAll and executeBindings write under.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any other id returns false, so the caller knows this layout lacks that variable.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.telrivik.chromecast.smarttv.tvcast.ui.search_devices.SearchDevicesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.telrivik.chromecast.smarttv.tvcast.ui.search_devices.SearchDevicesViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count passed to the
        // superclass is 0, so there is no change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
