/*
 * State variant that carries a ViewPositionInfo along with loading.
 */
package com.drabenex.preguntados.classic.newgame.presentation.model

import com.drabenex.preguntados.classic.newgame.presentation.ViewPositionInfo

class LOADING(val viewPositionInfo: ViewPositionInfo) : State()
