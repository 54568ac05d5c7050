package com.drabenex.preguntados.minishop.v8.core.action

// The names that the v8 actions give to the minishop's trigger and segment (both plain text).
typealias MinishopTrigger = String
typealias MinishopSegment = String
