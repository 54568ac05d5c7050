/*
 * A FrameLayout that clears the left, top and right system window insets and keeps only the bottom
 * one before the normal FrameLayout inset handling runs; every constructor ends in the
 * three-argument FrameLayout constructor.
 */
package com.drabenex.preguntados.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NoInsetsFrameLayout extends FrameLayout {
  @Override
  public WindowInsets onApplyWindowInsets(WindowInsets insets) {
    // For example, system insets of 0, 63, 0, 126 (left, top, right, bottom) become 0, 0, 0, 126.
    WindowInsets result = super.onApplyWindowInsets(
        insets.replaceSystemWindowInsets(0, 0, 0, insets.getSystemWindowInsetBottom()));
    return result;
  }

    public NoInsetsFrameLayout(Context context) {
    // Mask 6 sets bits 2 and 4, so attrs becomes null and defStyleAttr becomes 0.
    this(context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
  }

    public NoInsetsFrameLayout(Context context, AttributeSet attrs) {
    // Mask 4 sets only bit 4, so the given attrs is kept and defStyleAttr becomes 0.
    this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
  }
    public NoInsetsFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  // Default-argument constructor: the mask bits select which arguments fall back to their defaults
  public NoInsetsFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
    this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
  }
}
