/*
 * Implements BragIdService by passing each brag id, together with the held Context, to
 * BragModule.updateBragId.
 */
package com.drabenex.preguntados.ranking.v4.infrastructure.service

import android.content.Context
import com.drabenex.preguntados.brags.BragModule
import com.drabenex.preguntados.ranking.v4.core.service.BragIdService

class ModuleBragIdService(private val context: Context) : BragIdService {
    override fun updateBragId(bragId: String) {
        BragModule.updateBragId(context, bragId)
    }
}
