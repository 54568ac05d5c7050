package com.drabenex.preguntados.trivialive.v2.toc.presentation

import android.content.Context
import com.drabenex.preguntados.trivialive.v3.toc.core.action.FindTermsOfService
import com.drabenex.preguntados.trivialive.v3.toc.presentation.ShowTermsOfService as ShowTriviaLiveTermsOfService

/**
 * Trivia live v2's rules: shows the terms of service as the app's trivia live does (v3's).
 */
class ShowTermsOfService(private val findTermsOfService: FindTermsOfService) {
    fun show(context: Context) = ShowTriviaLiveTermsOfService(findTermsOfService)(context)
}
