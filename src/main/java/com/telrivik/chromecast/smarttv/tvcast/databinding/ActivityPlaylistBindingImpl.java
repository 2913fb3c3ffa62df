/*
 * Connects the playlist screen layout to the fields declared by ActivityPlaylistBinding:
 * mapBindings walks the inflated root into an eight-slot array, and the private constructor casts
 * each slot to its view type in the superclass's parameter order. A PlaylistViewModel set through
 * setVariable or setViewModel is only stored; executeBindings updates no views. A dirty-flag word
 * under the instance lock tracks pending rebinds between invalidateAll and executeBindings.
 */
package com.telrivik.chromecast.smarttv.tvcast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrivik.chromecast.smarttv.tvcast.BR;

public class ActivityPlaylistBindingImpl extends ActivityPlaylistBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 2 through 7; slots 0 and 1, the root and the banner frame, are filled
        // from view tags, which is why the constructor clears their tags once it has them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.telrivik.chromecast.smarttv.tvcast.R.id.header, 2);
        sViewsWithIds.put(com.telrivik.chromecast.smarttv.tvcast.R.id.banner, 3);
        sViewsWithIds.put(com.telrivik.chromecast.smarttv.tvcast.R.id.linear_no_playlist, 4);
        sViewsWithIds.put(com.telrivik.chromecast.smarttv.tvcast.R.id.linear_create_playlist, 5);
        sViewsWithIds.put(com.telrivik.chromecast.smarttv.tvcast.R.id.linear_playlist, 6);
        sViewsWithIds.put(com.telrivik.chromecast.smarttv.tvcast.R.id.rv_playlist, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPlaylistBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityPlaylistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's field order, not slot order: header is slot 2 but the
        // second view argument, and rvPlaylist is slot 7 and passed last. The banner binding is
        // null when slot 3 found no view.
        super(bindingComponent, root, 0
            , bindings[3] != null ? com.ads.control.databinding.LayoutBannerControlBinding.bind((android.view.View) bindings[3]) : null
            , (android.view.View) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            );
        this.llBanner.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts as all ones, but this runs after field initializers, leaving it at 2
        // with a rebind requested.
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
            setViewModel((com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.playlist.PlaylistViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.telrivik.chromecast.smarttv.tvcast.ui.main.tabs.more.playlist.PlaylistViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // This is the only place the flags are reset to zero, so hasPendingBindings reports
            // false from here until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
