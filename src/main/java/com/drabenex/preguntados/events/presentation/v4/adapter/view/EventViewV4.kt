/*
 * Renders one event's title, image and countdown inside the container row, and grays the image for
 * blocked events. bind sets the static parts and picks the countdown label by feature type.
 * startCountdown uses the creation time plus the remaining seconds to decide whether the clock
 * should run, then hands the shared tick stream to the clock. The clock shows and hides the label
 * and dial together through callbacks. cancelCountdown stops it and hides both.
 */
package com.drabenex.preguntados.events.presentation.v4.adapter.view

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.drabenex.preguntados.events.R
import com.drabenex.preguntados.events.domain.model.FeatureType
import com.drabenex.preguntados.events.presentation.common.adapter.view.EventView
import com.drabenex.preguntados.events.presentation.common.model.UiPlacementEvent
import com.drabenex.preguntados.events.presentation.common.model.UiPlacementEventStatus
import com.drabenex.preguntados.styleguide.clock.v2.ClockViewV2
import com.drabenex.preguntados.time.Time
import io.reactivex.rxjava3.core.Observable

internal class EventViewV4 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : EventView(context, attrs, defStyleAttr) {

    /**
     * Inflation comes before the property lookups below, which throw if an id is absent from the
     * layout.
     */
    init {
        inflate(context, R.layout.view_event_v4, this)
    }

    private val name: TextView = findViewById<TextView>(R.id.name)!!
    private val image: ImageView = findViewById<ImageView>(R.id.image)!!
    private val countdownText: TextView = findViewById<TextView>(R.id.countdownText)!!
    private val clock: ClockViewV2 = findViewById<ClockViewV2>(R.id.clock)!!

    /**
     * countdownText and clock are always shown or hidden together.
     */
    private fun setClockVisibilityTo(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        this.countdownText.visibility = visibility
        this.clock.visibility = visibility
    }

    override fun bind(event: UiPlacementEvent) {
        name.text = event.title
        loadImage(event.imageURL)
        updateStatusFilter(event.status)
        updateCountdownLabel(event.type)
    }

    override fun cancelCountdown() {
        clock.stop()
        setClockVisibilityTo(false)
    }

    fun updateStatusFilter(status: UiPlacementEventStatus) {
        if (status == UiPlacementEventStatus.BLOCKED) {
            applyGrayscale(image)
        } else {
            clearImageFilter(image)
        }
    }

    fun clearImageFilter(image: ImageView) {
        image.clearColorFilter()
    }

    fun applyGrayscale(image: ImageView) {
        val colorMatrix = ColorMatrix()
        // Saturation 0 turns every pixel gray, so a blocked event's image shows in grayscale.
        // clearImageFilter removes the filter when the row is rebound with another status.
        colorMatrix.setSaturation(0F)
        image.colorFilter = ColorMatrixColorFilter(colorMatrix)
    }

    fun updateCountdownLabel(type: FeatureType) {
        // The when is used as an expression, so it must cover every FeatureType value. Adding a
        // value to FeatureType requires a new branch here.
        countdownText.text = when (type) {
            FeatureType.LIMITED -> resources.getString(com.drabenex.preguntados.resources.R.string.free_attempt)
            FeatureType.SEASONAL -> resources.getString(com.drabenex.preguntados.resources.R.string.ends_in)
        }
    }

    /**
     * Example: an event created at 10:00:00 with 90 remaining seconds stays active until 10:01:30,
     * and is inactive from then on.
     */
    fun isCountdownActive(
        time: Time,
        seconds: Long
    ) = time
        .plusSeconds(seconds.toInt())
        .isAfter(Time.now())


    fun loadImage(imageURL: String) {
        Glide.with(this)
            .load(imageURL)
            .into(image)
    }

    override fun startCountdown(
        event: UiPlacementEvent,
        observable: Observable<Long>
    ) {
        // Expired events hide the clock instead of starting it, so a row rebound for a finished
        // event shows no countdown.
        if (isCountdownActive(event.createdTime, event.remainingSeconds)) {
            clock.initializeClockWithTimerInSeconds(
                event.remainingSeconds,
                observable,
                { setClockVisibilityTo(true) },
                { setClockVisibilityTo(false) }
            )
        } else {
            setClockVisibilityTo(false)
        }
    }
}
