/*
 * Supplies the lazy initializer for the image-selection screen's analytics tracker. It is a
 * stateless zero-argument function shared as one INSTANCE, and it asks ElreRioModule's provider
 * for the ElreRioAnalytics object only when the Lazy is first read.
 */
package com.drabenex.preguntados.elrerio.imageselection.presentation.v1;

import com.drabenex.preguntados.elrerio.ElreRioModule;
import com.drabenex.preguntados.elrerio.common.core.analytics.ElreRioAnalytics;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AnalyticsFactory2 extends Lambda<ElreRioAnalytics> implements Function0<ElreRioAnalytics> {
   public static final AnalyticsFactory2 INSTANCE = new AnalyticsFactory2();

   AnalyticsFactory2() {
      super(0);
   }

   @Override
   public final ElreRioAnalytics invoke() {
      return ElreRioModule.INSTANCE.getProvider().provideElreRioAnalytics();
   }
}
