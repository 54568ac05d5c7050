/*
 * Builds an inventory item widget by inflating a fixed layout into itself, reading the
 * InventoryItemView XML attributes into fields, and then pushing those values into the child views
 * it finds by id. The constructor runs inflate, readAttributes and bindViews in that order, so
 * every bind method sees both the inflated children and the attribute values. After construction,
 * descriptionText and displayText change the two text views at runtime.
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

class InventoryItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private var description: TextView? = null
    private var textDisplay: TextView? = null
    private var itemPlusText: TextView? = null
    private var itemIcon: ImageView? = null
    private var inventoryContainer: ConstraintLayout? = null
    private var descriptionResource: String? = null
    private var inventoryBackgroundResource: Drawable? = null
    /**
     * These are the defaults used before the attributes are read; readAttributes overwrites all
     * three with values from the attribute set or with its own fallbacks.
     */
    private var resourceId = com.drabenex.tools.R.color.transparent
    private var textColorId = R.color.white
    private var tintColorId = R.color.black

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_inventory_item, this, true)
        readAttributes(attrs)
        bindViews()
    }

    fun readAttributes(attrs: AttributeSet?) {
        // getResourceId falls back to the given default and getString gives null when an attribute
        // is missing, so a view declared without attributes gets a transparent icon, white text, a
        // black tint and no description.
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
        bindDescription()
        bindTextDisplay()
        bindContainer()
        bindPlusText()
        applyBackground()
    }

    /**
     * This runs after bindContainer, so a background set in XML replaces the tinted layout
     * background, and the replacement drawable itself is not tinted.
     */
    fun applyBackground() {
        inventoryBackgroundResource?.let { backgroundResource ->
            inventoryContainer?.background = backgroundResource
        }
    }

    fun bindPlusText() {
        itemPlusText = findViewById(R.id.item_plus_text)
        itemPlusText?.setTextColor(ContextCompat.getColor(context, textColorId))
    }

    fun bindContainer() {
        inventoryContainer = findViewById(R.id.inventory_container)
        // mutate gives this drawable its own state, so the tint does not spread to other views
        // built from the same drawable resource.
        inventoryContainer?.background?.mutate()?.setTint(ContextCompat.getColor(context, tintColorId))
    }

    fun bindDescription() {
        description = findViewById(R.id.item_description_text)
        description?.text = descriptionResource
        description?.setTextColor(ContextCompat.getColor(context, textColorId))
    }

    fun bindIcon() {
        itemIcon = findViewById(R.id.item_icon)
        itemIcon?.setImageResource(resourceId)
    }

    fun bindTextDisplay() {
        textDisplay = findViewById(R.id.item_text_display)
        textDisplay?.setTextColor(ContextCompat.getColor(context, textColorId))
    }

    fun descriptionText(descriptionText: String) {
        description?.text = descriptionText
    }

    fun displayText(text: String) {
        textDisplay?.text = text
    }
}
