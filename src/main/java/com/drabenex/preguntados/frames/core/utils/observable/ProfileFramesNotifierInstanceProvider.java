package com.drabenex.preguntados.frames.core.utils.observable;

import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;

public class ProfileFramesNotifierInstanceProvider {

    /**
     * Asks the instance cache for the notifier keyed by its class, with a lambda that builds one
     * from the factory's context when the cache needs it.
     */
    public static ProfileFramesNotifier provide() {
        return InstanceCache.instance(ProfileFramesNotifier.class,
                () -> new ProfileFramesNotifier(AndroidComponentsFactory.provideContext()));
    }

}
