/*
 * Single operation that takes a brag id string to update.
 */
package com.drabenex.preguntados.ranking.v2.core.service;

public interface BragIdService {

    void updateBragId(String bragId);
}
