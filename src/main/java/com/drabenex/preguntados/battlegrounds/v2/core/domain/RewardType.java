/*
 * Names the reward type strings as constants; the annotation itself is kept in source only.
 */
package com.drabenex.preguntados.battlegrounds.v2.core.domain;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RewardType {
  String POINTS = "POINTS";
  String COINS = "COINS";
}
