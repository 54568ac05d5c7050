/*
 * Builds the disk-backed question factory configuration action by asking
 * DiskAppConfigRepositoryProvider for the disk repository and wrapping it in an
 * OldGetQuestionFactoryConfig.
 */
package com.drabenex.preguntados.questionfactory.config.infrastructure;

import com.drabenex.preguntados.config.infrastructure.DiskAppConfigRepositoryProvider;
import com.drabenex.preguntados.config.infrastructure.services.DiskAppConfigRepository;
import com.drabenex.preguntados.questionfactory.config.domain.actions.GetQuestionFactoryConfig;
import com.drabenex.preguntados.questionfactory.config.domain.actions.OldGetQuestionFactoryConfig;

@Deprecated
public class OldQuestionFactoryConfigInstanceProvider {

    /**
     * Makes a new OldGetQuestionFactoryConfig on every call, while the repository comes from
     * DiskAppConfigRepositoryProvider.
     */
    public static GetQuestionFactoryConfig provide() {
        DiskAppConfigRepository diskAppConfigRepository = DiskAppConfigRepositoryProvider.provide();
        return new OldGetQuestionFactoryConfig(diskAppConfigRepository);
    }
}
