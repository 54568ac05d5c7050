/*
 * Android fragment that implements the carousel view. It inflates the layout, applies the dynamic
 * mission background, wires the close button and a horizontal RecyclerView, and then hands control
 * to the presenter. View models from the presenter are wrapped as TaskItems in a
 * BaseRecyclerViewAdapter. goToTask either jumps straight to a position or, when given a scroll
 * target, jumps to that target and, after 500 ms, smooth-scrolls back to the requested position
 * with the layout manager's factor raised to 5. A scroll listener restores factor 1 once scrolling
 * stops. Lifecycle callbacks forward destroy and pause to the presenter and drop the pending
 * posted action and the listener.
 */
package com.drabenex.preguntados.missions.v4.presentation.carousel.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.drabenex.preguntados.R
import com.drabenex.preguntados.missions.v4.presentation.MissionDynamicAssets
import com.drabenex.preguntados.missions.v4.presentation.MissionsPresentationFactory
import com.drabenex.preguntados.missions.v4.presentation.carousel.MissionCarouselContract
import com.drabenex.preguntados.missions.v4.presentation.carousel.TaskItem
import com.drabenex.preguntados.missions.v4.presentation.carousel.TaskItemViewFactory
import com.drabenex.preguntados.missions.v4.presentation.carousel.TaskViewModel
import com.drabenex.preguntados.missions.v4.presentation.carousel.presenter.MissionCarouselPresenter
import com.drabenex.preguntados.missions.v4.presentation.infrastructure.MissionPresenterFactory
import com.drabenex.preguntados.missions.v4.presentation.view.MissionsActivity
import com.drabenex.preguntados.ui.extensions.bind
import com.drabenex.preguntados.ui.recycler.BaseRecyclerViewAdapter
import com.drabenex.preguntados.ui.widget.layoutmanager.VariableScrollSpeedLinearLayoutManager
import com.drabenex.preguntados.widgets.design.time.ClockView

class MissionCarouselFragment : Fragment(), MissionCarouselContract.View {

    private lateinit var mainView: ViewGroup
    /**
     * Created when the fragment is constructed, with this fragment as its view.
     */
    private val presenter = MissionPresenterFactory.INSTANCE.createMissionCarouselPresenter(this)

    private var fakeView: View? = null

    private val buttonCloseDelegate = bind<ViewGroup>(com.drabenex.chat.R.id.button_close)
    private val recyclerViewDelegate = bind<RecyclerView>(R.id.recycler_view)
    private val remainingTimeTextViewDelegate = bind<ClockView>(R.id.timer)

    private val dynamicAssets: MissionDynamicAssets = MissionsPresentationFactory.INSTANCE.dynamicAssets()
    /**
     * Kept so that onDestroyView can remove it if it is still pending.
     */
    private var presentationAction: Runnable? = null

    /**
     * The cast holds only after setupRecyclerView has installed this manager.
     */
    private val layoutManager: VariableScrollSpeedLinearLayoutManager
        get() = recyclerView.layoutManager as VariableScrollSpeedLinearLayoutManager

    /**
     * Added only for a presentation scroll. On idle, it removes the fake view, unregisters itself
     * so that it fires once, and restores the default factor for later scrolls.
     */
    private val popupInfoScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                removeFakeView()
                recyclerView.removeOnScrollListener(this)
                layoutManager.setFactor(DEFAULT_SCROLL_FACTOR)
            }
        }
    }

    private val buttonClose get() = buttonCloseDelegate.value
    private val recyclerView get() = recyclerViewDelegate.value
    private val remainingTimeTextView get() = remainingTimeTextViewDelegate.value

    override fun close() {
        // If the fragment is detached, activity is null and nothing happens.
        activity?.finish()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_mission_carousel, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the presenter's load subscription only when the fragment itself is destroyed,
        // not merely its view.
        presenter.onViewDestroyed()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Prevents a pending delayed smooth scroll from running against a view that is gone.
        recyclerView.removeCallbacks(presentationAction)
    }

    override fun onPause() {
        super.onPause()
        presenter.onViewPaused()
    }

    override fun onStop() {
        super.onStop()
        // Drops the listener if a presentation scroll never reached idle.
        recyclerView.removeOnScrollListener(popupInfoScrollListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The layout's root must be a ViewGroup for this cast and for removeFakeView.
        mainView = view as ViewGroup
        setMissionBackground(view)
        setupCloseButton()
        setupRecyclerView()
        // Runs last, because showTasks and goToTask need the recycler view and its layout manager
        // to be ready.
        presenter.onViewReady()
    }

    private fun setupCloseButton() {
        buttonClose.setOnClickListener { presenter.onButtonCloseClicked() }
    }

    private fun setMissionBackground(view: View) {
        ViewCompat.setBackground(view, dynamicAssets.getMissionBackground())
    }

    private fun setupRecyclerView() {
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = VariableScrollSpeedLinearLayoutManager(
            context,
            DEFAULT_SCROLL_FACTOR,
            RecyclerView.HORIZONTAL,
            false
        )
    }

    override fun refreshView() {
        // The !! throws if the fragment has no context; the presenter calls this only while
        // isActive. It starts a new MissionsActivity without finishing the current one.
        startActivity(MissionsActivity.newIntent(context!!))
    }

    override fun showRemainingTime(remainingSeconds: Long) {
        remainingTimeTextView.setRemainingSeconds(remainingSeconds)
    }

    override fun showTasks(viewModels: List<TaskViewModel>) {
        val list = viewModels.map { TaskItem(it) }

        // Each call installs a new adapter, which replaces any earlier list.
        object : BaseRecyclerViewAdapter(list, TaskItemViewFactory()) {
            private val items = list
        }.run { recyclerView.adapter = this }
    }

    override fun goToTask(position: Int, scrollTo: Int?) {
        // The arguments are passed in swapped order. The fragment first jumps to scrollTo and then
        // smooth-scrolls to position, so goToTask(0, 3) jumps to 3 and, after 500 ms, scrolls to
        // 0.
        if (scrollTo != null) {
            scrollAndPresent(
                scrollTo,
                position,
                recyclerView
            )
        } else {
            scrollToPosition(position, recyclerView)
        }
    }

    private fun scrollAndPresent(position: Int, scrollTo: Int, recyclerView: RecyclerView) {
        // The factor stays at 5 until popupInfoScrollListener sees the scroll go idle.
        layoutManager.setFactor(PRESENTATION_SCROLL_FACTOR)
        scrollToPosition(position, recyclerView)
        presentationAction = createPresentationAction(recyclerView, scrollTo)
        // The 500 ms delay separates the instant jump from the animated scroll.
        recyclerView.postDelayed(presentationAction, PRESENTATION_DELAY)
        recyclerView.addOnScrollListener(popupInfoScrollListener)
    }

    private fun scrollToPosition(position: Int, recyclerView: RecyclerView) {
        recyclerView.scrollToPosition(position)
    }

    private fun removeFakeView() {
        // When fakeView is null, there is nothing to remove.
        if (fakeView != null) {
            mainView.removeView(fakeView)
        }
    }

    private fun createPresentationAction(recyclerView: RecyclerView, position: Int): Runnable {
        return Runnable { recyclerView.smoothScrollToPosition(position) }
    }

    override fun showUnknownError() {
        Toast.makeText(context, R.string.unknown_error, Toast.LENGTH_LONG).show()
    }

    /**
     * The view counts as active only while the fragment is added to an activity.
     */
    override fun isActive(): Boolean = isAdded

    companion object {
        private const val PRESENTATION_DELAY = 500L
        private const val PRESENTATION_SCROLL_FACTOR = 5F
        private const val DEFAULT_SCROLL_FACTOR = 1F

        fun newFragment() =
            MissionCarouselFragment()
    }
}
