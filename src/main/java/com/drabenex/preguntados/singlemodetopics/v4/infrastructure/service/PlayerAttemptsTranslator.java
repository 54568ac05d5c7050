/*
 * Converts a PlayerAttemptsResponse into PlayerAttempts. toAttempts builds one CategoryAttempts
 * per category entry, in order, plus the renewal attempts amount. For each entry, the category and
 * the currencies of the renewal and backup prices are parsed by exact, case-sensitive enum name
 * lookup. Any unknown category or currency aborts the whole translation with
 * InvalidCategoryException or InvalidCurrencyException, thrown through sneakyThrow.
 */
package com.drabenex.preguntados.singlemodetopics.v4.infrastructure.service;

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.Price;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.attempts.CategoryAttempts;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.attempts.Currency;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.attempts.InvalidCategoryException;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.attempts.InvalidCurrencyException;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.attempts.PlayerAttempts;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.attempts.RenewalPrice;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.category.Category;
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.representation.CategoryAttemptResponse;
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.representation.PlayerAttemptsResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerAttemptsTranslator {
    /**
     * Arguments are evaluated left to right, so an unknown category fails before the prices or the
     * channel are read.
     */
    private final CategoryAttempts createCategoryAttempts(CategoryAttemptResponse categoryAttemptResponse) {
        return new CategoryAttempts(parseCategory(categoryAttemptResponse.getCategory()), categoryAttemptResponse.getRemainingAttempts(), createRenewalPrice(categoryAttemptResponse), categoryAttemptResponse.getRenewalStep(), createChannel(categoryAttemptResponse));
    }

    /**
     * A missing channel yields null; only the channel id is carried over.
     */
    private final CategoryAttempts.Channel createChannel(CategoryAttemptResponse categoryAttemptResponse) {
        CategoryAttemptResponse.ChannelResponse channel = categoryAttemptResponse.getChannel();
        return channel != null ? new CategoryAttempts.Channel(channel.getId()) : null;
    }

    /**
     * Builds the primary price from getRenewalPrice and the backup price from
     * getBackupRenewalPrice, each with its own currency; an unknown currency in either fails the
     * translation.
     */
    private final RenewalPrice createRenewalPrice(CategoryAttemptResponse categoryAttemptResponse) {
        return new RenewalPrice(new Price(parseCurrency(categoryAttemptResponse.getRenewalPrice().getCurrency()), categoryAttemptResponse.getRenewalPrice().getAmount()), new Price(parseCurrency(categoryAttemptResponse.getBackupRenewalPrice().getCurrency()), categoryAttemptResponse.getBackupRenewalPrice().getAmount()));
    }

    private final List<CategoryAttempts> createCategoryAttemptsList(PlayerAttemptsResponse playerAttemptsResponse) {
        Iterable categories = playerAttemptsResponse.getCategories();
        // Pre-sized from the category count, or 10 when the input is not a Collection; no entry is
        // skipped.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(categories, 10));
        Iterator it = categories.iterator();
        while (it.hasNext()) {
            arrayList.add(createCategoryAttempts((CategoryAttemptResponse) it.next()));
        }
        return arrayList;
    }

   
    /**
     * A null name matches nothing, because areEqual is null-safe and name() is never null, so it
     * throws as well.
     */
    private final Category parseCategory(String name) {
        for (Category entry : Category.values()) {
            if (Intrinsics.areEqual(entry.name(), name)) {
                return entry;
            }
        }

        // sneakyThrow throws itself; the throw keyword here only marks that control never
        // continues past this line.
        throw sneakyThrow(new InvalidCategoryException());
    }

    /**
     * Same lookup rule as parseCategory, applied to Currency constants.
     */
    private final Currency parseCurrency(String name) {
        for (Currency currency : Currency.values()) {
            if (Intrinsics.areEqual(currency.name(), name)) {
                return currency;
            }
        }

        throw sneakyThrow(new InvalidCurrencyException());
    }

    public final PlayerAttempts toAttempts(PlayerAttemptsResponse playerAttemptsResponse) {
        Intrinsics.checkParameterIsNotNull(playerAttemptsResponse, "response");
        return new PlayerAttempts(createCategoryAttemptsList(playerAttemptsResponse), playerAttemptsResponse.getRenewalAttemptsAmount());
    }

    // Throws a possibly checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter is unchecked and erased, so the throwable is rethrown as
        // it is, checked or not, without callers declaring it.
        throw (T) thrown;
    }
}
