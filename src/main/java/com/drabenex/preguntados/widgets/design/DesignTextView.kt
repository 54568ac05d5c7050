/*
 * Draws outlined, shadowed text by painting each frame twice. The first pass uses the outline
 * colors as a thick rounded stroke with the shadow. The second pass paints the real text colors as
 * a plain fill on top, so only the border and shadow show around the glyphs. Init resolves sizes
 * and color lists from attributes or defaults. drawableStateChanged refreshes the shadow color,
 * and invalidate is muted while onDraw swaps colors.
 */
package com.drabenex.preguntados.widgets.design

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.drabenex.preguntados.widgets.R

/**
 * Wrapping the context with the design style makes that style's values the defaults under any XML
 * attributes.
 */
class DesignTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        AppCompatTextView(ContextThemeWrapper(context, R.style.DesignWidget_DesignTextView),
                attrs,
                defStyleAttr) {

    companion object {

        /**
         * Falls back to a plain black list if the selector cannot be resolved.
         */
        private fun loadDefaultOutlineColors(context: Context) =
                ContextCompat.getColorStateList(context,
                        R.color.selector_design_button_text_shadow) ?: ColorStateList.valueOf(Color.BLACK)

        private fun loadDefaultShadowColor(context: Context) = ContextCompat.getColor(context,
                com.drabenex.preguntados.styleguide.R.color.default_text_shadow)

        private fun isHardwareAccelerationDisabledByDefault() = false

        /**
         * The empty fallback list matches no state, so getColorForState returns the
         * defaultShadowColor passed to it.
         */
        private fun loadDefaultShadowColors(context: Context) =
                ContextCompat.getColorStateList(context, R.color.selector_design_button_text_shadow) ?:
                ColorStateList(emptyArray(), intArrayOf())

    }

    private val defaultOutlineColors by lazy {
        loadDefaultOutlineColors(context)
    }
    private val defaultShadowColors by lazy {
        loadDefaultShadowColors(context)
    }
    private val defaultShadowColor by lazy { loadDefaultShadowColor(context) }
    private var dxShadow: Float = 0f
    private val radiusShadow = 0.1f
    private val hardwareAccelerationDisabled by lazy { isHardwareAccelerationDisabledByDefault() }
    private var dyShadowPixels = 0

    val mediumShadowSize: Int
        get() = resources.getDimensionPixelSize(R.dimen.widgets_design_medium_shadow_size)

    private var outlineSizePixels: Int = 0
    private var outlineColors: ColorStateList
    private var shadowColors: ColorStateList

    init {
        // Without attributes, the outline and shadow sizes stay 0, so no border or offset shadow
        // is drawn.
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.DesignTextView)
            // mediumShadowSize is the default whenever the attribute is absent.
            outlineSizePixels = ta.getDimensionPixelSize(R.styleable.DesignTextView_design_view_border_size,
                    mediumShadowSize)
            dyShadowPixels = ta.getDimensionPixelSize(R.styleable.DesignTextView_design_view_shadow_size,
                    mediumShadowSize)
            outlineColors = ta.getColorStateList(R.styleable.DesignTextView_design_view_border_color) ?:
                    defaultOutlineColors
            shadowColors = ta.getColorStateList(R.styleable.DesignTextView_design_view_shadow_color) ?:
                    defaultShadowColors
            ta.recycle()
        } else {
            outlineColors = defaultOutlineColors
            shadowColors = defaultShadowColors
        }

        applyLayerType()
        applyShadowLayer()
    }

    private fun applyLayerType() {
        if (hardwareAccelerationDisabled) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
    }

    private val shadowOffsetY: Float
        get() = dyShadowPixels.toFloat()

    private fun applyShadowLayer() {
        // Here the shadow goes on the view's paint, so it shows in the first pass of onDraw until
        // clearShadowLayer. The software branch instead sets it on the paint inside onDraw.
        if (!hardwareAccelerationDisabled) {
            setShadowLayer(radiusShadow,
                    dxShadow,
                    shadowOffsetY,
                    shadowColors.getColorForState(drawableState, defaultShadowColor))
        }
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()

        applyShadowLayer()
    }

    private val paintBackUp = Paint()

    private var isDrawing = false

    /**
     * setTextColor inside onDraw triggers invalidate; skipping it while drawing keeps the two
     * passes from scheduling endless redraws.
     */
    override fun invalidate() {
        if (isDrawing) {
            return
        }

        super.invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        isDrawing = true
        // This snapshot is restored at the end, so the shadow, stroke and style swaps never
        // outlast this draw.
        paintBackUp.set(paint)

        val ecs = textColors
        setTextColor(outlineColors)
        // The stroke is centred on the glyph edge, so a 4 px width gives about 2 px of outline
        // beyond the fill drawn next.
        paint.strokeWidth = outlineSizePixels.toFloat()
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.strokeJoin = Paint.Join.ROUND

        if (hardwareAccelerationDisabled) {
            paint.setShadowLayer(radiusShadow,
                    dxShadow,
                    shadowOffsetY,
                    shadowColors.getColorForState(drawableState, defaultShadowColor))
        }

        super.onDraw(canvas)
        // Clearing the shadow before the fill pass keeps it to one copy behind the outline.
        paint.clearShadowLayer()
        setTextColor(ecs)
        paint.strokeWidth = 0f
        paint.style = Paint.Style.FILL
        super.onDraw(canvas)

        paint.set(paintBackUp)
        isDrawing = false
    }

}
