package com.drabenex.preguntados.triviathon.gameplay.core.service;

import com.drabenex.preguntados.triviathon.gameplay.core.action.Summary;

import k.a.c0;

/**
 * getSummary takes no arguments, so the implementation supplies any context it needs.
 */
public interface SummaryService {
    c0<Summary> getSummary();
}
