/*
 * Fetches a feature's assets over Retrofit and maps the response DTOs into domain Assets. The
 * configured image quality filter serves both as the size query and as the reported density.
 */
package com.drabenex.preguntados.dynamicassets.infrastructure.client

import com.drabenex.preguntados.dynamicassets.core.infrastructure.AssetsService
import com.drabenex.preguntados.dynamicassets.infrastructure.client.dto.FiltersDTO
import com.drabenex.preguntados.dynamicassets.infrastructure.data.Assets
import com.drabenex.preguntados.dynamicassets.infrastructure.data.Gradient
import com.drabenex.preguntados.dynamicassets.infrastructure.data.Image
import com.drabenex.preguntados.dynamicassets.infrastructure.data.Json
import com.drabenex.preguntados.dynamicassets.infrastructure.data.Text

internal class RetrofitAssetsService(
    private val retrofitAssetsClient: RetrofitAssetsClient,
    private val filters: FiltersDTO
) : AssetsService {

    /**
     * Density is not measured here; it is whatever image quality the filters carry.
     */
    override fun density(): String = filters.imageQuality

    /**
     * Network and parsing failures propagate to the caller, since nothing is caught here.
     */
    override suspend fun getAll(feature: String): Assets = retrofitAssetsClient.get(feature, filters.imageQuality).let {
        // Images, gradients and texts are mapped one-to-one, and a null json list stays null
        // rather than becoming empty.
        Assets(
            images = it.images.map { image ->
                Image(id = image.id, url = image.url)
            },
            gradient = it.gradient.map { gradient ->
                Gradient(
                    id = gradient.id,
                    color_bottom = gradient.colors.bottom,
                    color_center = gradient.colors.center,
                    color_top = gradient.colors.top
                )
            },
            texts = it.texts.map { text ->
                Text(id = text.id, text = text.sentences)
            },
            jsons = it.jsons?.map { json ->
                Json(id = json.id, url = json.url)
            }
        )
    }
}
