/*
 * Shows a horizontal ladder of sections with an animated character that walks to the current
 * score. setProgress blocks touches, submits the sections padded at both ends, and scrolls by the
 * offset the calculator gives. It then pauses the character and turns manual scrolling on. While
 * manual scrolling is on, a scroll listener shifts the character against the list, and
 * resetManualScrollingIfNecessary scrolls the list back under it.
 */
package com.drabenex.preguntados.ladder.presentation.progress

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drabenex.preguntados.ladder.R
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit.MILLISECONDS
import kotlinx.android.synthetic.main.view_progress.view.*

class ProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val ladderSectionAdapter = LadderSectionAdapter()

    private val emptySectionsPadding = listOf(
        LadderSection.createWithoutChest(),
        LadderSection.createWithoutChest()
    )

    // Lazy, so resources and drawables are read only on first use; a drawable that can't be loaded
    // counts as width 0.
    private val ladderScrollXCalculator by lazy {
        LadderScrollCalculator(
            mountainsWidth = ContextCompat.getDrawable(context, R.drawable.bg_mountains)?.intrinsicWidth ?: 0,
            paddingSectionCount = emptySectionsPadding.size,
            characterWidth = ContextCompat.getDrawable(context, R.drawable.ic_character)?.intrinsicWidth ?: 0,
            markerWidth = resources.getDimensionPixelOffset(R.dimen.size_70dp),
            emptyChestWidth = ContextCompat.getDrawable(context, R.drawable.ic_chest_empty)?.intrinsicWidth ?: 0,
            chestAndMarkerSpace = resources.getDimensionPixelOffset(R.dimen.milestone_margin)
        )
    }

    // When false, the touch overrides consume every touch, so the list can't be dragged.
    private var isManualScrollingEnabled: Boolean = false

    private val translateCharacterScrollListener = object: RecyclerView.OnScrollListener() {
        override fun onScrolled(
            recyclerView: RecyclerView,
            dx: Int,
            dy: Int
        ) {
            // Moves the character opposite to the scroll, e.g. dx 40 shifts it 40px left, keeping
            // it over the same ladder spot.
            progressCharacter.translationX = progressCharacter.translationX - dx
        }
    }

    init {
        ViewGroup.inflate(context, R.layout.view_progress, this)
        applyBackground()
        setupRecycler()
    }

    private fun clearLadderSections() {
        setLadderSections(listOf())
    }

    private fun setLadderSections(list: List<LadderSection>) {
        // Two placeholder sections go on each side, so even an empty list shows four blank
        // sections.
        ladderSectionAdapter.submitList(emptySectionsPadding + list + emptySectionsPadding)
        progressLadderRecycler.forceLayout()
    }

    private fun disableManualScrolling() {
        isManualScrollingEnabled = false
        progressLadderRecycler.clearOnScrollListeners()
    }

    private fun enableManualScrolling() {
        isManualScrollingEnabled = true
        progressLadderRecycler.clearOnScrollListeners()
        progressLadderRecycler.addOnScrollListener(translateCharacterScrollListener)
    }

    private fun scrollToScore(
        score: Int,
        targetScores: List<Int>
    ) {
        val currentScroll = progressLadderRecycler.computeHorizontalScrollOffset()
        val absoluteScroll = ladderScrollXCalculator.calculateScrollX(
            currentScore = score,
            targetScores = targetScores
        )
        // Recycler scrolls are relative: if the calculator wants 800 and the list sits at 500, it
        // scrolls by 300 and the character walks forward; a negative value plays it reversed.
        val relativeScroll = absoluteScroll - currentScroll
        if (relativeScroll != 0) progressCharacter.playAnimation(relativeScroll < 0)
        progressLadderRecycler.smoothScrollBy(relativeScroll, 0)
    }

    private fun applyBackground() {
        background = ContextCompat.getDrawable(context, R.drawable.bg_progress_gradient)
    }

    private fun setupRecycler() {
        progressLadderRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        progressLadderRecycler.adapter = ladderSectionAdapter
        clearLadderSections()
    }

    // While manual scrolling is off, this returns true to take every touch from the children, and
    // onTouchEvent then consumes it.
    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean =
        !isManualScrollingEnabled || super.onInterceptTouchEvent(event)


    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean =
        !isManualScrollingEnabled || super.onTouchEvent(event)

    fun resetManualScrollingIfNecessary() {
        if (isManualScrollingEnabled && progressCharacter.translationX.toInt() != 0) {
            // After the user scrolls 120px right the character sits at -120, so scrollBy(-120)
            // brings the list back and the character returns to 0. The listener is off meanwhile
            // so it doesn't move the character again.
            progressLadderRecycler.let {
                it.clearOnScrollListeners()
                it.scrollBy(progressCharacter.translationX.toInt(), 0)
                it.addOnScrollListener(translateCharacterScrollListener)
            }
            progressCharacter.translationX = 0f
        }
    }

    fun setProgress(progress: ProgressViewModel): Completable {
        // Runs at call time, before subscription, so touches are blocked at once; the rest runs
        // only when the returned Completable is subscribed.
        disableManualScrolling()
        // The 250ms wait lets the list lay out the new sections before the scroll offset is read,
        // and the 1000ms wait lets the smooth scroll play before the walk is paused.
        return Completable.fromAction { setLadderSections(progress.ladderSections) }
            .delay(250L, MILLISECONDS, AndroidSchedulers.mainThread())
            .andThen(Completable.fromAction { scrollToScore(progress.score, progress.targetScores) })
            .delay(1000L, MILLISECONDS, AndroidSchedulers.mainThread())
            .andThen(Completable.fromAction {
                progressCharacter.pauseAnimation()
                enableManualScrolling()
            })
    }

    fun slideInCharacter(): Completable {
        // Completes only when the 500ms slide of the character back to translationX 0 ends,
        // through SlideInEndAction.
        return Completable.create {
            progressCharacter.playAnimation()
            progressCharacter.animate()
                .setDuration(500)
                .translationX(0f)
                .withEndAction(SlideInEndAction(it))
        }
    }

}
