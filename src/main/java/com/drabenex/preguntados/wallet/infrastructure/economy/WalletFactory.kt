/*
 * Process-wide wiring for the wallet that builds the currency actions over a single shared
 * repository and a single shared update notifier. Call initialize with a context before any
 * factory method that needs the repository. The repository is built lazily on first use and then
 * reused. Every action gets the same notifier, so observers of the returned subject see changes
 * made through any action.
 */
package com.drabenex.preguntados.wallet.infrastructure.economy

import android.content.Context
import com.drabenex.preguntados.user.UserModule
import com.drabenex.preguntados.wallet.domain.actions.DecreaseCurrency
import com.drabenex.preguntados.wallet.domain.actions.FindCurrency
import com.drabenex.preguntados.wallet.domain.actions.IncreaseCurrency
import com.drabenex.preguntados.wallet.domain.actions.UpdateCurrency
import com.drabenex.preguntados.wallet.domain.model.Currency
import com.drabenex.preguntados.wallet.domain.notifier.event.WalletEvent
import com.drabenex.preguntados.wallet.domain.repository.CurrencyRepository
import com.drabenex.preguntados.wallet.infrastructure.notifier.RxWalletUpdates
import com.drabenex.preguntados.wallet.infrastructure.repository.shared.CreditsPreferencesExecutor
import com.drabenex.preguntados.wallet.infrastructure.repository.shared.RightAnswerPreferencesExecutor
import com.drabenex.preguntados.wallet.infrastructure.repository.shared.SharedPreferencesCurrencyRepository
import com.drabenex.preguntados.wallet.infrastructure.repository.shared.updaters.CoinsUpdater
import com.drabenex.preguntados.wallet.infrastructure.repository.shared.updaters.CreditsUpdater
import com.drabenex.preguntados.wallet.infrastructure.repository.shared.updaters.GemsUpdater
import com.drabenex.preguntados.wallet.infrastructure.repository.shared.updaters.LivesUpdater
import com.drabenex.preguntados.wallet.infrastructure.repository.shared.updaters.RightAnswerUpdater
import com.drabenex.preguntados.wallet.infrastructure.repository.shared.updaters.Updater
import io.reactivex.rxjava3.subjects.PublishSubject

object WalletFactory {
    /**
     * One instance is shared by every action and by createObserveWalletUpdates, so all wallet
     * events go through a single subject.
     */
    private val walletUpdates = RxWalletUpdates()

    /**
     * Read only when the lazy repository is first built; if initialize has not run by then, that
     * access throws.
     */
    private lateinit var context: Context

    /**
     * Built once, with whatever context is set at first access; later initialize calls do not
     * rebuild it.
     */
    private val repository: CurrencyRepository by lazy { provideRepository() }

    private fun provideRepository(): SharedPreferencesCurrencyRepository {
        return createSharedPreferencesRepository(context, userIdProvider())
    }

    private fun currentUserId() = UserModule.provideUser().id.toLong()

    /**
     * Public so callers can build a separate repository with their own context and user id source
     * instead of the shared one.
     */
    fun createSharedPreferencesRepository(context: Context, userIdProvider: () -> Long): SharedPreferencesCurrencyRepository {
        return SharedPreferencesCurrencyRepository(createUpdaters(context, userIdProvider))
    }

    fun createDecreaseCurrency(): DecreaseCurrency {
        return DecreaseCurrency(repository, walletUpdates)
    }

    fun createFindCurrency(): FindCurrency {
        return FindCurrency(repository)
    }

    fun createIncreaseCurrency(): IncreaseCurrency {
        return IncreaseCurrency(repository, walletUpdates)
    }

    /**
     * The subject does not replay, so a subscriber only receives events emitted after it
     * subscribes.
     */
    fun createObserveWalletUpdates(): PublishSubject<WalletEvent> {
        return walletUpdates.subject
    }

    fun createUpdateCurrency(): UpdateCurrency {
        return UpdateCurrency(repository, walletUpdates)
    }

    /**
     * Returns a lambda rather than an id, so the current user is looked up again each time a key
     * is built.
     */
    private fun userIdProvider(): () -> Long = { currentUserId() }

    /**
     * Each type maps to one updater. Coins and gems updaters take only the context, while lives,
     * credits and right answers also take the user id provider.
     */
    private fun createUpdaters(context: Context, userIdProvider: () -> Long): Map<Currency.Type, Updater> {
        val coinsUpdater = CoinsUpdater(context)
        val gemsUpdater = GemsUpdater(context)
        val livesUpdater = LivesUpdater(context, userIdProvider)
        val creditsUpdater = CreditsUpdater(CreditsPreferencesExecutor(context, userIdProvider))
        val rightAnswerUpdater = RightAnswerUpdater(RightAnswerPreferencesExecutor(context, userIdProvider))
        return mapOf(Currency.Type.COINS to coinsUpdater,
                Currency.Type.GEMS to gemsUpdater,
                Currency.Type.CREDITS to creditsUpdater,
                Currency.Type.LIVES to livesUpdater,
                Currency.Type.RIGHT_ANSWER to rightAnswerUpdater)
    }

    /**
     * Must be called before the first create call that touches the repository.
     */
    fun initialize(context: Context) {
        this.context = context
    }

}
