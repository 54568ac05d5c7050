/*
 * One rung of the progress ladder, holding its id, its target score label and its chest. The
 * factories build either a chest milestone or a blank rung with id -1, empty text and
 * ChestType.EMPTY.
 */
package com.drabenex.preguntados.treasuremine.presentation.progress

data class LadderSection(
    val id: Long,
    val targetScoreText: String,
    val showChest: Boolean,
    val chestType: ChestType
) {

    companion object {

        fun createWithChest(id: Long, targetScoreText: String, chestType: ChestType) =
            LadderSection(id = id, targetScoreText = targetScoreText, showChest = true, chestType = chestType)

        fun createWithoutChest() =
            LadderSection(id = -1L, targetScoreText = "", showChest = false, chestType = ChestType.EMPTY)
    }
}
