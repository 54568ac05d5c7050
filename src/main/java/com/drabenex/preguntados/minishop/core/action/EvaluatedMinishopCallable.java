/*
 * Callable that hands back the info and products pair it was given, so a Maybe can emit it lazily.
 */
package com.drabenex.preguntados.minishop.core.action;

import java.util.concurrent.Callable;

import kotlin.Pair;

final class EvaluatedMinishopCallable implements Callable
{
  final Pair minishopData;

  EvaluatedMinishopCallable(Pair minishopData) {
    this.minishopData= minishopData;
  }

  public final Pair call() {
    return this.minishopData;
  }
}
