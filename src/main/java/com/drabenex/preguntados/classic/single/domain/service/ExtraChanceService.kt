/*
 * Contract for the extra-chance flow. It fetches an extra question as a Maybe, so there may be
 * none, and streams extra-chance events. It also builds the dialog shown for a question, and saves
 * a used extra chance with its question as a Completable.
 */
package com.drabenex.preguntados.classic.single.domain.service

import androidx.fragment.app.DialogFragment
import com.drabenex.extrachance.core.domain.event.ExtraChanceEvent
import com.drabenex.preguntados.datasource.dto.ExtraChanceDTO
import com.drabenex.preguntados.datasource.dto.QuestionDTO
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable

interface ExtraChanceService {

    fun getExtraQuestion(): Maybe<QuestionDTO>

    fun provideExtraChanceEvents(): Observable<ExtraChanceEvent>

    fun getExtraChanceFragment(
        topicId: Long,
        question: QuestionDTO,
        finishContest: Boolean,
        isDuel: Boolean
    ): DialogFragment

    fun saveExtraChance(question: QuestionDTO, extraChance: ExtraChanceDTO): Completable

    companion object {
        /**
         * Constant tag string for the extra-chance dialog fragment.
         */
        const val FragmentTag = "extra_chance_v2_dialog_fragment"
    }
}
