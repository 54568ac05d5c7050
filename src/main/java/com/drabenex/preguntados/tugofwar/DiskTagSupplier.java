/*
 * Reads the stored app config from disk and returns its tag, or null when no config is stored or
 * the config has no tag. TugOfWarSessionConfiguration wraps it in a Kotlin lazy, so the disk read
 * happens on the first tag request and its result is reused after that.
 */
package com.drabenex.preguntados.tugofwar;

import com.drabenex.preguntados.config.infrastructure.DiskAppConfigRepositoryProvider;
import com.drabenex.preguntados.config.infrastructure.services.DiskAppConfigRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DiskTagSupplier extends Lambda<String> implements Function0<String> {

    public static final DiskTagSupplier INSTANCE = new DiskTagSupplier();

    DiskTagSupplier() {
        super(0);
    }

    @Override
    public final String invoke() {
        DiskAppConfigRepository diskAppConfigRepository = DiskAppConfigRepositoryProvider.provide();
        Intrinsics.checkNotNullExpressionValue(diskAppConfigRepository, "DiskAppConfigRepositoryProvider.provide()");
        return (String) diskAppConfigRepository.getFromDisk()
                .map(ConfigTagExtractor.INSTANCE)
                .orElse(null);
    }
}
