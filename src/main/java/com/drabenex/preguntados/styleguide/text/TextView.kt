package com.drabenex.preguntados.styleguide.text

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.drabenex.preguntados.styleguide.R

/**
 *  This TextView will add text shadow to Text View and pretty border to it
 */
open class TextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(ContextThemeWrapper(context, R.style.StyleGuideWidget_TextView), attrs, defStyleAttr) {

    companion object{
        private fun loadDefaultOutlineColors(context: Context) : ColorStateList{
            // Falls back to solid black when the resource cannot be loaded.
            return ContextCompat.getColorStateList(context, R.color.cl_text_shadow) ?: ColorStateList.valueOf(Color.BLACK)
        }

        private fun loadDefaultShadowColor(context: Context) = ContextCompat.getColor(context, R.color.default_text_shadow)

        /**
         * Reads the same resource as the outline colors. The empty fallback makes getColorForState
         * return its default, defaultShadowColor.
         */
        private fun loadDefaultShadowColors(context: Context): ColorStateList {
            return ContextCompat.getColorStateList(context, R.color.cl_text_shadow) ?: ColorStateList(
                Array(0) { IntArray(0) },
                IntArray(0)
            )
        }

        private fun defaultHardwareAccelerationDisabled(): Boolean{
            return false
        }
    }

  private val defaultOutlineColors by lazy { loadDefaultOutlineColors(context) }

  private val defaultShadowColors by lazy { loadDefaultShadowColors(context) }

  private val defaultShadowColor by lazy { loadDefaultShadowColor(context) }

  private val radiusShadow = 0.1f

    /**
     * Usually we want to set different shadow size and border size depending on device density so we are going to
     * use this class into dialogs or popups which have different size and we want to add shadow or size based on that
     * not the device, internally it will allow set petition if value is true and it will ignore them is value is false
     */
    private var applyStyle = true
  private var outlineColors : ColorStateList
   private var shadowColors : ColorStateList

   /**
    * setTextColor inside onDraw calls invalidate. This flag lets invalidate ignore those calls, so
    * drawing does not schedule another draw.
    */
   private var isDrawing = false

   /**
    * Snapshot of the paint taken before the two passes of onDraw, then restored after them.
    */
   private val paintBackUp = Paint()

   /**
    *  Some devices not properly support layers or shadows causing this view to not render its content
    *  to be able to support this devices after validating that they dont work properly into our environment
    *  we must change this value to TRUE
    */
   private val hardwareAccelerationDisabled by lazy { defaultHardwareAccelerationDisabled() }

   /**
    *  This is the size to bigger text render size setting dx as zero and dy as positive will move this calculated
    *  size to bottom direction
    */
    private var  dyShadowPixels = 0f
    /**
     * Never reassigned, so the shadow is only offset vertically.
     */
    private var  dxShadow = 0f
    /**
     *  How many pixels this border see
     */
    private var   outlineSizePixels = 0f

   init {
     if(attrs != null) {
       val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextView)

        outlineColors = typedArray.getColorStateList(R.styleable.TextView_style_guide_text_view_border_color) ?: defaultOutlineColors

        /*
          * If we do not have a specified shadow color on xml let use the default color values which
          * is obtained by using a state list of colors that user has defined
          * */
         shadowColors =
           typedArray.getColorStateList(R.styleable.TextView_style_guide_text_view_shadow_color) ?: defaultShadowColors

         // The fallback size is read with ResourcesCompat.getFloat and scaled by density in the read
         // functions. For example, 2 at density 3.0 gives 6 px.
         dyShadowPixels = readShadowSize(typedArray)
         outlineSizePixels = readBorderSize(typedArray)
         // Must be read before applyValuesBasedOnDensityDevice runs, because that function zeroes
         // the sizes when this is false.
         applyStyle = readApplyStyle(typedArray)

       typedArray.recycle()
     } else {
        outlineColors = defaultOutlineColors
        shadowColors = defaultShadowColors
     }
       includeFontPadding = false
       applyValuesBasedOnDensityDevice()
        // The layer type is set before the shadow. updateShadow skips setShadowLayer when hardware
        // acceleration is disabled, and onDraw sets the shadow on the paint instead.
        updateLayerType()
        updateShadow()
   }

    private fun readBorderSize(typedArray: TypedArray): Float {
        return typedArray.getDimension(R.styleable.TextView_style_guide_text_view_border_size, ResourcesCompat.getFloat(resources, R.dimen.font_extra_small_stroke_size) * resources.displayMetrics.density)
    }

    private fun readShadowSize(typedArray: TypedArray): Float {
        return typedArray.getDimension(R.styleable.TextView_style_guide_text_view_shadow_size, ResourcesCompat.getFloat(resources, R.dimen.font_extra_small_shadow_size) * resources.displayMetrics.density)
    }

    private fun readApplyStyle(typedArray: TypedArray): Boolean {
        return typedArray.getBoolean(R.styleable.TextView_style_guide_text_view_apply_style, true)
    }

    /**
     * We must modify the layer if hardwareAccelerationDisabled is set into true for some devices which has certains issues
     */
    private fun updateLayerType() {
        if(hardwareAccelerationDisabled) setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    /**
     * Update the shadow depending on the state of this view for example in selectors this
     * shadows must change depending on if the button is hovered or enabled.
     */
    private fun updateShadow() {

        if(!hardwareAccelerationDisabled) {
            setShadowLayer(
                radiusShadow, dxShadow, getDyShadowPixels(),
                shadowColors.getColorForState(drawableState, defaultShadowColor)
            )
        }
    }

    /**
     * Picks the shadow color that matches the new state, for example pressed or disabled.
     */
    override fun drawableStateChanged() {
        super.drawableStateChanged()
        updateShadow()
    }

   /**
    * Draws in two passes. The first draws the outline: stroke and fill in outlineColors, carrying
    * the shadow. The second draws the fill in the original colors on top.
    */
   override fun onDraw(canvas: Canvas) {
       isDrawing = true
       paintBackUp.set(paint)

     // The original colors are captured here so the second pass can restore them after
     // setTextColor overwrites them.
     val textColors = textColors

     setTextColor(outlineColors)
       paint.strokeWidth = outlineSizePixels
     paint.style = Paint.Style.FILL_AND_STROKE
     paint.strokeJoin = Paint.Join.ROUND

       if(hardwareAccelerationDisabled){
           paint.setShadowLayer(
                   radiusShadow,
                   dxShadow,
                   getDyShadowPixels(),
                   shadowColors.getColorForState(drawableState, defaultShadowColor)
           )
       }

     super.onDraw(canvas)

       // Clearing the shadow stops the fill pass from drawing a second shadow.
       // paint.set(paintBackUp) brings it back afterwards.
       paint.clearShadowLayer()
     setTextColor(textColors)
       paint.strokeWidth = 0f
     paint.style = Paint.Style.FILL

     super.onDraw(canvas)

       paint.set(paintBackUp)
       isDrawing = false
   }

     override fun invalidate() {
        if(isDrawing) return
        super.invalidate()
    }

    /**
     *  Setting this size depending on programmatically we must ensure that border size is stable always
     *  but otherwise the final border size will depend on the device density and can be bigger or smaller
     *  keeping the element with same size and not the value specified on this attribute
     *
     *  @param border size is in dp, we must convert it to pixels in order to work.
     *  */
    fun setBorderSize(border:Float){
        // Ignored when applyStyle is false. No redraw is requested, so the new size shows on the
        // next draw.
        if(!applyStyle) return
        this.outlineSizePixels = border * resources.displayMetrics.density
    }

    /**
     *  Setting this size depending on programmatically, we must ensure that the shadow size is stable always
     *  but otherwise the final shadow size will depend on the device density, it can be bigger or smaller
     *  keeping the element with same size and not the value specified on this attribute
     *
     *  @param shadow size is in dp, we must convert it to pixels, in order to work.
     *  */
    fun setShadowSize(shadow:Float){
        // Ignored when applyStyle is false. setShadowLayer uses the new size only when
        // updateShadow next runs, for example on a state change.
        if(!applyStyle) return
        this.dyShadowPixels = shadow * resources.displayMetrics.density
    }

    private fun getDyShadowPixels() : Float{
        return dyShadowPixels
    }

    private fun applyValuesBasedOnDensityDevice() {
        // When applyStyle is false, outline and shadow sizes are zeroed, so the text draws with no
        // border or shadow offset.
        if(applyStyle) return
       this.dyShadowPixels = 0f
       this.outlineSizePixels = 0f
    }


}
