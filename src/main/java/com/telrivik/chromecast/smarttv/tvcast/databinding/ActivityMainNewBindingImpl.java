/*
 * Binds activity_main_new with a one-slot array holding only the root FrameLayout, which becomes
 * frMainNew; sViewsWithIds stays empty because no other view is looked up. As in the other
 * bindings, the constructor registers itself on the root and calls invalidateAll. executeBindings
 * only clears the dirty flags, leaving the stored MainNewViewModel unread.
 */
package com.telrivik.chromecast.smarttv.tvcast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telrivik.chromecast.smarttv.tvcast.BR;
import com.telrivik.chromecast.smarttv.tvcast.R;

public class ActivityMainNewBindingImpl extends ActivityMainNewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the others are found by id.
        sViewsWithIds = new android.util.SparseIntArray();
    }

    public ActivityMainNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot is enough because the root is the only view held.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ActivityMainNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            );
        // frMainNew is the root itself, so the root's tag is cleared through that field.
        this.frMainNew.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces whatever was set before with 0x2 and schedules a rebind.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false without changes.
        if (BR.viewModel == variableId) {
            setViewModel((com.telrivik.chromecast.smarttv.tvcast.ui.main_new.MainNewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.telrivik.chromecast.smarttv.tvcast.ui.main_new.MainNewViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
