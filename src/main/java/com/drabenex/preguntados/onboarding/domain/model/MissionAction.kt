package com.drabenex.preguntados.onboarding.domain.model

/**
 * What a mission asks the user to do, received by its constant name (see MissionDTO.toMissionAction).
 * No file names the server's actions; each one the server sends must be added here, or the challenge
 * that carries it fails to parse.
 */
enum class MissionAction
