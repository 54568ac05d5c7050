/*
 * Describes one ladder section, with factories for chestless placeholder sections and for sections
 * that show a chest with a target score.
 */
package com.drabenex.preguntados.ladder.presentation.progress

data class LadderSection(
    val id: Long,
    val targetScoreText: String,
    val showChest: Boolean,
    val chestType: ChestType
) {
    companion object {
        /**
         * Placeholder with id -1, blank text and no chest; the progress view pads both ends of the
         * ladder with these.
         */
        fun createWithoutChest(): LadderSection =
            LadderSection(
                -1,
                "",
                false,
                ChestType.EMPTY
            )

        fun createWithChest(
            id: Long,
            targetScoreText: String,
            chestType: ChestType
        ): LadderSection =
            LadderSection(
                id,
                targetScoreText,
                true,
                chestType
            )
    }
}
