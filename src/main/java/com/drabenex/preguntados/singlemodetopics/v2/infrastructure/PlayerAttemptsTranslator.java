/*
 * Converts the attempts API response into domain objects. toPlayerAttempts walks the category
 * entries in order and builds one CategoryAttempts per entry from its category, remaining
 * attempts, a renewal price with a backup price, and its renewal step. Category and currency
 * strings must equal an enum constant's name exactly, so "COINS" maps to COINS while "coins" or
 * null fails. One unknown entry aborts the whole conversion with a checked exception that is
 * rethrown without being declared.
 */
package com.drabenex.preguntados.singlemodetopics.v2.infrastructure;

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Category;
import com.drabenex.preguntados.singlemodetopics.v2.core.domain.CategoryAttempts;
import com.drabenex.preguntados.singlemodetopics.v2.core.domain.Currency;
import com.drabenex.preguntados.singlemodetopics.v2.core.domain.InvalidCategoryException;
import com.drabenex.preguntados.singlemodetopics.v2.core.domain.InvalidCurrencyException;
import com.drabenex.preguntados.singlemodetopics.v2.core.domain.PlayerAttempts;
import com.drabenex.preguntados.singlemodetopics.v2.core.domain.Price;
import com.drabenex.preguntados.singlemodetopics.v2.core.domain.RenewalPrice;
import com.drabenex.preguntados.singlemodetopics.v2.infrastructure.representation.CategoryAttemptResponse;
import com.drabenex.preguntados.singlemodetopics.v2.infrastructure.representation.PlayerAttemptsResponse;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class PlayerAttemptsTranslator {

	public final PlayerAttempts toPlayerAttempts(PlayerAttemptsResponse playerAttemptsResponse) {
		Intrinsics.checkParameterIsNotNull(playerAttemptsResponse, "playerAttemptsResponse");
		Iterable<CategoryAttemptResponse> categoriesResponse = playerAttemptsResponse.getCategoriesResponse();
		// collectionSizeOrDefault uses the size when the iterable is a Collection and 10
		// otherwise, so the list is presized without walking the entries twice.
		ArrayList<CategoryAttempts> categoryAttempts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(categoriesResponse, 10));
		for (CategoryAttemptResponse categoryAttemptResponse : categoriesResponse) {
			categoryAttempts.add(toCategoryAttempts(categoryAttemptResponse));
		}
		// The renewal attempts amount is copied through unchanged, next to the converted list.
		return new PlayerAttempts(categoryAttempts, playerAttemptsResponse.getRenewalAttemptsAmount());
	}

	/**
	 * Primary and backup prices are converted the same way, so an unknown currency in either one
	 * fails the entry.
	 */
	private CategoryAttempts toCategoryAttempts(CategoryAttemptResponse categoryAttemptResponse) {
		Category category = toCategory(categoryAttemptResponse);
		Price price = new Price(toCurrency(categoryAttemptResponse.getRenewalPrice().getCurrency()), categoryAttemptResponse.getRenewalPrice().getAmount());
		Price backUpPrice = new Price(toCurrency(categoryAttemptResponse.getBackupRenewalPrice().getCurrency()), categoryAttemptResponse.getBackupRenewalPrice().getAmount());
		RenewalPrice renewalPrice = new RenewalPrice(price, backUpPrice);
		int renewalStep = categoryAttemptResponse.getRenewalStep();
		return new CategoryAttempts(category, categoryAttemptResponse.getRemainingAttempts(), renewalPrice, renewalStep);
	}

	/**
	 * The loop compares with areEqual, which accepts null, so a missing currency name finds no
	 * match and ends in InvalidCurrencyException instead of a NullPointerException.
	 */
	private Currency toCurrency(String currencyName) {
		try {
			Currency currency = null;
			for (Currency candidate : Currency.values()) {
				if (Intrinsics.areEqual(candidate.name(), currencyName)) {
					currency = candidate;
					break;
				}
			}
			if (currency != null) return currency;
			throw new InvalidCurrencyException();
		} catch (Throwable thrown) {
			// sneakyThrow's return type lets this line read as a throw, so the compiler treats the
			// branch as ended without any value being returned.
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Same lookup as toCurrency, but against the Category constants and with
	 * InvalidCategoryException.
	 */
	private Category toCategory(CategoryAttemptResponse categoryAttemptResponse) {
		try {
			String category = categoryAttemptResponse.getCategory();
			Category category1 = null;
			for (Category candidate : Category.values()) {
				if (Intrinsics.areEqual(candidate.name(), category)) {
					category1 = candidate;
					break;
				}
			}
			if (category1 != null) return category1;
			throw new InvalidCategoryException();
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	// Rethrows a checked throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// T erases to Throwable, so the cast never fails at runtime, and with no other bound Java
		// infers T as RuntimeException at the call sites, so the checked exception escapes
		// undeclared.
		throw (T) thrown;
	}
}
