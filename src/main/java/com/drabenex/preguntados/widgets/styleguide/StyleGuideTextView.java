/*
 * Draws text twice per frame: first as a rounded stroke in the outline colors with a drop shadow
 * beneath, then as a plain fill in the normal text colors, which gives outlined, shadowed text. A
 * size type read from XML picks the auto-size range and the stroke width and shadow offset, both
 * converted from dp to pixels. Default colors come from provider functions that are evaluated
 * lazily. On API 23 and older the view uses a software layer and sets the shadow on the paint
 * inside onDraw; on newer APIs it sets the view's shadow layer and updates its color whenever the
 * drawable state changes.
 */
package com.drabenex.preguntados.widgets.styleguide;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.TextViewCompat;

import com.drabenex.preguntados.widgets.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class StyleGuideTextView
  extends AppCompatTextView
{
  /**
   * Blur radius in pixels, used for every shadow layer this view sets.
   */
  private static final float radiusShadow = 0.1F;
  private boolean applyStyle;
  /**
   * Never assigned, so it stays 0 and the shadow is offset only vertically.
   */
  private float dxShadow;
  private float dyShadowPixels;
  private final Lazy defaultOutlineColorsLazy;
  private final Lazy defaultShadowColorLazy;
  private final Lazy defaultShadowColorsLazy;
  private final Lazy hardwareAccelerationDisabledLazy;
  /**
   * True only while onDraw runs; invalidate checks it to drop the redraws that setTextColor would
   * otherwise request.
   */
  private boolean isDrawing;
  private ColorStateList outlineColors;
  private float outlineSizePixels;
  /**
   * Holds a copy of the text paint from the start of onDraw, so the stroke, style, join and shadow
   * changes made for the two passes are undone at the end.
   */
  private final Paint paintBackUp;
  private ColorStateList shadowColors;
  private SizeType sizeType;
  
  public StyleGuideTextView(Context context)
  {
    // Mask 6 sets bits 2 and 4, so the delegating constructor passes null attrs and defStyleAttr
    // 0.
    this(context, null, 0, 6, null);
  }
  
  public StyleGuideTextView(Context context, AttributeSet attrs)
  {
    // Mask 4 keeps attrs and replaces only defStyleAttr with 0.
    this(context, attrs, 0, 4, null);
  }
  
  public StyleGuideTextView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    // The superclass gets a themed wrapper of the context, while the lazy providers and the
    // attribute read below use the caller's context.
    super(new ContextThemeWrapper(context, R.style.StyleGuideWidget_TextView), attrs, defStyleAttr);
    defaultOutlineColorsLazy = LazyKt.lazy(new OutlineColorsProvider(context));
    defaultShadowColorsLazy = LazyKt.lazy(new ShadowColorsProvider(context));
    defaultShadowColorLazy = LazyKt.lazy(new DefaultShadowColorProvider(context));
    sizeType = SizeType.EXTRA_SMALL;
    applyStyle = true;
    paintBackUp = new Paint();
    hardwareAccelerationDisabledLazy = LazyKt.lazy(HardwareAccelerationCheck.INSTANCE);
    if (attrs != null)
    {
      TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.StyleGuideTextView);
      ColorStateList borderColors = styledAttributes.getColorStateList(R.styleable.StyleGuideTextView_style_guide_text_view_border_color);
      if (borderColors == null)
      {
        borderColors = getDefaultOutlineColors();
      }
      outlineColors = borderColors;
      ColorStateList shadowColorList = styledAttributes.getColorStateList(R.styleable.StyleGuideTextView_style_guide_text_view_shadow_color);
      if (shadowColorList == null)
      {
        shadowColorList = getDefaultShadowColors();
      }
      shadowColors = shadowColorList;
      SizeType.Companion companion = SizeType.Companion;
      // The attribute value indexes SizeType by ordinal: 0 gives EXTRA_SMALL and 2 gives MEDIUM,
      // and a value outside 0 to 3 throws.
      sizeType = companion.fromAttrId(readSizeType(styledAttributes));
      applyStyle = readApplyStyle(styledAttributes);
      // Recycling returns the array to the system, so it must not be read after this call.
      styledAttributes.recycle();
    }
    else
    {
      // Without attrs, sizeType stays EXTRA_SMALL and applyStyle stays true.
      outlineColors = getDefaultOutlineColors();
      shadowColors = getDefaultShadowColors();
    }
    setIncludeFontPadding(false);
    // The integer resource is a size in dp.
    setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getInteger(sizeType.getMinSizeRes()));
    // Auto-size goes from the min to the max resource in steps of 1 dp.
    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, getResources().getInteger(sizeType.getMinSizeRes()), getResources().getInteger(sizeType.getMaxSizeRes()), 1, TypedValue.COMPLEX_UNIT_DIP);
    if (applyStyle)
    {
      Resources resources = getResources();
      // The float resources hold dp, so density converts them to pixels: a stroke of 1.5 at
      // density 2.0 gives 3.0 pixels. With applyStyle false, both values stay 0, so there is no
      // stroke width and no shadow offset.
      outlineSizePixels = (resources.getDisplayMetrics().density * ResourcesCompat.getFloat(getResources(), sizeType.getStrokeRes()));
      resources = getResources();
      dyShadowPixels = (resources.getDisplayMetrics().density * ResourcesCompat.getFloat(getResources(), sizeType.getShadowRes()));
    }
    // The layer type is settled first; updateShadow then sets the view-level shadow only where
    // software drawing is not forced.
    updateLayerType();
    updateShadow();
  }
  
  // Falls back to defaults for the arguments whose bits are set in mask.
  public StyleGuideTextView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker)
  {
    this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
  }
  
  private final ColorStateList getDefaultOutlineColors()
  {
    return (ColorStateList)defaultOutlineColorsLazy.getValue();
  }
  
  /**
   * Unboxes the lazily resolved int, which serves as the fallback when shadowColors has no entry
   * for the current state.
   */
  private final int getDefaultShadowColor()
  {
    return ((Number)defaultShadowColorLazy.getValue()).intValue();
  }
  
  private final ColorStateList getDefaultShadowColors()
  {
    return (ColorStateList)defaultShadowColorsLazy.getValue();
  }
  
  private final float getDyShadowPixels()
  {
    return dyShadowPixels;
  }
  
  /**
   * Evaluated only once, so the layer type and the place where the shadow is set stay consistent
   * for the view's whole life.
   */
  private final boolean getHardwareAccelerationDisabled()
  {
    return ((Boolean)hardwareAccelerationDisabledLazy.getValue()).booleanValue();
  }
  
  private final boolean readApplyStyle(TypedArray styledAttributes)
  {
    // Defaults to true when the attribute is absent.
    return styledAttributes.getBoolean(R.styleable.StyleGuideTextView_style_guide_text_view_apply_style, true);
  }
  
  private final int readSizeType(TypedArray styledAttributes)
  {
    // Defaults to ordinal 0, EXTRA_SMALL, when the attribute is absent.
    return styledAttributes.getInt(R.styleable.StyleGuideTextView_style_guide_text_view_size, SizeType.EXTRA_SMALL.ordinal());
  }
  
  private final void updateLayerType()
  {
    if (getHardwareAccelerationDisabled()) {
      // Paint shadow layers on API 23 and older are drawn in onDraw only
      // under this layer.
      setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }
  }
  
  private final void updateShadow()
  {
    // Skipped on API 23 and older, where onDraw puts the shadow on the paint instead.
    if (!getHardwareAccelerationDisabled()) {
      // Picks the shadow color for the current drawable state, such as pressed, and falls back to
      // the default shadow color when no state matches.
      setShadowLayer(radiusShadow, dxShadow, getDyShadowPixels(), shadowColors.getColorForState(getDrawableState(), getDefaultShadowColor()));
    }
  }
  
  @Override
  protected void drawableStateChanged()
  {
    super.drawableStateChanged();
    // Recomputes the shadow so its color follows the new state.
    updateShadow();
  }
  
  // Text color changes made inside onDraw must not schedule another draw.
  @Override
  public void invalidate()
  {
    if (isDrawing) {
      return;
    }
    super.invalidate();
  }
  
  // Draws the stroked outline first, then the plain fill on top of it.
  @Override
  protected void onDraw(Canvas canvas)
  {
    isDrawing = true;
    // The snapshot is taken before any change, and the last step of this method restores it.
    paintBackUp.set(getPaint());
    // Saved so the fill pass can restore the normal colors after setTextColor swaps in the outline
    // colors.
    ColorStateList textColors = getTextColors();
    setTextColor(outlineColors);
    TextPaint paint = getPaint();
    paint.setStrokeWidth(outlineSizePixels);
    paint = getPaint();
    // FILL_AND_STROKE widens each glyph by the stroke width, and ROUND joins keep the corners of
    // thick strokes from forming spikes.
    paint.setStyle(Paint.Style.FILL_AND_STROKE);
    paint = getPaint();
    paint.setStrokeJoin(Paint.Join.ROUND);
    if (getHardwareAccelerationDisabled()) {
      // This paint shadow falls only under the outline pass, because it is cleared right after
      // that pass.
      getPaint().setShadowLayer(radiusShadow, dxShadow, getDyShadowPixels(), shadowColors.getColorForState(getDrawableState(), getDefaultShadowColor()));
    }
    super.onDraw(canvas);
    // Clears any shadow on the paint so the fill pass draws none; restoring the backup at the end
    // brings back the view-level shadow on newer APIs.
    getPaint().clearShadowLayer();
    setTextColor(textColors);
    paint = getPaint();
    // Zero width with FILL draws plain glyphs over the middle of the outline.
    paint.setStrokeWidth(0.0F);
    paint = getPaint();
    paint.setStyle(Paint.Style.FILL);
    super.onDraw(canvas);
    getPaint().set(paintBackUp);
    isDrawing = false;
  }
  
  /**
   * Each size bundles integer resources for the auto-size minimum and maximum in dp, plus float
   * resources for the stroke width and shadow offset in dp.
   */
  private enum SizeType
  {
    EXTRA_SMALL(R.integer.font_extra_small_min_size, R.integer.font_extra_small_max_size, R.dimen.font_extra_small_stroke_size, R.dimen.font_extra_small_shadow_size),
    SMALL(R.integer.font_small_min_size, R.integer.font_small_max_size, R.dimen.font_small_stroke_size, R.dimen.font_small_shadow_size),
    MEDIUM(R.integer.font_medium_min_size, R.integer.font_medium_max_size, R.dimen.font_medium_stroke_size, R.dimen.font_medium_shadow_size),
    BIG(R.integer.font_big_min_size, R.integer.font_big_max_size, R.dimen.font_big_stroke_size, R.dimen.font_big_shadow_size);
    
    public static final Companion Companion = new Companion(null);
    private final int maxSizeRes;
    private final int minSizeRes;
    private final int shadowRes;
    private final int strokeRes;
    
    private SizeType(@DimenRes int minSizeRes, @DimenRes int maxSizeRes, int strokeRes, int shadowRes)
    {
      this.minSizeRes = minSizeRes;
      this.maxSizeRes = maxSizeRes;
      this.strokeRes = strokeRes;
      this.shadowRes = shadowRes;
    }
    
    public final int getMaxSizeRes()
    {
      return maxSizeRes;
    }
    
    public final int getMinSizeRes()
    {
      return minSizeRes;
    }
    
    public final int getShadowRes()
    {
      return shadowRes;
    }
    
    public final int getStrokeRes()
    {
      return strokeRes;
    }
    
    public static final class Companion
    {
      private Companion() {}
      
      public Companion(DefaultConstructorMarker marker)
      {
        this();
      }
      
      public final SizeType fromAttrId(int attrId)
      {
        // Maps an XML enum value by ordinal, so the declaration order must match the attribute's
        // values; an out-of-range value throws ArrayIndexOutOfBoundsException.
        return SizeType.values()[attrId];
      }
    }
  }
}
