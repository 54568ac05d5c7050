package com.drabenex.preguntados.tugofwar;

import com.drabenex.preguntados.config.infrastructure.DiskAppConfigRepositoryProvider;
import com.drabenex.preguntados.config.infrastructure.services.DiskAppConfigRepository;

import m.f0.c.a;
import m.f0.d.m_2;
import m.f0.d.n_2;

final class DiskTagSupplier extends n_2<String> implements a<String> {

    public static final DiskTagSupplier INSTANCE = new DiskTagSupplier();

    DiskTagSupplier() {
        super(0);
    }

    /**
     * Reads the app config from disk on each invoke. It maps the config to its tag through
     * ConfigTagExtractor, and the tag can be null.
     */
    @Override
    public final String invoke() {
        DiskAppConfigRepository diskAppConfigRepository = DiskAppConfigRepositoryProvider.provide();
        m_2.b(diskAppConfigRepository, "DiskAppConfigRepositoryProvider.provide()");
        return (String) diskAppConfigRepository.getFromDisk()
                .j(ConfigTagExtractor.INSTANCE)
                .m(null);
    }
}
