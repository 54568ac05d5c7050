/*
 * Single-method contract that reports whether ranking is enabled.
 */
package com.drabenex.preguntados.ranking;

public interface RankingVersions {

    boolean isEnabled();
}
