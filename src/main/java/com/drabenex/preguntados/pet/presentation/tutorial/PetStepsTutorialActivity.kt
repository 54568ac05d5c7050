/*
 * Shows a two-page pet tutorial in a swiping pager with a page indicator, a continue button and a
 * finish button. onCreate builds the step list and gives it to the adapter and pager, then wires
 * the buttons and ties tab selection to which button is clickable. Scroll callbacks separately
 * cross-fade the two buttons' alpha. Taps on a page, the continue button and swipes all move the
 * pager, and reaching the last page makes the finish button clickable. Finishing reports
 * completion through TutorialEvents and closes the activity, while the back key is ignored.
 */
package com.drabenex.preguntados.pet.presentation.tutorial

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.drabenex.preguntados.androidextensions.bindings.bind
import com.drabenex.preguntados.pet.R
import com.drabenex.preguntados.pet.infrastructure.sound.SoundPlayer
import com.drabenex.preguntados.styleguide.button.TextButton
import com.google.android.material.tabs.TabLayout

class PetStepsTutorialActivity : AppCompatActivity() {

    /**
     * Read from the launch intent's extras in onCreate; false when the intent has no extras or no
     * such entry.
     */
    private var hasToRefresh = false
    /**
     * Assigned in setupViewPager; the scroll listener reads its count, so it must be set before
     * any page scrolls.
     */
    private lateinit var adapter: TutorialViewPagerAdapter
    private val viewPager: PetTutorialViewPager by bind(R.id.pet_tutorial_viewpager)
    private val finishButton: TextButton by bind(R.id.pet_tutorial_button_finish)
    private val continueButton: TextButton by bind(R.id.pet_tutorial_button_continue)
    private val stepIndicator: TabLayout by bind(R.id.pet_tutorial_tab_indicator)
    /**
     * Built with the activity instance; completeTutorial calls it to hand off after the last page.
     */
    private val tutorialEvents: TutorialEvents = TutorialFactory.createEvents()

    companion object {
        const val EXTRA_HAS_TO_REFRESH = "has_to_refresh"

        @JvmStatic
        @JvmOverloads
        fun newIntent(context: Context, hasToRefresh: Boolean = false): Intent {
            val intent = Intent(context, PetStepsTutorialActivity::class.java)
            val extras = Bundle()
            extras.putBoolean(EXTRA_HAS_TO_REFRESH, hasToRefresh)
            intent.putExtras(extras)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pet_steps_tutorial)
        hasToRefresh = intent?.extras?.getBoolean(EXTRA_HAS_TO_REFRESH) ?: false
        supportActionBar?.hide()
        // The same step list feeds the adapter and the last-step checks, so page and step indices
        // match. The tab listener is added after setupViewPager links the indicator to the pager.
        // showContinueState then sets the starting buttons explicitly, since the first page is not
        // the last.
        createSteps().let {
            setupViewPager(it)
            finishButton.setOnClickListener {
                onFinishButtonClicked()
            }
            continueButton.setOnClickListener {
                onContinueButtonClicked()
            }
            bindTabSelection(it)
            showContinueState()
        }
    }

    /**
     * Animated move by one page from the page currently shown.
     */
    private fun moveToNextPage() = viewPager.setCurrentItem(viewPager.currentItem + 1, true)

    private fun bindTabSelection(steps: List<TutorialStepItem>) {
        stepIndicator.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) = Unit

            override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

            // The indicator follows the pager, so this runs on each page change, whether from a
            // swipe, a page tap or the continue button. With two steps, tab 1 gives the finish
            // state and tab 0 the continue state; a null tab also gives the continue state.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null && isLastStep(tab.position, steps)) showFinishState() else showContinueState()
            }

        })
    }

    /**
     * Does not call super, so a back press leaves the activity open and the finish button is the
     * way out.
     */
    override fun onBackPressed() {
        return
    }

    private fun setupViewPager(steps: List<TutorialStepItem>) {
        adapter = TutorialViewPagerAdapter(steps.toMutableList())
        viewPager.adapter = adapter
        viewPager.setClickListener(object : PetTutorialViewPager.OnItemClickListener {
            override fun onItemClick(position: Int) {
                handlePageTap(steps)
            }
        })
        // Sets alpha only; clickability comes from the tab listener. With two steps the last index
        // is 1. Dragging from page 0 at offset 0.25 makes isLastPage(0) true, so finish gets 0.25
        // and continue 0.75. Settled on page 1, finish is 1 and continue 0.
        viewPager.setOnScrollLastPageListener(object : PetTutorialViewPager.OnScrollToLastPageListener {
            override fun onScroll(position: Int, offset: Float) {
                val isLastPage = isLastPage(position)
                finishButton.alpha = when {
                    isLastPage -> offset
                    position == getLastPageIndex() -> 1F
                    else -> 0F
                }
                continueButton.alpha = when {
                    isLastPage -> 1F - offset
                    position == getLastPageIndex() -> 0F
                    else -> 1F
                }
            }

            // True for the page just before the last, whose drag reveals the last page.
            private fun isLastPage(position: Int) = position + 1 == getLastPageIndex()

            private fun getLastPageIndex() = adapter.count - 1

        })
        stepIndicator.setupWithViewPager(viewPager)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the tab listener, which holds the step list and this activity's buttons.
        stepIndicator.clearOnTabSelectedListeners()
    }

    /**
     * The last-step check uses the index read before advancing. Tapping page 0 of 2 moves to page
     * 1 and leaves the state change to the tab listener. Tapping page 1 requests page 2, then sets
     * the finish state directly.
     */
    private fun handlePageTap(steps: List<TutorialStepItem>) {
        viewPager.currentItem.let { currentStep ->
            advanceStep(currentStep, steps)
            if (isLastStep(currentStep, steps)) {
                showFinishState()
            }
        }
    }

    private fun isLastStep(currentStep: Int, steps: List<TutorialStepItem>) = currentStep == steps.size - 1

    private fun showContinueState() {
        finishButton.isClickable = false
        continueButton.isClickable = true
    }

    private fun showFinishState() {
        finishButton.isClickable = true
        continueButton.isClickable = false
    }

    private fun advanceStep(currentStep: Int, steps: List<TutorialStepItem>) {
        if (currentStep < steps.size) {
            viewPager.currentItem = currentStep + 1
        }
    }

    /**
     * Two fixed steps with titles and texts from the shared resources module; only the second
     * shows rays, and both footers use the transparent color.
     */
    private fun createSteps(): MutableList<TutorialStepItem> {
        val steps = ArrayList<TutorialStepItem>()
        steps.add(
            TutorialStepItem(
                title = getString(com.drabenex.preguntados.resources.R.string.pet_tutorial1_title),
                description = getString(com.drabenex.preguntados.resources.R.string.pet_tutorial1_text),
                imageResource = R.drawable.pet_tutorial_step_1,
                footerImageResource = android.R.color.transparent,
                showRays = false
            )
        )
        steps.add(
            TutorialStepItem(
                title = getString(com.drabenex.preguntados.resources.R.string.pet_tutorial2_title),
                description = getString(com.drabenex.preguntados.resources.R.string.pet_tutorial2_text),
                imageResource = R.drawable.pet_tutorial_step_2,
                footerImageResource = android.R.color.transparent,
                showRays = true
            )
        )

        return steps
    }

    private fun onFinishButtonClicked() {
        // Disabled first so further taps cannot report completion again before the activity
        // closes.
        finishButton.isEnabled = false
        SoundPlayer.playButtonClicked()
        completeTutorial()
    }

    private fun onContinueButtonClicked() {
        SoundPlayer.playButtonClicked()
        moveToNextPage()
    }

    private fun completeTutorial() {
        // Passes the application context rather than the activity; TutorialFactory adds the flags
        // that starting from it needs.
        tutorialEvents.onTutorialCompleted(applicationContext)
        finish()
    }
}
