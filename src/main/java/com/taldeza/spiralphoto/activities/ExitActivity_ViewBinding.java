/*
 * Attaches debounced click listeners to ExitActivity's cancel and yes buttons, both calling
 * target.onClick. The views are kept so unbind can detach the listeners, and unbind works only
 * once and then throws.
 */
package com.taldeza.spiralphoto.activities;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldeza.spiralphoto.R;

public final class ExitActivity_ViewBinding implements Unbinder {
   private ExitActivity target;
   private View cancelView;
   private View yesView;

   @UiThread
   public ExitActivity_ViewBinding(ExitActivity target) {
      // The decor view is the root, so setContentView must have run first.
      this(target, target.getWindow().getDecorView());
   }

   @UiThread
   public ExitActivity_ViewBinding(ExitActivity target, View source) {
      this.target = target;
      // Neither button has a field; the views are kept only so their listeners can be cleared.
      View view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
      this.cancelView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clickedView) {
            target.onClick(clickedView);
         }
      });
      view = Utils.findRequiredView(source, R.id.yes, "method 'onClick'");
      this.yesView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clickedView) {
            target.onClick(clickedView);
         }
      });
   }

   @Override
   public void unbind() {
      // A null target marks that the bindings are already cleared.
      if(this.target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         this.cancelView.setOnClickListener(null);
         this.cancelView = null;
         this.yesView.setOnClickListener(null);
         this.yesView = null;
      }
   }
}
