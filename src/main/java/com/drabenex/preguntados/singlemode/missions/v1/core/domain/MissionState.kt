package com.drabenex.preguntados.singlemode.missions.v1.core.domain

/**
 * The states of single mode's mission (missions v1), written from its widget.
 */
enum class MissionState {
    NEW, IN_PROGRESS, PENDING_COLLECT
}
