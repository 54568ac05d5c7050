/*
 * Holds the API version string, the same value findRanking passes literally in the version header.
 */
package com.drabenex.preguntados.trivialive.v3.ranking.infraestructure.api;

public final class ApiRankingRepositoryKt {
    public static final String apiVersion = "3";

}
