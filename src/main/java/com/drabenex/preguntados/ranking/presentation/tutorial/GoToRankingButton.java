/*
 * Button that inflates its own layout as children and keeps the inner text view's enabled state in
 * step with its own.
 */
package com.drabenex.preguntados.ranking.presentation.tutorial;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.widgets.design.Button;
import com.drabenex.preguntados.widgets.design.DesignTextView;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GoToRankingButton extends Button {
   /**
    * Resolved through a Kotlin Lazy on first getValue, so first use must come after the
    * constructor inflates the layout.
    */
   private final Lazy text$delegate = UIBindingsKt.bind(this, com.drabenex.preguntados.ranking.R.id.text);

   private final DesignTextView getText() {
      return (DesignTextView)this.text$delegate.getValue();
   }

   @Override
   protected void drawableStateChanged() {
      super.drawableStateChanged();
      // Runs on each drawable state change, so disabling the button also disables the inner text.
      this.getText().setEnabled(this.isEnabled());
   }

   public GoToRankingButton(Context context, AttributeSet attrs, int defStyleAttr) {
      super(new ContextThemeWrapper(context, com.drabenex.preguntados.ranking.R.style.DesignWidget_AquaButton), attrs, defStyleAttr);
      // Inflation uses the original context, not the themed wrapper passed to super.
      LayoutInflater.from(context).inflate(com.drabenex.preguntados.R.layout.ranking_go_to_button, this, true);
   }

   // Applies the default arguments selected by the mask bits.
   public GoToRankingButton(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
      this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
   }

   public GoToRankingButton(Context context) {
      // Mask 6 is 2 plus 4, so attrs becomes null and defStyleAttr becomes 0.
      this(context, null, 0, 6, null);
   }

   public GoToRankingButton(Context context, AttributeSet attrs) {
      // Mask 4 defaults only defStyleAttr to 0; attrs is kept.
      this(context, attrs, 0, 4, null);
   }
}
