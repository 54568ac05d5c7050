/*
 * Static wiring for the API-backed ranking summary repository. It takes the request action from
 * the application's data module provider, creates a new factory, and reads the user id from
 * CredentialManagerFactory.
 */
package com.drabenex.preguntados.model.battlegrounds.tournament.ranking.repository;

import com.drabenex.preguntados.BasePreguntadosApplication;
import com.drabenex.preguntados.battlegrounds.v2.core.action.signature.tournament.RequestTournamentRankingSummaryAction;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.factory.CredentialManagerFactory;
import com.drabenex.preguntados.model.battlegrounds.tournament.ranking.factory.TournamentRankingSummaryFactory;

public class TournamentRankingSummaryRepositoryInstanceProvider {

    public static TournamentRankingSummaryRepository provide() {
        // The cast requires the provided application to be a BasePreguntadosApplication; any other
        // type throws ClassCastException.
        RequestTournamentRankingSummaryAction action =
                ((BasePreguntadosApplication) AndroidComponentsFactory
                        .provideApplication())
                        .dataModuleProvider()
                        .requestTournamentRankingSummaryAction();

        TournamentRankingSummaryFactory factory = new TournamentRankingSummaryFactory();
        // Each call builds a new repository and a new factory, with nothing cached, and the user
        // id is read at this moment.
        return new ApiTournamentRankingSummaryRepository(CredentialManagerFactory.provideUserId(), action, factory);
    }
}
