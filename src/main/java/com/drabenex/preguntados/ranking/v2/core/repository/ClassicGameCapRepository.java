/*
 * Store for a single ClassicGameCap value, with find, put and clean operations.
 */
package com.drabenex.preguntados.ranking.v2.core.repository;

import com.drabenex.preguntados.ranking.v2.core.domain.event.cap.ClassicGameCap;

public interface ClassicGameCapRepository {

    void clean();

    ClassicGameCap find();

    void put(ClassicGameCap cap);
}
