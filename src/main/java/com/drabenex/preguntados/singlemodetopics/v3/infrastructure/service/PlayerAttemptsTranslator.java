/*
 * Converts a PlayerAttemptsResponse into the domain PlayerAttempts and keeps no state between
 * calls. toAttempts builds one CategoryAttempts per response category, in order, along with the
 * renewal attempts amount. Each category name and both price currencies must match an enum
 * constant exactly, or InvalidCategoryException or InvalidCurrencyException is thrown and the
 * whole conversion stops. Only the channel may be absent.
 */
package com.drabenex.preguntados.singlemodetopics.v3.infrastructure.service;

import com.drabenex.preguntados.singlemodetopics.v3.core.domain.Price;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.attempts.CategoryAttempts;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.attempts.Currency;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.attempts.InvalidCategoryException;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.attempts.InvalidCurrencyException;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.attempts.PlayerAttempts;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.attempts.RenewalPrice;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.category.Category;
import com.drabenex.preguntados.singlemodetopics.v3.infrastructure.representation.CategoryAttemptResponse;
import com.drabenex.preguntados.singlemodetopics.v3.infrastructure.representation.PlayerAttemptsResponse;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class PlayerAttemptsTranslator {

    public final PlayerAttempts toAttempts(PlayerAttemptsResponse playerAttemptsResponse) {
        Intrinsics.checkParameterIsNotNull(playerAttemptsResponse, "response");
        // The renewal attempts amount is copied as given; only the category list needs conversion.
        return new PlayerAttempts(toCategoryAttemptsList(playerAttemptsResponse), playerAttemptsResponse.getRenewalAttemptsAmount());
    }

    private List<CategoryAttempts> toCategoryAttemptsList(PlayerAttemptsResponse playerAttemptsResponse) {
        Iterable<CategoryAttemptResponse> categories = playerAttemptsResponse.getCategories();
        // Presized to the category count; unlike the summary conversion, an unknown category is
        // not skipped and aborts the whole list.
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(categories, 10));
        for (CategoryAttemptResponse categoryAttempts : categories) {
            arrayList.add(toCategoryAttempts(categoryAttempts));
        }
        return (List) arrayList;
    }

    private CategoryAttempts toCategoryAttempts(CategoryAttemptResponse categoryAttemptResponse) {
        // Arguments are evaluated left to right, so an invalid category is reported before any
        // invalid currency in the same entry.
        return new CategoryAttempts(toCategory(categoryAttemptResponse.getCategory()), categoryAttemptResponse.getRemainingAttempts(), toRenewalPrice(categoryAttemptResponse), categoryAttemptResponse.getRenewalStep(), toChannel(categoryAttemptResponse));
    }

    private Category toCategory(String name) {
        for (Category category : Category.values()) {
            if (Intrinsics.areEqual(category.name(), name)) {
                return category;
            }
        }
        // sneakyThrow always throws, so this throw is never reached; it only gives the method an
        // ending with no return value.
        throw sneakyThrow(new InvalidCategoryException());
    }

    private RenewalPrice toRenewalPrice(CategoryAttemptResponse categoryAttemptResponse) {
        // Both the regular and the backup renewal price are required, and each currency is
        // checked; for example a backup currency of "EUR" throws unless Currency has an EUR
        // constant.
        Currency renewalCurrency = toCurrency(categoryAttemptResponse.getRenewalPrice().getCurrency());
        Currency backupCurrency = toCurrency(categoryAttemptResponse.getBackupRenewalPrice().getCurrency());
        Price renewalPrice = new Price(renewalCurrency, categoryAttemptResponse.getRenewalPrice().getAmount());
        Price backupPrice = new Price(backupCurrency, categoryAttemptResponse.getBackupRenewalPrice().getAmount());
        return new RenewalPrice(renewalPrice, backupPrice);
    }

    private Currency toCurrency(String name) {
        for (Currency currency : Currency.values()) {
            if (Intrinsics.areEqual(currency.name(), name)) {
                return currency;
            }
        }
        throw sneakyThrow(new InvalidCurrencyException());
    }

    private CategoryAttempts.Channel toChannel(CategoryAttemptResponse categoryAttemptResponse) {
        CategoryAttemptResponse.ChannelResponse channel = categoryAttemptResponse.getChannel();
        // Only the channel id is kept, and an absent channel becomes null.
        return channel != null ? new CategoryAttempts.Channel(channel.getId()) : null;
    }

    // Rethrows any throwable without having to declare it as a checked exception.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T has no effect at runtime, so the exception is rethrown as it is, whatever
        // its kind, without the method having to declare it.
        throw (T) thrown;
    }
}
