/*
 * Fills the fields of ActivityRecentVideosBinding from an inflated recent-videos layout: the
 * static id table and mapBindings produce a seven-slot array, and the private constructor casts
 * each slot into the superclass. setVariable stores the RecentVideosModel without pushing it into
 * any view. Pending work is tracked in one dirty-flag word guarded by the instance lock, set by
 * invalidateAll and cleared by executeBindings.
 */
package com.telrivik.chromecast.smarttv.tvcast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrivik.chromecast.smarttv.tvcast.BR;

public class ActivityRecentVideosBindingImpl extends ActivityRecentVideosBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.telrivik.chromecast.smarttv.tvcast.R.id.toolbar, 2);
        sViewsWithIds.put(com.telrivik.chromecast.smarttv.tvcast.R.id.banner, 3);
        // The recycler view id comes from the com.ads.control R class, so slot 4 is filled only by
        // a view carrying that library's id.
        sViewsWithIds.put(com.ads.control.R.id.recycler_view, 4);
        sViewsWithIds.put(com.telrivik.chromecast.smarttv.tvcast.R.id.rl_empty, 5);
        sViewsWithIds.put(com.telrivik.chromecast.smarttv.tvcast.R.id.img_empty, 6);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityRecentVideosBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover indexes 0 to 6; slot 0 is the root and slot 1 the banner frame, both
        // located by tag rather than by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityRecentVideosBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The banner binding exists only if slot 3 was filled; otherwise null is handed to the
        // superclass.
        super(bindingComponent, root, 0
            , bindings[3] != null ? com.ads.control.databinding.LayoutBannerControlBinding.bind((android.view.View) bindings[3]) : null
            , (android.widget.ImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.view.View) bindings[2]
            );
        this.llBanner.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // requestRebind is called after the lock is released, so the lock is not held while the
        // rebind is scheduled.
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
        // Only BR.viewModel is accepted; any other id returns false without touching state.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.recent_videos.RecentVideosModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.recent_videos.RecentVideosModel ViewModel) {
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
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
