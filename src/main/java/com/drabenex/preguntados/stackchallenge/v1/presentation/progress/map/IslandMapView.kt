/*
 * Inflates an island map that holds five chest views, then sets each chest's state from the
 * challenge stages and the player's stage score. setChests pairs the first five stages with the
 * chest views by position. It then marks complete chests, applies progress to active ones, and
 * flags the chest of the highest-numbered stage as last. Finally it adds a progress view above the
 * chest of the stage that ChestStates.stageFor picks. Only setChests assigns chestMap, so the
 * private helpers that read it depend on setChests running first.
 */
package com.drabenex.preguntados.stackchallenge.v1.presentation.progress.map

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.drabenex.preguntados.pro.R
import com.drabenex.preguntados.stackchallenge.v1.core.domain.ChallengeStage
import com.drabenex.preguntados.stackchallenge.v1.presentation.progress.map.chest.ChestView

internal class IslandMapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Reading this before setChests runs throws UninitializedPropertyAccessException.
     */
    private lateinit var chestMap: Map<ChallengeStage, ChestView>

    init {
        LayoutInflater.from(context).inflate(R.layout.view_stack_ch_island_map, this)
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )
    }

    fun setChests(chests: List<ChallengeStage>, stageScore: Int) {
        chestMap = buildChestMap(chests)
        completeChests(stageScore)
        applyProgressToChests(stageScore)
        markLastChest()
        highlightChest(chests, stageScore)
    }

    private fun highlightChest(chests: List<ChallengeStage>, stageScore: Int) {
        val divider = ChestStates.stageFor(chests, stageScore)
        // If the chosen stage has no chest in the map, no progress view is added.
        chestMap[divider]?.let { showProgressAt(it, stageScore) }
    }

    private fun showProgressAt(chestView: ChestView, stageScore: Int) {
        askForProgressPosition(chestView)
            .apply { setProgress(stageScore) }
    }

    private fun askForProgressPosition(view: View) =
        createProgressView()
            .apply { constrainProgress(this, view) }

    /**
     * Adds the view to this layout and gives it a fixed id, which constrainProgress needs to
     * connect constraints by id.
     */
    private fun createProgressView(): ProgressView {
        val context = getContext()
        return ProgressView(context)
            .also(::addView)
            .apply { id = R.id.stack_challenge_progress_view }
    }

    // Places the progress view right above the given view, horizontally aligned with it.
    private fun constrainProgress(progressView: ProgressView, view: View) {
        ConstraintSet().run {
            // Cloning copies the current constraints of all children, so applyTo keeps them while
            // adding the three new connections.
            clone(this@IslandMapView)
            connect(progressView.id, ConstraintSet.LEFT, view.id, ConstraintSet.LEFT, 0)
            connect(progressView.id, ConstraintSet.RIGHT, view.id, ConstraintSet.RIGHT, 0)
            connect(progressView.id, ConstraintSet.BOTTOM, view.id, ConstraintSet.TOP, 0)
            applyTo(this@IslandMapView)
        }
    }

    // The chest of the highest stage is the last one on the map.
    private fun markLastChest() {
        // maxBy returns null only for an empty map, which buildChestMap never produces.
        chestMap.maxBy { it.key.number }?.let { calculateEnd(it.value, it.key) }
    }

    private fun calculateEnd(chestView: ChestView, stage: ChallengeStage) =
        chestView.markAsLast(stage.number)

    private fun applyProgressToChests(stageScore: Int) {
        chestMap.filter { ChestStates.isActive(it.key, stageScore) }
            .forEach { it.value.setProgress(it.key.number) }
    }

    private fun completeChests(stageScore: Int) {
        chestMap.filter { ChestStates.isComplete(it.key, stageScore) }
            .forEach { it.value.complete() }
    }

    private fun buildChestMap(chests: List<ChallengeStage>): Map<ChallengeStage, ChestView> {
        // This needs at least five stages, since fewer throw IndexOutOfBoundsException, and stages
        // after the fifth are ignored. Equal stages share one key, and mapOf keeps the later view.
        return mapOf(
            chests[0] to findViewById<ChestView>(R.id.chest_stage_1) as ChestView,
            chests[1] to findViewById(R.id.chest_stage_2)!!,
            chests[2] to findViewById(R.id.chest_stage_3)!!,
            chests[3] to findViewById(R.id.chest_stage_4)!!,
            chests[4] to findViewById(R.id.chest_stage_5)!!
        )
    }
}
