package com.drabenex.preguntados.ads.infrastructure;

import com.annimon.stream.function.Function;
import com.drabenex.preguntados.config.domain.BiTag;

/**
 * A BiTag as the text of its value, for SegmentPropertiesMapper's joined "bi_tags" property.
 */
final class BiTagToStringMapper implements Function<BiTag, String> {

    static final BiTagToStringMapper INSTANCE = new BiTagToStringMapper();

    private BiTagToStringMapper() {
    }

    @Override
    public String apply(BiTag tag) {
        return tag.value();
    }
}
