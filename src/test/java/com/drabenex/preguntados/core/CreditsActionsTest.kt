/*
 * Runs the credits actions ConsumeCredits, GetCredits and UpdateCredits against one
 * CreditsEconomyV2Service, together with a fake inventory that records each resource it consumes
 * or fails when told to. Before each test, the legacy economy service is constructed first, and
 * only then is the credits service created and seeded with 50 credits. Every case therefore starts
 * from a balance of 50. The tests check that a debit happens only when both the balance check and
 * the inventory consume succeed.
 */
package com.drabenex.preguntados.core

import org.robolectric.RuntimeEnvironment
import com.drabenex.preguntados.core.action.credits.ConsumeCredits
import com.drabenex.preguntados.core.action.credits.GetCredits
import com.drabenex.preguntados.core.action.credits.UpdateCredits
import com.drabenex.preguntados.core.infrastructure.LegacyPreguntadosEconomyService
import com.drabenex.preguntados.core.infrastructure.credits.CreditsEconomyV2Service
import com.drabenex.preguntados.datasource.dto.UserInventoryDTO
import com.drabenex.preguntados.economy.core.domain.exception.NotEnoughCreditsException
import com.drabenex.preguntados.economy.core.domain.model.Credits
import com.drabenex.preguntados.model.inventory.core.domain.InventoryResource
import com.drabenex.preguntados.model.inventory.core.service.InventoryService
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The credits actions over the economy-backed credits service, as the credits factory joins them. */
@RunWith(RobolectricTestRunner::class)
class CreditsActionsTest {

    /**
     * Collects every InventoryResource that the fake inventory accepted, so a test can see whether
     * the inventory was reached at all.
     */
    private val consumed = mutableListOf<InventoryResource>()
    /**
     * When set, consume returns an error Completable instead of recording the resource.
     */
    private var inventoryFails = false
    private val inventory = object : InventoryService {
        // Single.never never emits, so any action that waited on the user inventory would hang
        // these blocking tests.
        override fun getUserInventory(): Single<UserInventoryDTO> = Single.never()
        override fun consume(inventoryResource: InventoryResource): Completable =
            if (inventoryFails) Completable.error(IllegalStateException("server"))
            else Completable.fromAction { consumed.add(inventoryResource) }
    }
    private lateinit var service: CreditsEconomyV2Service

    @Before
    fun setUp() {
        // The economy service factory builds this service, which starts the economy for the user.
        LegacyPreguntadosEconomyService(RuntimeEnvironment.getApplication()) { 7L }
        service = CreditsEconomyV2Service()
        // Puts 50 credits in place before each test; every expected balance below is derived from
        // it.
        UpdateCredits(service)(Credits(50)).blockingAwait()
    }

    /**
     * Reads the current balance synchronously through the GetCredits action.
     */
    private fun balance() = GetCredits(service)().blockingGet().balance

    @Test
    fun consumingSpendsTheInventoryAndDebitsTheBalance() {
        // Spending 20 sends one CREDITS resource of 20 to the inventory and leaves 50 - 20 = 30.
        ConsumeCredits(inventory, service)(Credits(20)).blockingAwait()
        assertEquals(listOf(InventoryResource("CREDITS", 20)), consumed)
        assertEquals(30, balance())
    }

    @Test
    fun aShortBalanceOrAFailedInventoryConsumeChangesNothing() {
        // 51 exceeds the 50 held. blockingGet hands back the error instead of throwing it, so the
        // test compares the returned error's class.
        val short = ConsumeCredits(inventory, service)(Credits(51)).blockingGet()
        assertEquals(NotEnoughCreditsException::class.java, short?.javaClass)
        // The short balance is rejected before the inventory is called, so nothing is recorded.
        assertEquals(emptyList<InventoryResource>(), consumed)

        inventoryFails = true
        // An inventory failure surfaces as the same NotEnoughCreditsException, and the balance is
        // still 50 afterwards, so neither failure debits anything.
        val failed = ConsumeCredits(inventory, service)(Credits(10)).blockingGet()
        assertEquals(NotEnoughCreditsException::class.java, failed?.javaClass)
        assertEquals(50, balance())
    }
}
