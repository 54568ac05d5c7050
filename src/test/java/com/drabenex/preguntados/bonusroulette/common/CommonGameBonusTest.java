/*
 * Covers the shared bonus roulette pieces. A factory maps a server response parsed with Gson to an
 * optional bonus, and a claim action turns a bonus into a wallet increase through the economy
 * service. A view model sizes a bonus against the others in its list. The recording economy stub
 * stores each increase as "type amount referral", so a claim's effect is a single string, and its
 * other methods do nothing.
 */
package com.drabenex.preguntados.bonusroulette.common;

import com.drabenex.preguntados.bonusroulette.common.core.action.ClaimGameBonus;
import com.drabenex.preguntados.bonusroulette.common.core.domain.GameBonus;
import com.drabenex.preguntados.bonusroulette.common.core.exception.UnknownBonusTypeException;
import com.drabenex.preguntados.bonusroulette.common.infrastructure.factory.GameBonusFactory;
import com.drabenex.preguntados.bonusroulette.common.infrastructure.representation.GameBonusResponse;
import com.drabenex.preguntados.bonusroulette.common.presentation.roulette.view.GameBonusViewModel;
import com.drabenex.preguntados.economy.core.service.PreguntadosEconomyService;
import com.drabenex.preguntados.wallet.Wallet;
import com.drabenex.preguntados.wallet.domain.notifier.event.WalletEvent;
import com.google.gson.Gson;

import com.annimon.stream.Optional;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.rxjava3.core.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CommonGameBonusTest {

    /**
     * Parses raw JSON into the response type, so cases such as a missing reward or a zero id come
     * in the server's own shape.
     */
    private static GameBonusResponse response(String json) {
        return new Gson().fromJson(json, GameBonusResponse.class);
    }

    @Test
    public void theServerTypeIsReadWhateverItsCaseAndAnythingElseGivesNoBonus() {
        GameBonusFactory factory = new GameBonusFactory();

        // Lowercase "coins" and capitalised "Gems" both map to their enum constants, and only the
        // boosted factory method marks the bonus boosted.
        Optional<GameBonus> coins = factory.createFrom(response("{\"id\":4,\"reward\":{\"type\":\"coins\",\"quantity\":50}}"));
        Optional<GameBonus> boosted = factory.createBoostedFrom(response("{\"id\":4,\"reward\":{\"type\":\"Gems\",\"quantity\":2}}"));

        assertEquals(GameBonus.Type.COINS, coins.get().getType());
        assertEquals(50, coins.get().getAmount());
        assertFalse(coins.get().isBoosted());
        assertEquals(GameBonus.Type.GEMS, boosted.get().getType());
        assertTrue(boosted.get().isBoosted());
        // Three inputs give no bonus: an unknown type, a response with no reward object, and id 0
        // even with a valid coins reward.
        assertFalse(factory.createFrom(response("{\"id\":4,\"reward\":{\"type\":\"tickets\",\"quantity\":1}}")).isPresent());
        assertFalse(factory.createFrom(response("{\"id\":4}")).isPresent());
        assertFalse(factory.createFrom(response("{\"id\":0,\"reward\":{\"type\":\"coins\",\"quantity\":1}}")).isPresent());
    }

    @Test
    public void aClaimGrantsTheWonCurrencyWithTheRouletteReferralOnlyWhenSubscribed() {
        Economy economy = new Economy();
        // build only creates the Completable, and nothing is granted until something subscribes to
        // it.
        Completable claim = new ClaimGameBonus(economy).build(GameBonus.create(1, 3, GameBonus.Type.LIVES));

        assertTrue(economy.grants.isEmpty());
        // test() subscribes, which runs the grant once.
        claim.test().assertComplete();

        assertEquals(1, economy.grants.size());
        // Type LIVES, amount 3, referral "roulette".
        assertEquals("LIVES 3 roulette", economy.grants.get(0));
    }

    @Test
    public void anEmptyBonusGrantsNothingAndAnUnknownTypeFails() {
        Economy economy = new Economy();
        ClaimGameBonus claimGameBonus = new ClaimGameBonus(economy);

        // EMPTY completes without a grant.
        claimGameBonus.build(GameBonus.create(1, 0, GameBonus.Type.EMPTY)).test().assertComplete();
        // create accepts the type as a string and does not throw for an unsupported name; the
        // claim then fails with UnknownBonusTypeException.
        claimGameBonus.build(GameBonus.create(2, 5, "TICKETS")).test().assertError(UnknownBonusTypeException.class);

        assertTrue(economy.grants.isEmpty());
    }

    @Test
    public void theSmallestRewardOfATypeShowsSmallAndTheBiggestLarge() {
        GameBonus few = GameBonus.create(1, 10, GameBonus.Type.COINS);
        GameBonus some = GameBonus.create(2, 50, GameBonus.Type.COINS);
        GameBonus many = GameBonus.create(3, 100, GameBonus.Type.COINS);
        // The list is unsorted and includes a 1-gem reward smaller than any coins amount, yet 10,
        // 50 and 100 coins still come out small, medium and large.
        List<GameBonus> rewards = Arrays.asList(many, few, GameBonus.create(4, 1, GameBonus.Type.GEMS), some);

        assertEquals(GameBonusViewModel.GameBonusSize.SMALL_GAME_BONUS, new GameBonusViewModel(few, rewards).getGameBonusSize());
        assertEquals(GameBonusViewModel.GameBonusSize.MEDIUM_GAME_BONUS, new GameBonusViewModel(some, rewards).getGameBonusSize());
        assertEquals(GameBonusViewModel.GameBonusSize.LARGE_GAME_BONUS, new GameBonusViewModel(many, rewards).getGameBonusSize());
    }

    /**
     * Only increaseWithReferral records anything; find returns 0 and both observables are empty.
     */
    private static class Economy implements PreguntadosEconomyService {
        final List<String> grants = new ArrayList<>();

        @Override
        public void increaseWithReferral(Wallet.CurrencyType type, long amount, String referral) {
            grants.add(type + " " + amount + " " + referral);
        }

        @Override
        public long find(String currencyId) {
            return 0;
        }

        @Override
        public void increase(String currencyId, long incrementAmount) {
        }

        @Override
        public void decrease(String currencyId, long incrementAmount) {
        }

        @Override
        public void decreaseWithReferral(String currencyId, long incrementAmount, String referToName) {
        }

        @Override
        public void updateCurrency(String currencyId, Long amount) {
        }

        @Override
        public Observable<WalletEvent> getObservable() {
            return Observable.empty();
        }

        @Override
        public Observable<WalletEvent> getObservableFor(String currencyType) {
            return Observable.empty();
        }
    }
}
