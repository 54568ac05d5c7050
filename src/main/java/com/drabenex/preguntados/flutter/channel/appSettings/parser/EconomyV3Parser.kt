/*
 * Turns an EconomyV3DTO into nested maps for the Flutter channel: parse() returns the version and
 * a "features_configuration" map whose "classic" entry lists each classic power-up as a lowercase
 * name plus an amount-and-currency price map. parse is an extension inside the companion, so
 * callers bring it into scope with with(EconomyV3Parser).
 */
package com.drabenex.preguntados.flutter.channel.appSettings.parser

import com.drabenex.preguntados.datasource.dto.EconomyV3DTO
import com.drabenex.preguntados.datasource.dto.economyV3.classic.ClassicPowerUpSettingsDTO
import com.drabenex.preguntados.datasource.dto.economyV3.classic.ClassicPriceDTO
import java.util.Locale

internal class EconomyV3Parser {
    companion object{
        /**
         * Lowercases with Locale.ROOT, whereas the power_ups list in the app settings reply sends
         * uppercase names.
         */
        private fun powerUpToMap(powerUp: ClassicPowerUpSettingsDTO): Map<String, Any> = mapOf(
            "name" to powerUp.name.lowercase(Locale.ROOT),
            "price" to priceToMap(powerUp.price)
        )

        private fun priceToMap(price: ClassicPriceDTO): Map<String, Any> = mapOf(
            "amount" to price.amount,
            "currency" to price.currency
        )

        private fun classicToMap(dto: EconomyV3DTO): Map<String, List<Map<String, Any>>> {
            val powerUps = dto.features.classic.powerUps.map { powerUpToMap(it) }
            return mapOf("power_ups" to powerUps)
        }

        fun EconomyV3DTO.parse(): Map<String, Any> {
            val classicMap = classicToMap(this)
            return mapOf(
                "version" to version,
                "features_configuration" to mapOf("classic" to classicMap)
            )
        }
    }
}
