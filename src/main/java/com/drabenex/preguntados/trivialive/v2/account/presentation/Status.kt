package com.drabenex.preguntados.trivialive.v2.account.presentation

/** Where a request of trivia live v2's account screen stands. */
enum class Status { IN_PROGRESS, SUCCESS, FAILED }
