/*
 * Keeps a rematch counter: increase changes it and find returns the current int value.
 */
package com.drabenex.preguntados.survival.v2.friends.core.repository;

public interface RematchCountRepository {
    void increase();

    int find();
}
