/*
 * A PillView that inflates its own layout and shows the UiPill's image, which Glide loads whenever
 * a non-null pill is assigned.
 */
package com.drabenex.dashboard.presentation.pills

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.drabenex.dashboard.R
import com.drabenex.dashboard.domain.UiPill

class PlacementPillView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : PillView(context, attrs, defStyleAttr) {

    /**
     * Overrides the base property, so setInfo and the click handlers go through this setter and
     * its field.
     */
    override var uiPill: UiPill? = null
        set(value) {
            field=value
            value?.let { Glide.with(this).load(it.imageUrl).into(imageView) }
        }
    private val imageView: ImageView

    init {
        View.inflate(context, R.layout.view_placement_pill, this)
        imageView = findViewById<ImageView>(R.id.image) as ImageView
    }
}
