/*
 * The public constructor maps the inflated fragment_more tree into an eight-slot array: the
 * ScrollView root at 0 and the seven rows at 1 to 7, found by id. The private constructor hands
 * the rows to the base class by index. One dirty-flag word tracks pending work: invalidateAll sets
 * it and schedules a rebind, executeBindings only clears it, and hasPendingBindings reports it.
 * The MoreViewModel is stored, but nothing reads it during a pass.
 */
package com.telrivik.chromecast.smarttv.tvcast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telrivik.chromecast.smarttv.tvcast.BR;
import com.telrivik.chromecast.smarttv.tvcast.R;

public class FragmentMoreBindingImpl extends FragmentMoreBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the others are found by id.
        sViewsWithIds = new android.util.SparseIntArray();
        // Each value is the slot the private constructor casts. Changing one here without changing
        // the matching index there swaps rows of the same type with no error.
        sViewsWithIds.put(R.id.relay_get_premium, 1);
        sViewsWithIds.put(R.id.relay_recent_videos, 2);
        sViewsWithIds.put(R.id.relay_playlist, 3);
        sViewsWithIds.put(R.id.relay_web_cast, 4);
        sViewsWithIds.put(R.id.relay_web_history, 5);
        sViewsWithIds.put(R.id.relay_settings, 6);
        sViewsWithIds.put(R.id.relay_help, 7);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the ScrollView root at 0 plus the seven rows.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indexes follow the base parameter order, not slot order: relayGetPremium is slot 1,
        // relayHelp 7, relayPlaylist 3, relayRecentVideos 2, relaySettings 6, relayWebCast 4 and
        // relayWebHistory 5.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Only the root's tag is cleared here; the rows were located by id.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with 0x2, which still counts as pending
                // until the next pass clears it.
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
        // Returns false for any id but viewModel; an object of the wrong type throws
        // ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.MoreViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.MoreViewModel ViewModel) {
        // Stores the reference without setting a dirty bit, so no rebind follows.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so this never asks for a rebind.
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
