/*
 * Top-level helpers map a placements pill, game mode or event to its name, and JvmName sets the
 * Java class that holds them.
 */
@file:JvmName("DashboardStateServiceKt")

package com.drabenex.preguntados.dashboard.core.service

import com.drabenex.placements.PlacementsModule

fun pillToName(pill: PlacementsModule.Pill): String = pill.name

fun gameModeToName(pill: PlacementsModule.GameMode) = pill.name

fun eventToName(pill: PlacementsModule.Event) = pill.name
