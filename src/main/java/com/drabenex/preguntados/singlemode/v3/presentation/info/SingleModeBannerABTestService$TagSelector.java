/*
 * Function that extracts the optional tag from a PreguntadosAppConfig, so mapping an Optional
 * config yields an Optional wrapping the tag Optional.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.info;

import com.annimon.stream.Optional;
import com.annimon.stream.function.Function;
import com.drabenex.preguntados.config.domain.PreguntadosAppConfig;

final class SingleModeBannerABTestService$TagSelector<T, R> implements Function {

  public static final SingleModeBannerABTestService$TagSelector INSTANCE = new SingleModeBannerABTestService$TagSelector();

  public final Optional<String> selectTag(PreguntadosAppConfig it) {
    return it.getTag();
  }

  @Override
  public Object apply(Object value) {
    // The nested Optional is returned as Object and flattened by the caller's orElse.
    return this.selectTag((PreguntadosAppConfig)value);
  }
}
