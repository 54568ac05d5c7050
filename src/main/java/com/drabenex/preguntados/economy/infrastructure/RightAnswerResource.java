/*
 * The EconomyResource for right answers: it matches only RIGHT_ANSWERS and adds to the stored
 * balance through RightAnswerRepository instead of an economy service.
 */
package com.drabenex.preguntados.economy.infrastructure;

import com.drabenex.preguntados.economy.core.domain.EconomyResource;
import com.drabenex.preguntados.economy.core.domain.EconomyService;
import com.drabenex.preguntados.economy.rigthanswer.domain.RightAnswer;
import com.drabenex.preguntados.economy.rigthanswer.domain.RightAnswerRepository;

public final class RightAnswerResource implements EconomyResource {

    private final RightAnswerRepository rightAnswerRepository;

    public RightAnswerResource(RightAnswerRepository rightAnswerRepository) {
        this.rightAnswerRepository = rightAnswerRepository;
    }

    @Override
    public boolean isResourceType(EconomyService.Resource.Type resourceType) {
        return resourceType == EconomyService.Resource.Type.RIGHT_ANSWERS;
    }

    @Override
    public void increase(long quantity, String source) {
        // This is a read, add and write: a stored 3 increased by 2 puts 5, and the
        // shared-preferences repository also emits that value to its observers. The source
        // argument is not used.
        RightAnswer rightAnswer = rightAnswerRepository.get();
        rightAnswer = new RightAnswer(rightAnswer.getQuantity() + quantity);
        rightAnswerRepository.put(rightAnswer);
    }

}
