package com.drabenex.preguntados.classic.single.domain.service

import androidx.fragment.app.DialogFragment
import com.drabenex.extrachance.core.domain.event.ExtraChanceEvent
import com.drabenex.preguntados.datasource.dto.ExtraChanceDTO
import com.drabenex.preguntados.datasource.dto.QuestionDTO
import ht.b_2
import ht.l_2
import ht.u_2

interface ExtraChanceService {

    val extraQuestion: l_2<QuestionDTO>

    fun provideExtraChanceEvents(): u_2<ExtraChanceEvent>

    /**
     * The caller gets the dialog and is responsible for showing it.
     */
    fun getExtraChanceFragment(
        topicId: Long,
        question: QuestionDTO,
        finishContest: Boolean,
        isDuel: Boolean
    ): DialogFragment

    fun saveExtraChance(question: QuestionDTO, extraChance: ExtraChanceDTO): b_2

    /**
     * Showing and later finding the extra-chance dialog must use this same tag.
     */
    companion object {
        const val FragmentTag = "extra_chance_v2_dialog_fragment"
    }
}
