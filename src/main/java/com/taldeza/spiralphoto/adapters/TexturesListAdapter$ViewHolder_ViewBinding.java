/*
 * Connects a TexturesListAdapter.ViewHolder to its row. It finds the image, the selector view and
 * the container by id, and routes clicks on the container to the holder's onClick through a
 * debouncing listener. unbind clears the three fields and the listener, and may run only once
 * before it throws IllegalStateException.
 */
package com.taldeza.spiralphoto.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldeza.spiralphoto.R;

public class TexturesListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TexturesListAdapter.ViewHolder target;

  /**
   * Kept so that unbind can remove the listener from the container.
   */
  private View clickView;

  @UiThread
  public TexturesListAdapter$ViewHolder_ViewBinding(final TexturesListAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.viewColor = Utils.findRequiredViewAsType(source, R.id.viewColor, "field 'viewColor'", ImageView.class);
    // The selector is kept as a plain View, so no type check is done beyond finding it.
    target.viewColorSelector = Utils.findRequiredView(source, R.id.viewColorSelector, "field 'viewColorSelector'");
    view = Utils.findRequiredView(source, R.id.cont, "field 'cont' and method 'onClick'");
    // The container is stored as a plain View, so no cast check is needed.
    target.cont = view;
    clickView = view;
    // Clicks that repeat before the main thread has handled the first one are ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TexturesListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind call throw instead of clearing the fields again.
    this.target = null;

    target.viewColor = null;
    target.viewColorSelector = null;
    target.cont = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
