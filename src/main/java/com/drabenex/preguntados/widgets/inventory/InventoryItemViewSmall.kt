/*
 * Builds the compact inventory item widget by inflating widget_inventory_item_small into itself,
 * reading the same InventoryItemView attributes as the full widget, and applying them to an icon,
 * a display text, a plus text and a tinted container. The constructor order inflate,
 * readAttributes, bindViews must hold because the bind methods look up children by id and use the
 * fields filled from attributes. No description view is bound here, and only displayText changes
 * content after construction.
 */
package com.drabenex.preguntados.widgets.inventory

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.drabenex.preguntados.widgets.R

class InventoryItemViewSmall @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private var itemPlusText: TextView? = null
    private var textDisplay: TextView? = null
    private var itemIcon: ImageView? = null
    private var inventoryContainer: ConstraintLayout? = null
    private var descriptionResource: String? = null
    private var inventoryBackgroundResource: Drawable? = null
    private var resourceId = com.drabenex.tools.R.color.transparent
    private var textColorId = R.color.white
    private var tintColorId = R.color.black

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_inventory_item_small, this, true)
        readAttributes(attrs)
        bindViews()
    }

    fun readAttributes(attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, R.styleable.InventoryItemView).apply {
            tintColorId = getResourceId(R.styleable.InventoryItemView_inventoryBackgroundTint, R.color.black)
            textColorId = getResourceId(R.styleable.InventoryItemView_inventoryTextColor, R.color.white)
            resourceId = getResourceId(R.styleable.InventoryItemView_inventoryIcon, R.color.transparent)
            descriptionResource = getString(R.styleable.InventoryItemView_inventoryDescription)
            inventoryBackgroundResource = getDrawable(R.styleable.InventoryItemView_inventoryBackground)
        }.recycle()
    }

    fun bindViews() {
        bindIcon()
        bindTextDisplay()
        bindContainer()
        bindPlusText()
        applyBackground()
    }

    fun applyBackground() {
        // Unlike the full widget, a background attribute is set on this view itself, so the tinted
        // container drawn inside it stays visible on top of it.
        inventoryBackgroundResource?.let { backgroundResource ->
            background = backgroundResource
        }
    }

    fun bindPlusText() {
        itemPlusText = findViewById(R.id.item_plus_text)
        itemPlusText?.setTextColor(ContextCompat.getColor(context, textColorId))
    }

    fun bindContainer() {
        inventoryContainer = findViewById(R.id.inventory_container)
        // The tint color comes from inventoryBackgroundTint and is black when that attribute is
        // absent; mutate keeps the tint from reaching other users of the same drawable.
        inventoryContainer?.background?.mutate()?.setTint(ContextCompat.getColor(context, tintColorId))
    }

    fun bindIcon() {
        itemIcon = findViewById(R.id.item_icon)
        // With no inventoryIcon attribute, resourceId is a transparent color resource, so the icon
        // shows nothing.
        itemIcon?.setImageResource(resourceId)
    }

    fun bindTextDisplay() {
        textDisplay = findViewById(R.id.item_text_display)
        textDisplay?.setTextColor(ContextCompat.getColor(context, textColorId))
    }

    fun displayText(text: String) {
        textDisplay?.text = text
    }

}
