/*
 * Fetches the economy for one fixed user id through EconomyClient and turns it into a
 * ClassicEconomy. Only the classic power-up list is read: entries whose name and cost type are
 * both known become PowerUpEconomy values with the cost amount as price, and every other entry is
 * silently dropped.
 */
package com.drabenex.preguntados.economy.infrastructure.service

import com.drabenex.preguntados.economy.core.domain.model.ClassicEconomy
import com.drabenex.preguntados.economy.core.domain.model.Economy
import com.drabenex.preguntados.economy.core.domain.model.powerups.CurrencyType
import com.drabenex.preguntados.economy.core.domain.model.powerups.PowerUpEconomy
import com.drabenex.preguntados.economy.core.domain.model.powerups.PowerUpType
import com.drabenex.preguntados.economy.core.service.EconomyService
import ht.Single

class ApiEconomyService(private val economyClient: EconomyClient,
                        private val userId: Long) :
    EconomyService {

    companion object {
        /**
         * Each name here must also be a key of the matching map below, because toPowerUpEconomy
         * uses getValue, which throws for a missing key.
         */
        private val VALID_POWER_UPS = listOf("SECOND_CHANCE", "EXTRA_CHANCE")
        private val VALID_CURRENCIES = listOf("CREDITS")

        private val POWER_UP_NAMES = mapOf("SECOND_CHANCE" to PowerUpType.SECOND_CHANCE, "EXTRA_CHANCE" to PowerUpType.EXTRA_CHANCE)
        private val CURRENCIES = mapOf("CREDITS" to CurrencyType.CREDITS)
    }

    override fun getEconomy(): Single<Economy> = economyClient.getEconomy(userId).map(::toEconomy)

    private fun toEconomy(response: EconomyResponse): Economy = ClassicEconomy(toPowerUpEconomies(response))

    /**
     * Example: SECOND_CHANCE for 10 CREDITS, SECOND_CHANCE for 5 GEMS and an unknown name for 3
     * CREDITS give only PowerUpEconomy(SECOND_CHANCE, 10, CREDITS).
     */
    private fun toPowerUpEconomies(response: EconomyResponse): List<PowerUpEconomy> =
        response.classic.powerUps.filter { isValidPowerUp(it) }.map { toPowerUpEconomy(it) }

    private fun isValidPowerUp(response: ClassicPowerUpsResponse): Boolean =
        isValidPowerUpName(response.name) && isValidCurrency(response.cost.type)

    private fun isValidPowerUpName(name: String): Boolean = VALID_POWER_UPS.contains(name)

    private fun isValidCurrency(currency: String): Boolean = VALID_CURRENCIES.contains(currency)

    private fun toPowerUpEconomy(it: ClassicPowerUpsResponse): PowerUpEconomy =
        PowerUpEconomy(type = POWER_UP_NAMES.getValue(it.name),
                       price = it.cost.amount,
                       currency = CURRENCIES.getValue(it.cost.type))

}
