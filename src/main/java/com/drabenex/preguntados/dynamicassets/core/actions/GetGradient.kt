/*
 * Sends a gradient for an id to the presenter. The default gradient stands in when the repository
 * has none for the id.
 */
package com.drabenex.preguntados.dynamicassets.core.actions

import com.drabenex.preguntados.dynamicassets.core.infrastructure.GradientRepository
import com.drabenex.preguntados.dynamicassets.infrastructure.data.Gradient
import com.drabenex.preguntados.dynamicassets.presenter.GradientPresenter

class GetGradient(
    private val gradientRepository: GradientRepository,
    private val gradientPresenter: GradientPresenter,
    private val defaultGradient: Gradient
) {

    /**
     * A stored gradient that reports isBlank is treated like a missing one, so the presenter
     * receives defaultGradient in both cases.
     */
    operator fun invoke(id: String) {
        gradientRepository[id]?.let { gradientStore ->
            if (gradientStore.isBlank()) {
                gradientPresenter.showGradient(defaultGradient)
            } else {
                gradientPresenter.showGradient(gradientStore)
            }
        } ?: gradientPresenter.showGradient(defaultGradient)
    }
}
