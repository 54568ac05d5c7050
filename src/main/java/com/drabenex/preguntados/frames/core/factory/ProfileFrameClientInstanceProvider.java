/*
 * Each call creates a ProfileFramesClient through PreguntadosRetrofitFactory, using the Android
 * context and a newly built ProfileFrameExceptionMapper.
 */
package com.drabenex.preguntados.frames.core.factory;

import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.frames.core.infrastructure.repository.ProfileFramesClient;
import com.drabenex.preguntados.frames.core.infrastructure.representation.exception.ProfileFrameExceptionMapper;
import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory;

public class ProfileFrameClientInstanceProvider {

    public static ProfileFramesClient provide() {
        return PreguntadosRetrofitFactory.withExceptionMapper(new ProfileFrameExceptionMapper()).createClient(AndroidComponentsFactory.provideContext(), ProfileFramesClient.class);
    }

}
