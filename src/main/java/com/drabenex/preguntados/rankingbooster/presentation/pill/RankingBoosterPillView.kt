/*
 * Shows a ranking booster as a pill that holds an image, a countdown clock and a badge. Assigning
 * boosterInfo pushes its data into all three.
 */
package com.drabenex.preguntados.rankingbooster.presentation.pill

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.drabenex.dashboard.presentation.pills.PillView
import com.drabenex.preguntados.R
import com.drabenex.preguntados.rankingbooster.domain.model.BoosterInfo
import com.drabenex.preguntados.styleguide.clock.ClockView

class RankingBoosterPillView @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defStyle: Int = 0
) : PillView(context, attributes, defStyle) {

    private val pillImage: ImageView
    private val clockView: ClockView
    private val badge: ImageView

    init {
        inflate(context, R.layout.ranking_booster_pill_view, this)
        // Each lookup throws if the inflated layout lacks that id, so after init the three views
        // are never null.
        pillImage = findViewById<ImageView>(R.id.boosterPillImage)!!
        clockView = findViewById<ClockView>(R.id.boosterClock)!!
        badge = findViewById<ImageView>(R.id.boosterBadge)!!
    }

    var boosterInfo: BoosterInfo? = null
        set(value) {
            // The view renders before the field is stored, and assigning null leaves the last
            // rendered booster on screen.
            value?.let { renderBoosterInfo(it) }
            field = value
        }

    fun renderBoosterInfo(boosterInfo: BoosterInfo) {
        // Glide is bound to the application context, so the image load is not tied to the hosting
        // screen's lifecycle.
        Glide.with(context.applicationContext).load(boosterInfo.imageUrl).into(pillImage)
        clockView.setRemainingSeconds(boosterInfo.secondsRemaining)
        // The badge is shown only when a renew promo exists.
        badge.isVisible = boosterInfo.boosterRenewPromo != null
    }
}
