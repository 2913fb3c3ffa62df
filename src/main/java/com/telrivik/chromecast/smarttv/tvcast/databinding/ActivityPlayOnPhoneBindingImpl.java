/*
 * Binds the play-on-phone screen layout to typed view fields: a static table maps view ids to
 * array slots, mapBindings fills a five-slot array from the inflated root, and the private
 * constructor passes those views to the superclass. A PlayOnPhoneViewModel can be stored through
 * setVariable or setViewModel, but executeBindings writes nothing to the views. One dirty-flag
 * word, read and written under the instance lock, records whether a rebind is pending:
 * invalidateAll sets it and executeBindings clears it.
 */
package com.telrivik.chromecast.smarttv.tvcast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrivik.chromecast.smarttv.tvcast.BR;

public class ActivityPlayOnPhoneBindingImpl extends ActivityPlayOnPhoneBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Values are indexes into the bindings array; slot 0 (the root) and slot 1 (the banner
        // frame) are absent because mapBindings finds those views by tag instead of id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.telrivik.chromecast.smarttv.tvcast.R.id.banner, 2);
        // id of the player view
        sViewsWithIds.put(com.telrivik.chromecast.smarttv.tvcast.R.id.player_view, 3);
        // The progress bar id is read from the com.facebook R class, so slot 4 matches a view
        // declared with that library's id.
        sViewsWithIds.put(com.facebook.R.id.progress_bar, 4);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityPlayOnPhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 sizes the array for slots 0 to 4, so a new entry in the id table needs this
        // number raised as well.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityPlayOnPhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked; the banner binding is
        // built only when slot 2 holds a view, otherwise null is passed.
        super(bindingComponent, root, 0
            , bindings[2] != null ? com.ads.control.databinding.LayoutBannerControlBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.FrameLayout) bindings[1]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            );
        this.llBanner.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initializers run after super returns and before this body, so this call overwrites
        // the all-ones start value of mDirtyFlags with 2 and schedules the first rebind.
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
        // Any other id returns false, telling the caller this layout has no such variable.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.telrivik.chromecast.smarttv.tvcast.ui.play_on_phone.PlayOnPhoneViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.telrivik.chromecast.smarttv.tvcast.ui.play_on_phone.PlayOnPhoneViewModel ViewModel) {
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
