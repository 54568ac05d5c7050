/*
 * Member-less annotation kept only in source, absent from compiled class files.
 */
package com.drabenex.preguntados.model.battlegrounds.update.factory;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BattleStatusUpdateFactory$BattleStatus {
}
