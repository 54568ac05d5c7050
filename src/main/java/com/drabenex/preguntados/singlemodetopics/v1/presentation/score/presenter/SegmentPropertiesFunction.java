package com.drabenex.preguntados.singlemodetopics.v1.presentation.score.presenter;

import com.drabenex.preguntados.ads.infrastructure.SegmentPropertiesMapper;
import com.drabenex.preguntados.config.domain.BiTag;

import kotlin.jvm.functions.Function1;
import d.d.b.k;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import java.util.HashMap;
import java.util.List;

/**
 * Turns BI tags into the banner's segment map by calling from on the mapper given to the
 * constructor.
 */
final class SegmentPropertiesFunction extends k implements Function1<List<? extends BiTag>, HashMap<String, String>> {
    SegmentPropertiesFunction(SegmentPropertiesMapper segmentPropertiesMapper) {
        super(1, segmentPropertiesMapper);
    }

    public final HashMap<String, String> a(List<? extends BiTag> list) {
        Intrinsics.checkNotNullParameter(list, "p1");
        return ((SegmentPropertiesMapper) this.b).from(list);
    }

    public final KDeclarationContainer a() {
        return Reflection.getOrCreateKotlinClass(SegmentPropertiesMapper.class);
    }

    public final String b() {
        return "from";
    }

    /**
     * Names SegmentPropertiesMapper.from(List) returning HashMap. Update these strings together if
     * that signature changes.
     */
    public final String c() {
        return "from(Ljava/util/List;)Ljava/util/HashMap;";
    }
}
