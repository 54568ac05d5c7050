/*
 * Supplies the frame repository through InstanceCache, keyed by ApiProfileFrameRepository.class.
 * The lambda builds it from a frames client, the frames notifier, the inventory provider and the
 * exception logger. The lambda runs only when InstanceCache invokes it, so on other calls none of
 * these collaborators are created.
 */
package com.drabenex.preguntados.frames.core.factory;

import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache;
import com.drabenex.preguntados.factory.ExceptionLoggerFactory;
import com.drabenex.preguntados.frames.core.domain.ProfileFrameRepository;
import com.drabenex.preguntados.frames.core.infrastructure.repository.ApiProfileFrameRepository;
import com.drabenex.preguntados.frames.core.utils.observable.ProfileFramesNotifierInstanceProvider;
import com.drabenex.preguntados.model.inventory.infrastructure.factory.UserInventoryProviderFactory;

public class ProfileFrameRepositoryFactory {

    public static ProfileFrameRepository provide() {
        return InstanceCache.instance(ApiProfileFrameRepository.class, () ->
                new ApiProfileFrameRepository(
                    ProfileFrameClientInstanceProvider.provide(),
                    ProfileFramesNotifierInstanceProvider.provide(),
                    UserInventoryProviderFactory.provide(),
                    ExceptionLoggerFactory.provide()
                )
        );
    }
}
