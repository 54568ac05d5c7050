/*
 * Builds an IsSuggestedMatchesAvailableAction from new criteria, the lives service, the data
 * source and a newly created elapsed-time service. Each call creates its own criteria and
 * elapsed-time service, while the lives service and data source come from their providers.
 */
package com.drabenex.preguntados.suggestmatches.v2.infrastructure;

import com.drabenex.preguntados.core.infrastructure.lives.LivesInstanceProvider;
import com.drabenex.preguntados.datasource.PreguntadosDataSource_;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.suggestmatches.v2.action.IsSuggestedMatchesAvailableAction;
import com.drabenex.preguntados.suggestmatches.v2.domain.SuggestedMatchesCriteria;

public class IsSuggestedMatchesAvailableActionFactory {

    /**
     * Arguments follow the action's constructor order, with the elapsed-time service fourth; the
     * data source is looked up twice with the same context.
     */
    public static IsSuggestedMatchesAvailableAction create() {
        // The data source serves as both the active matches and the current level service
        return new IsSuggestedMatchesAvailableAction(new SuggestedMatchesCriteria(),
                LivesInstanceProvider.provideLivesService(),
                PreguntadosDataSource_.getInstance_(AndroidComponentsFactory.provideContext()),
                SuggestedMatchesElapsedTimeServiceFactory.create(),
                PreguntadosDataSource_.getInstance_(AndroidComponentsFactory.provideContext()));
    }

}
