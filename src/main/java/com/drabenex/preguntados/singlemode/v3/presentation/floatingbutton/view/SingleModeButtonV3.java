/*
 * Single-mode button variant that keeps its parent's construction path but overrides the two steps
 * that path calls. The title therefore becomes the triviathlon string, and the icon becomes the
 * triviathlon drawable.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.floatingbutton.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;

import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.singlemode.v2.presentation.floatingbutton.view.SingleModeButton;

public final class SingleModeButtonV3 extends SingleModeButton {
  public SingleModeButtonV3(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void setTitle(Context context) {
    String string = context.getString(R.string.triviathlon_button);
    setButtonTitle(string);
  }

  @Override
  public void setButtonIcon(Drawable drawable) {
    // The drawable argument is not used: the single-mode icon passed by the parent constructor, or
    // any other icon, is swapped for the triviathlon drawable, and a null from getDrawable leaves
    // the image unchanged because the parent skips null.
    super.setButtonIcon(ContextCompat.getDrawable(getContext(), R.drawable.btn_triviathlon));
  }
}
