/*
 * Compound view showing an icon beside a text label. Each constructor reads the icon resource from
 * XML attributes when any are given, then inflates the item layout into this RelativeLayout and
 * looks up both child views. The icon is fixed at construction; only the text can change later,
 * through displayText.
 */
package com.drabenex.preguntados.trivialive.v3.presentation.widgets

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import com.drabenex.preguntados.trivialive.R

class InventoryItemView : RelativeLayout {

    private var itemIcon: ImageView? = null
    private var textDisplay: TextView? = null
    /**
     * Icon applied at inflation. It stays transparent when the view is built from code or the
     * attribute is absent.
     */
    private var resourceId: Int = R.color.transparent

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Attributes are read before inflating because initViews applies resourceId to the icon
        // straight away.
        loadAttributes(attrs)
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        loadAttributes(attrs)
        initViews()
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        loadAttributes(attrs)
        initViews()
    }

    private fun initViews() {
        // Inflating with this view as root attaches the layout's children to it, so the lookups
        // below can find them.
        View.inflate(context, R.layout.trivia_live_view_inventory_item, this)
        itemIcon = findViewById<View>(R.id.item_icon) as ImageView
        itemIcon!!.setImageResource(resourceId)
        textDisplay = findViewById<View>(R.id.item_text_display) as TextView
    }

    private fun loadAttributes(attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.InventoryItemView)
        resourceId = typedArray.getResourceId(R.styleable.InventoryItemView_eterIcon, R.color.transparent)
        typedArray.recycle()
    }

    fun displayText(text : String){
        textDisplay!!.text = text
    }
}
