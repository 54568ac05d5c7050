/*
 * Lays out dashboard pills in two columns, alternating right then left, and animates them. Setting
 * uiPills runs layoutPills, which trims the list to what fits the measured height, reports the
 * visible pills and keeps the rest in a queue; the view then starts a repeating idle-animation
 * timer and may run enter animations. When a shown pill is popped, its slot plays a stars
 * animation and is refilled from the front of the queue while the popped pill goes to the back, so
 * hidden pills cycle in. The timer runs only while the view is attached, and onLayout redoes the
 * layout when the bounds change.
 */
package com.drabenex.dashboard.presentation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.drabenex.dashboard.R
import com.drabenex.dashboard.di.DashboardModule
import com.drabenex.dashboard.domain.Pill
import com.drabenex.dashboard.domain.UiPill
import com.drabenex.dashboard.presentation.pills.PillView
import com.drabenex.dashboard.presentation.viewmodel.PillViewFactoryMapper
import com.drabenex.dashboard.presentation.viewmodel.PillViewMapper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

typealias OnUiPillClickListener = PillView.OnUiPillClickListener


class PillsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    private val rightColumn: LinearLayout
    private val leftColumn: LinearLayout
    private var disposable: Disposable? = null
    var uiPillsLoadedListener: OnUiPillsLoadedListener? = null
    var uiPillCycledListener: OnUiPillCycledListener? = null
    var uiPillClickListener: OnUiPillClickListener? = null
    var shouldAnimateEnter = true
    /**
     * Pills not currently shown, in order. popPillAt takes the front one as a replacement, and
     * replacePill sends the popped pill to the back.
     */
    private var pillsToPop = mutableListOf<UiPill>()
    /**
     * Track, in order, which pills each column shows; onPillPopped uses a pill's position here as
     * its child index in that column.
     */
    private var currentlyShowingLeft = mutableListOf<UiPill>()
    private var currentlyShowingRight = mutableListOf<UiPill>()
    var pillViewFactoryMapper: PillViewFactoryMapper = DashboardModule.providePillViewFactoryMapper()
    var pillSpacing: Float = this.resources.getDimension(R.dimen.distance_8dp)
    var pillHeight: Float = this.resources.getDimension(R.dimen.pill_height)
    var enabledPopBehavior = true

    /**
     * The older list dashboard's pills (Pill, not UiPill): setting them rebuilds both columns with
     * PillViewMapper's views, alternating right and left, each with this click listener.
     */
    var pillClickListener: PillView.OnPillClickListener? = null
    var pills: List<Pill> = emptyList()
        set(value) {
            field = value
            leftColumn.removeAllViews()
            rightColumn.removeAllViews()
            value.forEachIndexed { index, pill ->
                val pillView = PillViewMapper.INSTANCE.get(context, pill)
                pillView.onPillClickListener = pillClickListener
                pillView.pill = pill
                // Height 0 with weight 1 makes pills share each column's height equally. These
                // views are not added to the currentlyShowing lists, so onPillPopped never finds
                // them.
                val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, 1f)
                layoutParams.bottomMargin = pillSpacing.toInt()
                pillView.layoutParams = layoutParams
                (if (index % 2 == 0) rightColumn else leftColumn).addView(pillView)
            }
        }

    init {
        View.inflate(context, R.layout.view_pills, this)
        rightColumn = this.findViewById<LinearLayout>(R.id.rightColumn) as LinearLayout
        leftColumn = this.findViewById<LinearLayout>(R.id.leftColumn) as LinearLayout
        // Lets children draw outside this view's bounds, such as the stars animation scaled to
        // 1.5x.
        this.setClipChildren(false)
    }

    fun buildStarsAnimationView(
        view: View,
        leftColumn: LinearLayout,
        index: Int,
        replacement: UiPill?,
        position: UiPill,
        list: MutableList<UiPill>
    ): LottieAnimationView {

        // Sized to the popped view's width and one pill height so the slot keeps its size while
        // the stars play. When they end, this view is removed from the same index and replacePill
        // fills the slot.
        val lottieAnimationView = LottieAnimationView(this.getContext())
        lottieAnimationView.setAnimation("stars_explotion.json")
        val layoutParams = LinearLayout.LayoutParams(view.width, pillHeight.toInt())
        layoutParams.bottomMargin = pillSpacing.toInt()
        lottieAnimationView.setLayoutParams(layoutParams)
        lottieAnimationView.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                leftColumn.removeViewAt(index)
                replacePill(replacement, position, list, index, leftColumn)
            }
        })
        return lottieAnimationView
    }

    fun replacePill(
        replacement: UiPill?,
        position: UiPill,
        list: MutableList<UiPill>,
        index: Int,
        leftColumn: LinearLayout
    ) {
        // With no replacement nothing is inserted, so the slot stays empty and the popped pill is
        // not requeued. Example: with queue [E, F], popping B at index 1 inserts E at index 1 and
        // leaves the queue as [F, B].
        replacement?.let {
            uiPillCycledListener?.onUiPillCycled(oldItem = position, newItem = replacement)
            pillsToPop.remove(it)
            pillsToPop.add(position)
            list.add(index, replacement)
            val pillView = createPillView(replacement)
            leftColumn.addView(pillView, index)
            pillView.scaleX = 0f
            pillView.scaleY = 0f
            pillView.startEnterAnimation(0)
        }
    }

    override fun clearAnimation() {
        // Also stops the idle timer; onAttachedToWindow or a new uiPills value starts it again.
        disposable?.dispose()
        super.clearAnimation()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The timer is disposed on detach, so reattaching restarts it when there are pills.
        if (uiPills.isNotEmpty()) {
            startPopInterval()
        }
    }

    override fun onDetachedFromWindow() {
        disposable?.dispose()
        super.onDetachedFromWindow()
    }

    fun createPillView(it: UiPill): PillView {
        // The factory is chosen by the pill's name, and that name is also stored as the view's
        // tag.
        val factory = pillViewFactoryMapper[it.name]
        val pillView = factory.build(context, it)
        pillView.onUiPillClickListener = uiPillClickListener
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            pillHeight.toInt()
        )
        layoutParams.bottomMargin = pillSpacing.toInt()
        pillView.layoutParams = layoutParams
        pillView.setParentPillsView(this)
        pillView.setInfo(it)
        pillView.tag = it.name
        return pillView
    }

    fun layoutPills() {
        leftColumn.removeAllViews()
        rightColumn.removeAllViews()
        currentlyShowingLeft = mutableListOf()
        currentlyShowingRight = mutableListOf()
        val visiblePills =
            notifyPillsLoaded(takeVisiblePills(uiPills))

        // Even indexes go right and odd ones left, so pills A B C D end up as right [A, C] and
        // left [B, D].
        visiblePills.forEachIndexed { index, it ->
            val column = if (index % 2 == 0) rightColumn else leftColumn
            val added = if (index % 2 == 0) currentlyShowingRight else currentlyShowingLeft
            added.add(it)
            column.addView(createPillView(it))
        }

    }

    fun notifyPillsLoaded(pills: List<UiPill>): List<UiPill> {
        uiPillsLoadedListener?.onUiPillsLoaded(pills)
        return pills
    }

    fun popPillAt(index: Int, list: MutableList<UiPill>, leftColumn: LinearLayout, uiPill: UiPill) {
        val replacement = pillsToPop.firstOrNull()
        // Returns before changing anything if the column has no child at that index.
        val popped = leftColumn.getChildAt(index) ?: return
        list.removeAt(index)
        leftColumn.removeViewAt(index)
        // The stars view takes the popped view's index, so its end listener can remove it with
        // removeViewAt(index).
        val view = buildStarsAnimationView(popped, leftColumn, index, replacement, uiPill, list)
        leftColumn.addView(view, index)
        view.scaleX = 1.5f
        view.scaleY = 1.5f
        view.playAnimation()
    }

    // Plays the idle animations every 5 seconds on the main thread
    fun startPopInterval() {
        disposable?.dispose()
        disposable = Observable.interval(5, 5, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { startIdleAnimations() }
    }

    fun startEnterAnimations() {
        listOf(rightColumn, leftColumn).forEach { column ->
            for (index in 0 until column.childCount) {
                val child = column.getChildAt(index)
                child.stateListAnimator.jumpToCurrentState()
                if (shouldAnimateEnter) {
                    child.scaleY = 0f
                    child.scaleX = 0f
                }
                if (child is PillView) {
                    // The delay grows by PILLS_DELAY per row within a column. The first pill of
                    // each column starts at 0 ms, the second at 150 ms, and so on.
                    child.startEnterAnimation(index * PILLS_DELAY)
                }
            }
        }
    }

    fun startIdleAnimations() {
        listOf(rightColumn, leftColumn).forEach { column ->
            for (index in 0 until column.childCount) {
                val child = column.getChildAt(index)
                if (child is PillView) {
                    child.startIdleAnimation(index * PILLS_DELAY)
                }
            }
        }
    }

    var uiPills = listOf<UiPill>()
        set(it) {
            field = it
            layoutPills()
            // Each assignment rebuilds the columns and restarts the timer, even when the new list
            // is empty.
            startPopInterval()
            if (shouldAnimateEnter) {
                startEnterAnimations()
            }
        }

    // Shows at most 4 pills, limited by how many rows fit in both columns
    fun takeVisiblePills(uiPills: List<UiPill>): List<UiPill> {
        val pillAmount = 4
        val availableHeight = measuredHeight - paddingTop - paddingBottom
        // Each row needs one pill height plus one spacing and holds two pills. Example: 300 px
        // available with 64 px pills and 8 px spacing gives 300 / 72 = 4 rows, or 8 slots, then
        // capped to 4 and to the list size. Before measurement, with no padding, the height is 0,
        // so no pill shows until onLayout runs again.
        val maxPills = (availableHeight / (pillSpacing + pillHeight)).toInt() * 2
        val visiblePills = minOf(pillAmount, maxPills).let { pillsCount ->
            minOf(pillsCount, uiPills.size)
        }
        // Everything past the visible count is copied into a new replacement queue, which replaces
        // the old one.
        pillsToPop = uiPills.subList(visiblePills, uiPills.size).toMutableList()
        return uiPills.take(visiblePills)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The visible count depends on the measured height, so a change in bounds recomputes the
        // columns and restarts the timer.
        if (changed && this.uiPills.isNotEmpty()) {
            layoutPills()
            startPopInterval()
        }
    }

    fun onPillPopped(uiPill: UiPill) {
        if (!enabledPopBehavior) return
        // The left column is checked first; a pill found in neither column is ignored.
        val indexLeft = currentlyShowingLeft.indexOf(uiPill)
        val indexRight = currentlyShowingRight.indexOf(uiPill)
        if (indexLeft != -1) {
            popPillAt(indexLeft, currentlyShowingLeft, leftColumn, uiPill)
        } else if (indexRight != -1){
            popPillAt(indexRight,  currentlyShowingRight, rightColumn, uiPill)
        }
    }

    interface OnUiPillCycledListener {
        fun onUiPillCycled(oldItem: UiPill, newItem: UiPill)
    }

    interface OnUiPillsLoadedListener {
        fun onUiPillsLoaded(visibleUiPills: List<UiPill>)
    }

    companion object {

        const val PILLS_DELAY = 150L
    }
}
