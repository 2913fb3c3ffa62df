/*
 * Creates the concrete binding for the activity_web_cast layout and tracks whether a rebind is
 * pending. mapBindings fills an eight-slot array from the root view. Slots 0, 1 and 2 are found by
 * their tags, and slots 3 to 7 come from sViewsWithIds. The private constructor casts the slots
 * into the base fields and wraps the banner slot in its own nested binding only when that view
 * exists. Under the instance lock, invalidateAll raises mDirtyFlags, hasPendingBindings tests it
 * and executeBindings clears it.
 */
package com.telrivik.chromecast.smarttv.tvcast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ads.control.databinding.LayoutBannerControlBinding;
import com.telrivik.chromecast.smarttv.tvcast.BR;
import com.telrivik.chromecast.smarttv.tvcast.R;

public class ActivityWebCastBindingImpl extends ActivityWebCastBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id maps to its slot. For example, R.id.web_view maps to 7, which the constructor
        // casts to AdvancedWebView. Slot 2 is absent because the banner container is located by
        // tag, not by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_web_cast, 3);
        sViewsWithIds.put(R.id.content_main, 4);
        sViewsWithIds.put(R.id.bottom_nav_web, 5);
        sViewsWithIds.put(R.id.banner, 6);
        sViewsWithIds.put(R.id.web_view, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public ActivityWebCastBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots span indices 0 to 7, matching the highest index used in the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityWebCastBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , bindings[6] != null ? LayoutBannerControlBinding.bind((android.view.View) bindings[6]) : null
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.view.View) bindings[3]
            , (com.telrivik.chromecast.smarttv.tvcast.utils.widget.AdvancedWebView) bindings[7]
            );
        // Clears the lookup tags on the three tagged views: the banner container, the root layout
        // and the inner layout in slot 1.
        this.llBanner.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 1 has no base field. It is kept here only so its tag can be cleared.
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Called after every field is set. It replaces the all-ones initial flags with 0x2 and
        // requests the first rebind.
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
            // A nonzero value means invalidateAll has run since the last executeBindings, or that
            // the object was just constructed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is recognised. It must be a WebCastViewModel, or the cast throws.
        if (BR.viewModel == variableId) {
            setViewModel((com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.web_cast.WebCastViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.web_cast.WebCastViewModel ViewModel) {
        // Only keeps the reference. It does not change mDirtyFlags.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The layout binds no expressions, so resetting the flag completes the pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
