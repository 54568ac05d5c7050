/*
 * Function that wraps a SegmentPropertiesMapper's from method, turning a list of BI tags into the
 * string map used as banner segments. It is the second map step of the presenter's banner
 * pipeline, after BiTagsFunction.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.score.presenter;

import com.drabenex.preguntados.ads.infrastructure.SegmentPropertiesMapper;
import com.drabenex.preguntados.config.domain.BiTag;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import java.util.HashMap;
import java.util.List;

final class SegmentPropertiesFunction extends Lambda<HashMap<String, String>> implements Function1<List<? extends BiTag>, HashMap<String, String>> {
    /**
     * The mapper instance the presenter creates and passes in; every invoke goes through it.
     */
    private final SegmentPropertiesMapper receiver;

    SegmentPropertiesFunction(SegmentPropertiesMapper segmentPropertiesMapper) {
        super(1);
        this.receiver = segmentPropertiesMapper;
    }

    public final HashMap<String, String> invoke(List<? extends BiTag> list) {
        // A null tag list throws here, before the mapper runs.
        Intrinsics.checkNotNullParameter(list, "p1");
        return this.receiver.from(list);
    }

    /**
     * Reflection metadata that names SegmentPropertiesMapper.from as the wrapped method.
     */
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(SegmentPropertiesMapper.class);
    }

    public final String getName() {
        return "from";
    }

    public final String getSignature() {
        return "from(Ljava/util/List;)Ljava/util/HashMap;";
    }
}
