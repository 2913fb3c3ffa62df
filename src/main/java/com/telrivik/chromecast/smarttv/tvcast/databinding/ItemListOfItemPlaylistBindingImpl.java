/*
 * Shows a TypeModel's name in the playlist item row. The constructor maps four slots: the root
 * layout in 0, a tagged text view in 1, and the preview and menu images in 2 and 3 by id. setModel
 * marks bit 0x1 and binds at once, while invalidateAll marks bit 0x2 and schedules a pass.
 * executeBindings clears the flags under the lock and writes the name when either bit is set.
 * Changes made inside the model after it is set are not observed.
 */
package com.telrivik.chromecast.smarttv.tvcast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telrivik.chromecast.smarttv.tvcast.BR;
import com.telrivik.chromecast.smarttv.tvcast.R;

public class ItemListOfItemPlaylistBindingImpl extends ItemListOfItemPlaylistBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, slot(s) 1 found by binding tag; the others are found by id.
        sViewsWithIds = new android.util.SparseIntArray();
        // These two come after the tagged slot 1, so mapBindings needs an array of 4.
        sViewsWithIds.put(R.id.img_preview_playlist, 2);
        sViewsWithIds.put(R.id.img_menu, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ItemListOfItemPlaylistBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemListOfItemPlaylistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[3] is the menu and bindings[2] the preview, matching the base constructor's
        // parameter order rather than slot order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The lookup tags on the root and the text view are cleared once both are held in fields.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // The first pass runs on bit 0x2 and sets the text to null if no model has been set yet.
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
        // Other ids return false; a value that is not a TypeModel fails the cast.
        if (BR.model == variableId) {
            setModel((com.telrivik.chromecast.smarttv.tvcast.data.model.TypeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.telrivik.chromecast.smarttv.tvcast.data.model.TypeModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // ORing adds the model bit without dropping a pending full-rebind bit.
            mDirtyFlags |= 0x1L;
        }
        // Rows show their text as soon as the adapter hands the model over.
        executePendingBindings();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags under one lock means each set bit is handled by exactly
            // one pass.
            mDirtyFlags = 0;
        }
        com.telrivik.chromecast.smarttv.tvcast.data.model.TypeModel model = mModel;
        java.lang.String modelName = null;
        // Worked case: right after construction the flags are 0x2, and 0x2 & 0x3 is 2, so the text
        // is written; after that pass they are 0 and nothing is rewritten until setModel or
        // invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model the name stays null and the text view is emptied.
            if (model != null) {
                modelName = model.getName();
            }
            this.mboundView1.setText(modelName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
