package com.drabenex.preguntados.trivialive.v3.presentation.transition;
