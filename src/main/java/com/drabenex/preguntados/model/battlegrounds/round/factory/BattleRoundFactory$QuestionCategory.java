/*
 * Element-less marker annotation retained only in source, not in class files.
 */
package com.drabenex.preguntados.model.battlegrounds.round.factory;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BattleRoundFactory$QuestionCategory {}
