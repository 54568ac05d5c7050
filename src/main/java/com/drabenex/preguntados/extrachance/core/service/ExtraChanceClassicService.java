/*
 * Classic-mode contract for fetching the next extra-chance question and persisting one together
 * with its DTO info.
 */
package com.drabenex.preguntados.extrachance.core.service;

import com.drabenex.preguntados.datasource.dto.ExtraChanceDTO;
import com.drabenex.preguntados.extrachance.core.domain.model.ExtraChanceQuestion;

import io.reactivex.Completable;
import io.reactivex.Maybe;

public interface ExtraChanceClassicService {

    Maybe<ExtraChanceQuestion> getNext();

    /**
     * Takes the raw DTO rather than domain info; the implementation performs the mapping.
     */
    Completable saveExtraChance(ExtraChanceQuestion question, ExtraChanceDTO info);

}
