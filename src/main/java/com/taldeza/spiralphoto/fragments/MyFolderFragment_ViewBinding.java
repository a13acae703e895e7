/*
 * Connects MyFolderFragment's recyclerView and txtEmpty fields to the views with those ids and
 * clears them again on unbind. findRequiredViewAsType throws if a view is missing or of the wrong
 * type.
 */
package com.taldeza.spiralphoto.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldeza.spiralphoto.R;

public class MyFolderFragment_ViewBinding implements Unbinder {
    private MyFolderFragment target;

    @UiThread
    public MyFolderFragment_ViewBinding(MyFolderFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.txtEmpty = Utils.findRequiredViewAsType(source, R.id.txtEmpty, "field 'txtEmpty'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyFolderFragment target = this.target;
        // A second unbind throws, because target is set to null before the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.txtEmpty = null;
    }
}
