/*
 * Singleton function that reads the business-intelligence tag list out of an app config. The
 * presenter's banner pipeline uses it as its first map step, before the tags are turned into
 * segment properties.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.score.presenter;

import com.drabenex.preguntados.config.domain.BiTag;
import com.drabenex.preguntados.config.domain.PreguntadosAppConfig;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import java.util.List;

final class BiTagsFunction extends Lambda<List<BiTag>> implements Function1<PreguntadosAppConfig, List<BiTag>> {
    /**
     * It holds no state, so one shared instance serves every subscription.
     */
    public static final BiTagsFunction INSTANCE = new BiTagsFunction();

    public final List<BiTag> invoke(PreguntadosAppConfig preguntadosAppConfig) {
        Intrinsics.checkNotNullParameter(preguntadosAppConfig, "p1");
        return preguntadosAppConfig.businessIntelligenceTags();
    }

    BiTagsFunction() {
        super(1);
    }

    /**
     * getOwner, getName and getSignature describe the config method this function wraps, for
     * Kotlin reflection.
     */
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(PreguntadosAppConfig.class);
    }

    public final String getName() {
        return "businessIntelligenceTags";
    }

    public final String getSignature() {
        return "businessIntelligenceTags()Ljava/util/List;";
    }
}
