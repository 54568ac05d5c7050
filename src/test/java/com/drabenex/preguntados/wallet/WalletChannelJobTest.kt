/*
 * Drives the wallet channel of a registered player's dashboard engine, passing every argument as a
 * string the way the Dart side sends them. Each reply is a list whose first entry is 0 on success
 * and whose second is the amount. A spend past the balance answers 1 and leaves the balance
 * unchanged. The starting balance is not fixed, so every expectation is an offset from the amount
 * read first.
 */
package com.drabenex.preguntados.wallet

import com.drabenex.preguntados.flutter.callFromDart
import com.drabenex.preguntados.flutter.dashboardEngine
import com.drabenex.preguntados.jobs.AppStart
import com.drabenex.preguntados.splash.DeviceStartedApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** From the start, the Dart side reads, raises and spends a currency through the wallet channel. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DeviceStartedApplication::class)
class WalletChannelJobTest {

    private val wallet = "com.drabenex.preguntados.flutter_module/wallet"

    @Test
    fun theDartSideRaisesAndSpendsCoinsAndCannotSpendPastTheBalance() {
        val engine = dashboardEngine(AppStart().register("wallet@example.com"))
        // Reads the starting balance that all later expectations are measured from.
        val coins = (callFromDart(engine, wallet, "getCurrencyAmount", mapOf("currencyType" to "coins"))!![1] as Int)

        callFromDart(engine, wallet, "increaseCurrency", mapOf("currencyType" to "coins", "amount" to "25",
            "gamePlay" to "classic", "increaseCurrencyReason" to "reward", "isPaid" to "false"))
        // The type is sent as "COINS" here and "coins" elsewhere, and both spellings read the same
        // balance.
        assertEquals(listOf(0, coins + 25), callFromDart(engine, wallet, "getCurrencyAmount", mapOf("currencyType" to "COINS")))

        callFromDart(engine, wallet, "decreaseCurrency", mapOf("currencyType" to "coins", "amount" to "10",
            "gamePlay" to "classic", "decreaseCurrencyReason" to "spin"))
        assertEquals(listOf(0, coins + 15), callFromDart(engine, wallet, "getCurrencyAmount", mapOf("currencyType" to "coins")))

        // After +25 and -10 the balance is coins + 15, so asking for coins + 16 is one past it.
        // For example, from 100 the balance is 115 and a spend of 116 is refused.
        val pastTheBalance = callFromDart(engine, wallet, "decreaseCurrency", mapOf("currencyType" to "coins",
            "amount" to (coins + 16).toString(), "gamePlay" to "classic", "decreaseCurrencyReason" to "spin"))
        println("Decrease past the balance: $pastTheBalance")
        // First entry 1 marks the refused spend, and the read that follows shows the balance still
        // at coins + 15.
        assertEquals(1, pastTheBalance!![0])
        assertEquals(listOf(0, coins + 15), callFromDart(engine, wallet, "getCurrencyAmount", mapOf("currencyType" to "coins")))
    }
}
