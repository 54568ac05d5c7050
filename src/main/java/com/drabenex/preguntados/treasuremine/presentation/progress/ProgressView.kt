/*
 * Displays a horizontally scrolling ladder of sections with a character on it, and animates the
 * ladder toward the current score. setProgress drives the sequence: it locks touches, loads the
 * sections padded on both sides, waits, scrolls by the offset from LadderScrollCalculator, waits
 * again, then pauses the character and unlocks touches. While touches are unlocked, a scroll
 * listener moves the character with the ladder content. resetManualScrollingIfNecessary later
 * scrolls the ladder to undo that shift.
 */
package com.drabenex.preguntados.treasuremine.presentation.progress

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.drabenex.preguntados.treasuremine.R
import com.drabenex.preguntados.treasuremine.databinding.ViewProgressBinding

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable

import java.util.concurrent.TimeUnit

class ProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding = ViewProgressBinding.inflate(LayoutInflater.from(context), this)
    private var isManualScrollingEnabled = false
    private val ladderSectionAdapter = LadderSectionAdapter()
    /**
     * The same two chest-less sections go before and after the real ones. Their count feeds
     * numberOfPaddingSections, so the computed offsets match the list.
     */
    private val emptySectionsPadding = mutableListOf(
        LadderSection.createWithoutChest(), LadderSection.createWithoutChest()
    )
    /**
     * Lazy, so drawables and dimensions are read on first use. A missing drawable gives a width of
     * 0.
     */
    private val ladderScrollXCalculator by lazy {
        LadderScrollCalculator(
            ladderSectionWidth = ContextCompat.getDrawable(context, R.drawable.bg_mountains)?.intrinsicWidth
                ?: 0,
            numberOfPaddingSections = emptySectionsPadding.size,
            characterWidth = ContextCompat.getDrawable(context, R.drawable.ic_character)?.intrinsicWidth
                ?: 0,
            characterOffset = resources.getDimensionPixelOffset(R.dimen.size_70dp),
            milestoneWidth = ContextCompat.getDrawable(context, R.drawable.ic_chest_empty)?.intrinsicWidth
                ?: 0,
            milestoneOffset = resources.getDimensionPixelOffset(R.dimen.milestone_margin)
        )
    }
    private val translateCharacterScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Shifting the character by -dx keeps it fixed relative to the ladder content as the
            // user scrolls.
            binding.progressCharacter.translationX -= dx
        }
    }

    init {
        applyGradientBackground()
        setupLadderRecycler()
    }

    private fun setLadderSections(sections: List<LadderSection>) {
        ladderSectionAdapter.submitList(
            emptySectionsPadding + sections + emptySectionsPadding
        )
        binding.progressLadderRecycler.forceLayout()
    }

    fun clearLadderSections() = setLadderSections(emptyList())

    fun disableManualScrolling() {
        isManualScrollingEnabled = false
        binding.progressLadderRecycler.clearOnScrollListeners()
    }

    fun enableManualScrolling() {
        isManualScrollingEnabled = true
        binding.progressLadderRecycler.apply {
            // Clearing first keeps the listener from being registered twice.
            clearOnScrollListeners()
            addOnScrollListener(translateCharacterScrollListener)
        }
    }

    fun scrollToScore(score: Int, scoreTargets: List<Int>) {
        with(binding) {
            // smoothScrollBy takes a delta, so the target is turned into a distance from the
            // current offset. A negative dX means scrolling back, and that flag is passed to
            // playAnimation.
            val initialX = progressLadderRecycler.computeHorizontalScrollOffset()
            val scrollX = ladderScrollXCalculator.scrollOffsetForScore(score, scoreTargets)
            val dX = scrollX - initialX
            if (dX != 0) {
                progressCharacter.playAnimation(dX < 0)
            }
            progressLadderRecycler.smoothScrollBy(dX, 0)
        }
    }

    fun applyGradientBackground() {
        background = ContextCompat.getDrawable(context, R.drawable.bg_progress_gradient)
    }

    // While manual scrolling is disabled, all touches are consumed here.
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean =
        if (isManualScrollingEnabled) super.onInterceptTouchEvent(ev)
        else true

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean =
        if (isManualScrollingEnabled) super.onTouchEvent(event)
        else true

    fun setupLadderRecycler() {
        with(binding.progressLadderRecycler) {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = ladderSectionAdapter
            clearLadderSections()
        }
    }

    fun pauseCharacterAnimation() = binding.progressCharacter.pauseAnimation()

    fun resetManualScrollingIfNecessary() {
        with(binding) {
            // With the listener removed, scrolling by the character's shift moves the ladder back
            // under the character without moving the character again. For example, a translation
            // of -40 scrolls by -40, and the translation is then zeroed.
            if (isManualScrollingEnabled && progressCharacter.translationX.toInt() != 0) {
                progressLadderRecycler.apply {
                    clearOnScrollListeners()
                    scrollBy(progressCharacter.translationX.toInt(), 0)
                    addOnScrollListener(translateCharacterScrollListener)
                }
                progressCharacter.translationX = 0F
            }
        }
    }

    /**
     * Touches are locked at once, but the returned Completable does nothing until it is
     * subscribed. The delays are scheduled on the main thread, so every view call stays there.
     */
    fun setProgress(progress: ProgressViewModel): Completable {
        disableManualScrolling()
        return Completable.fromAction {
            setLadderSections(progress.ladderSections)
        }.delay(250, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).andThen(
            Completable.fromAction { scrollToScore(progress.score, progress.targetScores) }
        ).delay(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).andThen(
            Completable.fromAction {
                binding.progressCharacter.pauseAnimation()
                enableManualScrolling()
            }
        )
    }

    /**
     * Completes only when the 500 ms slide of the character back to translationX 0 ends.
     */
    fun slideInCharacter(): Completable = Completable.create { emitter ->
        binding.progressCharacter.apply {
            playAnimation()
            animate()
                .setDuration(500)
                .translationX(0f)
                .withEndAction { emitter.onComplete() }
        }
    }
}
