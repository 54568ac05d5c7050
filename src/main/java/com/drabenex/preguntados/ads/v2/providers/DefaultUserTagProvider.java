/*
 * Reads the user tag from the app config stored locally on disk.
 */
package com.drabenex.preguntados.ads.v2.providers;

import com.drabenex.ads.infrastructure.UserTagProvider;
import com.drabenex.preguntados.config.infrastructure.services.LocalAppConfigRepository;

public final class DefaultUserTagProvider implements UserTagProvider {
    private final LocalAppConfigRepository userTagRepository;

    public DefaultUserTagProvider(LocalAppConfigRepository userTagRepository) {
        this.userTagRepository = userTagRepository;
    }

    @Override // com.drabenex.ads.infrastructure.UserTagProvider
    public String getTag() {
        // Falls back to the empty string when no config is stored on disk or the stored config has
        // no tag; otherwise it returns the tag string itself.
        Object tag = this.userTagRepository.getFromDisk().flatMap(ConfigToTag.INSTANCE).orElse("");
        return (String) tag;
    }
}
