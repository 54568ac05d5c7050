/*
 * Text view that draws its text twice each frame: first stroked in the outline color with an
 * optional shadow, then filled in the normal text color on top. Changing colors inside onDraw
 * would request another redraw, so a flag held for the length of onDraw turns invalidate into a
 * no-op. Outline and shadow come from XML attributes or setters, and on API 23 and below the view
 * draws in a software layer.
 */
package com.drabenex.preguntados.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public final class OutlineTextView extends AppCompatTextView {
   /**
    * Stroke width in pixels for the outline pass; 3 unless set in XML.
    */
   private int outlineSize;
   private int outlineColor;
   private float shadowDx;
   private float shadowDy;
   private float radius;
   private int outlineShadowColor;
   // Set while onDraw runs, so the color changes made there do not trigger another invalidate
   private boolean drawOutlineShadow;

   public final int getOutlineColor() {
      return this.outlineColor;
   }

   public final void setOutlineColor(int outlineColor) {
      // Doesn't redraw; the new color shows on the next draw.
      this.outlineColor = outlineColor;
   }

   public final int getOutlineShadowColor() {
      return this.outlineShadowColor;
   }

   public final void setOutlineShadowColor(int outlineShadowColor) {
      this.outlineShadowColor = outlineShadowColor;
   }

   protected void onDraw(Canvas canvas) {
      this.drawOutlineShadow = true;
      // The fill color is saved before the outline pass overwrites the text color.
      ColorStateList textColors = this.getTextColors();
      int defaultColor = textColors.getDefaultColor();
      // setTextColor would invalidate here; the flag set above suppresses that.
      this.setTextColor(this.outlineColor);
      TextPaint paint = this.getPaint();
      paint.setStrokeWidth((float)this.outlineSize);
      paint = this.getPaint();
      paint.setStyle(Paint.Style.STROKE);
      // The shadow goes only on the stroke pass, so it sits behind the outline rather than the
      // fill.
      this.getPaint().setShadowLayer(this.radius, this.shadowDx, this.shadowDy, this.outlineShadowColor);
      super.onDraw(canvas);
      // Shadow, stroke width and style are reset before the fill pass so none of them apply to it.
      this.getPaint().clearShadowLayer();
      this.setTextColor(defaultColor);
      paint = this.getPaint();
      paint.setStrokeWidth(0.0F);
      paint = this.getPaint();
      paint.setStyle(Paint.Style.FILL);
      // Fill drawn over the stroke hides the stroke's inner half, leaving a rim outside the
      // glyphs.
      super.onDraw(canvas);
      this.drawOutlineShadow = false;
   }

   /**
    * No-op while onDraw runs; outside it, the setters below rely on this to redraw.
    */
   public void invalidate() {
      if (!this.drawOutlineShadow) {
         super.invalidate();
      }

   }

   private final void applySoftwareLayerWorkaround() {
      // The software layer is applied only up to API 23 (M).
      if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
         this.setLayerType(View.LAYER_TYPE_SOFTWARE, (Paint)null);
      }

   }

   public OutlineTextView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public OutlineTextView(Context context) {
      this(context, null, 0);
   }

   public OutlineTextView(Context context, AttributeSet attributeSet, int defStyle) {
      super(context, attributeSet, defStyle);
      // Defaults are a 3px outline in opaque black, also kept when no
      // attributes are given.
      this.outlineSize = 3;
      this.outlineColor = Color.BLACK;
      this.getClipBounds();
      if(attributeSet != null) {
         TypedArray attrs = context.obtainStyledAttributes(attributeSet, R.styleable.OutlineTextView);
         this.outlineSize = attrs.getDimensionPixelSize(R.styleable.OutlineTextView_trivia_crack_outline_size, 3);
         this.outlineColor = attrs.getColor(R.styleable.OutlineTextView_trivia_crack_outline_color, -16777216);
         // Shadow offsets and radius default to 0 and the shadow color to 0, which is fully
         // transparent, so no shadow shows unless set.
         this.shadowDx = attrs.getFloat(R.styleable.OutlineTextView_trivia_crack_outline_shadow_dx, 0);
         this.shadowDy = attrs.getFloat(R.styleable.OutlineTextView_trivia_crack_outline_shadow_dy, 0);
         this.radius = attrs.getFloat(R.styleable.OutlineTextView_trivia_crack_outline_shadow_radius, 0);
         this.outlineShadowColor = attrs.getColor(R.styleable.OutlineTextView_trivia_crack_outline_shadow_color, 0);
         attrs.recycle();
      }

      this.applySoftwareLayerWorkaround();
   }

   /**
    * Stored for the outline pass instead of passed to super, so TextView's own shadow never
    * applies to the fill.
    */
   public void setShadowLayer(float radius, float dx, float dy, int color) {
      this.radius = radius;
      this.shadowDx = dx;
      this.shadowDy = dy;
      this.outlineShadowColor = color;
      this.requestLayout();
      this.invalidate();
   }

   public void setTypeface(Typeface typeface) {
      super.setTypeface(typeface);
      this.requestLayout();
      this.invalidate();
   }

   public void setTypeface(Typeface typeface, int style) {
      super.setTypeface(typeface, style);
      this.requestLayout();
      this.invalidate();
   }
}
