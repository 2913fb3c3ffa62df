/*
 * Concrete binding for fragment_home: it turns the inflated LinearLayout tree into a 21-slot array
 * and feeds twenty of the slots to the FragmentHomeBinding constructor. It then clears the lookup
 * tags and marks itself dirty. The ids are listed in layout order, but the constructor takes them
 * in field-name order, so the two lists cross-reference by index. executeBindings only resets the
 * flags, and the stored HomeViewModel never reaches the views.
 */
package com.telrivik.chromecast.smarttv.tvcast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telrivik.chromecast.smarttv.tvcast.BR;
import com.telrivik.chromecast.smarttv.tvcast.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, slot(s) 1 found by binding tag; the others are found by id.
        sViewsWithIds = new android.util.SparseIntArray();
        // The index is the array slot the private constructor casts from. For example, ll_video is
        // slot 2, and the constructor passes bindings[2] as llVideo, the eighteenth argument.
        sViewsWithIds.put(R.id.ll_video, 2);
        sViewsWithIds.put(R.id.ll_image, 3);
        sViewsWithIds.put(R.id.ll_audio, 4);
        sViewsWithIds.put(R.id.ll_youtube, 5);
        sViewsWithIds.put(R.id.iv_sub_youtube, 6);
        sViewsWithIds.put(R.id.ll_vimeo, 7);
        sViewsWithIds.put(R.id.iv_sub_vimeo, 8);
        sViewsWithIds.put(R.id.ll_buzz_video, 9);
        sViewsWithIds.put(R.id.iv_sub_buzz_video, 10);
        sViewsWithIds.put(R.id.ll_google, 11);
        sViewsWithIds.put(R.id.iv_sub_google, 12);
        sViewsWithIds.put(R.id.ll_sound_cloud, 13);
        sViewsWithIds.put(R.id.ll_twitch0, 14);
        sViewsWithIds.put(R.id.ll_imdb, 15);
        sViewsWithIds.put(R.id.ll_twitch, 16);
        sViewsWithIds.put(R.id.ll_fox, 17);
        sViewsWithIds.put(R.id.ll_livestream, 18);
        sViewsWithIds.put(R.id.ll_espn, 19);
        sViewsWithIds.put(R.id.ll_more, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 21 slots are root 0, the tagged ad frame 1, and ids 2 to 20. The count must stay one
        // more than the highest index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base class fields, not the slots. ivSubBuzzVideo receives
        // bindings[10] (iv_sub_buzz_video), and the last argument, llYoutube, receives
        // bindings[5]. Adding a view means updating the slot table, the count and this list
        // together.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            );
        // The ad frame was located by its binding tag, so that tag is cleared here.
        this.frAds.setTag(null);
        // The root is cast to LinearLayout here, so a different root type in the layout would fail
        // this cast.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the root view back to this binding after its lookup tag is cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A nonzero value, so hasPendingBindings returns true until the next
                // executeBindings pass. It overwrites the all-ones start value.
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
        // Only BR.viewModel is recognised. A non-null object that is not a HomeViewModel throws at
        // the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.telrivik.chromecast.smarttv.tvcast.ui.main_new.fragment.home.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.telrivik.chromecast.smarttv.tvcast.ui.main_new.fragment.home.HomeViewModel ViewModel) {
        // The reference is stored without setting a dirty flag or requesting a rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so the pass only zeroes the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
