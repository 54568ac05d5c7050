/*
 * Builds a UserInventoryProvider by wiring its collaborators together. A Retrofit client for the
 * inventory endpoint and the shared credentials manager are both obtained with the application
 * context and combined into an ApiUserInventoryService. The provider receives that service along
 * with the economy service, the badge and user-badge repositories, the second-chance repository
 * and a repository from the economy repository factory.
 */
package com.drabenex.preguntados.model.inventory;

import com.drabenex.gamescommon.login.datasource.DefaultCredentialsManager;
import com.drabenex.preguntados.badges.core.domain.BadgeRepository;
import com.drabenex.preguntados.badges.infrastructure.di.repository.BadgesRepositoryFactory;
import com.drabenex.preguntados.economy.infrastructure.factory.EconomyFactory;
import com.drabenex.preguntados.economy.infrastructure.repository.factory.RepositoryFactory;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.network.RetrofitClientFactory;
import com.drabenex.preguntados.secondchance.v2.factory.SecondChanceFactory;

public class UserInventoryProviderFactory {

    /**
     * Each call constructs a new inventory service and provider. Callers that need one shared
     * provider must keep the returned instance themselves.
     */
    public static UserInventoryProvider provide(){
        UserInventoryEndpoint endpoint = RetrofitClientFactory.getInstance().createClient(AndroidComponentsFactory.provideContext(), UserInventoryEndpoint.class);
        DefaultCredentialsManager credentialsManager = DefaultCredentialsManager.getInstance(AndroidComponentsFactory.provideContext());
        ApiUserInventoryService inventoryService = new ApiUserInventoryService(endpoint, credentialsManager);
        BadgeRepository badgeRepository = BadgesRepositoryFactory.createBadgeRepository();

        // The arguments are positional and must follow the provider constructor's order.
        return new UserInventoryProvider(inventoryService, EconomyFactory.createEconomyService(), badgeRepository,
                BadgesRepositoryFactory.createUserBadgesRepository(),
                SecondChanceFactory.createSecondChanceRepository(), RepositoryFactory.create());
    }

}
