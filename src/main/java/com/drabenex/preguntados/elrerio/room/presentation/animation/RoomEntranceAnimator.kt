/*
 * Runs the room entrance as one RxJava Completable. It waits one second on the main thread, then
 * the doors shrink while the entrance grows, and then the houses slide and fade while the player
 * boards fade out. Each step is a Completable.create that calls onComplete from a
 * ViewPropertyAnimator end action, so andThen starts a step only after the previous one ends. The
 * whole entrance takes about 3.5 seconds (1 + 1.5 + 1).
 */
package com.drabenex.preguntados.elrerio.room.presentation.animation

import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import com.drabenex.preguntados.elrerio.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import java.util.concurrent.TimeUnit

class RoomEntranceAnimator(
    private val leftDoor: View,
    private val rightDoor: View,
    private val entrance: View,
    private val houses: View,
    private val playersBoardViews: List<View>
) {

    /**
     * This is the dimension in pixels; the left door is used only to reach the resources.
     */
    private val housesTranslationY = leftDoor.resources.getDimension(R.dimen.size_230dp)

    // Waits one second, opens the doors and then moves the houses away.
    operator fun invoke(): Completable =
        Completable.complete()
            .delay(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .andThen(createDoorsAnimation())
            .andThen(createHousesAnimation())


    fun createHousesAnimation(): Completable =
        Completable.create { emitter ->
            houses.alpha = 1f
            // The Completable ends when this 1000 ms animation ends. The board fades below take a
            // 500 ms delay plus 500 ms, so they end at the same moment, but they are not awaited.
            houses.animate()
                .alpha(0.6F)
                .translationY(housesTranslationY)
                .setDuration(1000)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .withEndAction { emitter.onComplete() }
                .start()

            playersBoardViews.forEach { view ->
                view.alpha = 1f
                view.animate()
                    .setStartDelay(500)
                    .alpha(0F)
                    .setDuration(500)
                    .setInterpolator(AccelerateDecelerateInterpolator())
                    .start()
            }
        }

    fun createDoorsAnimation(): Completable = Completable.create { emitter ->
        leftDoor.pivotX = 0F
        // The pivots come from measured sizes, so the doors must be laid out first. The left door
        // pivots on its left edge and the right door on its right edge, so at scaleX 0.3 each
        // keeps its outer edge and the gap opens in the middle.
        leftDoor.pivotY = leftDoor.measuredHeight / 2F

        rightDoor.pivotX = rightDoor.measuredWidth.toFloat()
        rightDoor.pivotY = rightDoor.measuredHeight / 2F

        leftDoor.animate()
            .scaleX(0.3F)
            .setDuration(1500)
            .setInterpolator(LinearInterpolator())
            .start()

        rightDoor.animate()
            .scaleX(0.3F)
            .setDuration(1500)
            .setInterpolator(LinearInterpolator())
            .start()

        entrance.scaleX = 1f
        entrance.scaleY = 1f

        entrance.animate()
            .scaleX(2.5F)
            .scaleY(2.5F)
            .setDuration(1500)
            .setInterpolator(LinearInterpolator())
            .withEndAction {
                // Only the entrance signals completion, because both doors share its 1500 ms
                // duration.
                emitter.onComplete()
            }
            .start()
    }
}
