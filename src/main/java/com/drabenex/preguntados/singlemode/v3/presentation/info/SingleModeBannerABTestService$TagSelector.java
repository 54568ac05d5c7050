package com.drabenex.preguntados.singlemode.v3.presentation.info;

import com.b.a.a.f_2;
import com.b.a.j;
import com.drabenex.preguntados.config.domain.PreguntadosAppConfig;

/**
 * Stateless shared mapper from the app config to its tag. apply casts its input, so any other type
 * fails.
 */
final class SingleModeBannerABTestService$TagSelector<T, R> implements f_2 {

  public static final SingleModeBannerABTestService$TagSelector INSTANCE = new SingleModeBannerABTestService$TagSelector();

  public final j<String> selectTag(PreguntadosAppConfig it) {
    return it.getTag();
  }

  @Override
  public Object apply(Object value) {
    return this.selectTag((PreguntadosAppConfig)value);
  }
}
