package com.drabenex.preguntados.subjects.domain.service;

import k.a.b;

/**
 * Single operation that clears subject state, implemented by ClearListSubjectsService.
 */
public interface SubjectsService {
    b clear();
}
