/*
 * Wires the deprecated config action to the disk-backed app config repository. Each call to
 * provide creates a new action around the repository that the disk provider returns.
 */
package com.drabenex.preguntados.questionsfactory.config.infrastructure;

import com.drabenex.preguntados.config.infrastructure.DiskAppConfigRepositoryProvider;
import com.drabenex.preguntados.config.infrastructure.services.DiskAppConfigRepository;
import com.drabenex.preguntados.questionsfactory.config.domain.actions.GetQuestionFactoryConfig;
import com.drabenex.preguntados.questionsfactory.config.domain.actions.OldGetQuestionFactoryConfig;

@Deprecated
public class OldQuestionFactoryConfigInstanceProvider {

    public static GetQuestionFactoryConfig provide() {
        DiskAppConfigRepository diskAppConfigRepository = DiskAppConfigRepositoryProvider.provide();
        return new OldGetQuestionFactoryConfig(diskAppConfigRepository);
    }
}
