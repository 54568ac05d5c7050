package com.drabenex.preguntados.elrerio.imageselection.presentation.v1.view

import com.drabenex.preguntados.elrerio.ElreRioModule
import com.drabenex.preguntados.elrerio.common.infrastructure.repository.ImageRepository

/**
 * Gets the repository from the ElreRioModule provider each time it is invoked.
 */
internal class ImageRepositoryFactory : () -> ImageRepository {
    override fun invoke(): ImageRepository = ElreRioModule.provider.provideImageRepository()
}
