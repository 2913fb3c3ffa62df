/*
 * Concrete binding for activity_tutorial_v125 that finds the views, keeps a dirty-flag word and
 * fulfils the ViewDataBinding contract without any bound expressions. Construction maps the
 * inflated tree into a ten-slot array, passes the slots to the base constructor, clears lookup
 * tags and marks the binding dirty. The framework later calls executeBindings, which only resets
 * the flags. setViewModel and setVariable just store the view model, so it never changes what the
 * views show.
 */
package com.telrivik.chromecast.smarttv.tvcast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telrivik.chromecast.smarttv.tvcast.BR;
import com.telrivik.chromecast.smarttv.tvcast.R;

public class ActivityTutorialV125BindingImpl extends ActivityTutorialV125Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, slot(s) 1 found by binding tag; the others are found by id.
        sViewsWithIds = new android.util.SparseIntArray();
        // Each value is an index into the array mapBindings returns, and the private constructor
        // casts the same indexes. For example, iv_sub lands in slot 2 and becomes ivSub. Changing
        // an index here requires the matching change there.
        sViewsWithIds.put(R.id.iv_sub, 2);
        sViewsWithIds.put(R.id.view_pager, 3);
        sViewsWithIds.put(R.id.tv_step, 4);
        sViewsWithIds.put(R.id.tv_content_step, 5);
        sViewsWithIds.put(R.id.rl_native, 6);
        sViewsWithIds.put(R.id.shimmer_native, 7);
        sViewsWithIds.put(R.id.linear_dots, 8);
        sViewsWithIds.put(R.id.tv_next, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityTutorialV125BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 10 must be at least one more than the highest index used (9). Slot 0 is the
        // root, slot 1 is the tagged frame, and slots 2 to 9 are the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityTutorialV125BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable is watched, which is why onFieldChange returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            );
        // frAds was located through its binding tag, so the tag is cleared once the view is held.
        // The root tag is cleared and then set by setRootTag so the root view points back to this
        // binding.
        this.frAds.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Must run last, after every field is assigned, because it schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags in these methods takes this same lock.
        synchronized(this) {
                // Replaces the all-ones initial value with a nonzero value. hasPendingBindings
                // then reports true until executeBindings zeroes it.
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
        // Only BR.viewModel is accepted, and any other id returns false. A non-null object of
        // another type throws ClassCastException at the cast, while null passes through.
        if (BR.viewModel == variableId) {
            setViewModel((com.telrivik.chromecast.smarttv.tvcast.ui.tutorial.TutorialV125ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.telrivik.chromecast.smarttv.tvcast.ui.tutorial.TutorialV125ViewModel ViewModel) {
        // Stores the reference only. No dirty bit is set, no rebind is requested, and
        // executeBindings does not read it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view is updated. The pass only zeroes the flags, so hasPendingBindings turns
            // false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
