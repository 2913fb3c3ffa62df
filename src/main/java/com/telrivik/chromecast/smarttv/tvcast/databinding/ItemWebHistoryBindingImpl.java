/*
 * Shows a WebHistoryModel in an item_web_history row, writing its name to the first text view and
 * its link to the second. The constructor maps the root, two tag-found text views and the id-found
 * remove image into a four-slot array. It passes the image up and keeps the rest privately.
 * setModel marks bit 0x1 and binds at once, while invalidateAll marks bit 0x2 and schedules a
 * rebind. executeBindings swaps the flags to zero under the lock before reading the model.
 */
package com.telrivik.chromecast.smarttv.tvcast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telrivik.chromecast.smarttv.tvcast.BR;
import com.telrivik.chromecast.smarttv.tvcast.R;

public class ItemWebHistoryBindingImpl extends ItemWebHistoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, slot(s) 1, 2 found by binding tag; the others are found by id.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 3 comes after the two tag-found text views, which is why mapBindings is given size
        // 4.
        sViewsWithIds.put(R.id.img_remove, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemWebHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds the RelativeLayout root at 0, the two text views at 1 and 2 and the
        // remove image at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemWebHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2, replacing the all-ones initial value. hasPendingBindings is then
        // true, and the first pass writes both texts even with no model yet.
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
        if (BR.model == variableId) {
            setModel((com.telrivik.chromecast.smarttv.tvcast.data.model.WebHistoryModel) variable);
        }
        else {
            variableSet = false;
        }
            // Only BR.model is accepted; any other id leaves the binding unchanged and returns
            // false.
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.telrivik.chromecast.smarttv.tvcast.data.model.WebHistoryModel Model) {
        this.mModel = Model;
        synchronized(this) {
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
            // Copying and then zeroing the flags under the lock means a flag set after this point
            // triggers another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telrivik.chromecast.smarttv.tvcast.data.model.WebHistoryModel model = mModel;
        java.lang.String modelName = null;
        java.lang.String modelLink = null;
        // Example: setModel on a fresh binding turns 0x2 into 0x3. Since 0x3 & 0x3 = 0x3, name and
        // link are written, and the flags end at 0.
        if ((dirtyFlags & 0x3L) != 0) {
            if (model != null) {
                modelName = model.getName();
                modelLink = model.getLink();
            }
            // With a null model both texts are set to null, which blanks the row rather than
            // keeping earlier text.
            this.mboundView1.setText(modelName);
            this.mboundView2.setText(modelLink);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
