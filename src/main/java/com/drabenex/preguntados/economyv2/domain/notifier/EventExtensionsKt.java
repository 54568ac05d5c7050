package com.drabenex.preguntados.economyv2.domain.notifier;

import com.drabenex.preguntados.economyv2.domain.model.Currency;
import com.drabenex.preguntados.economyv2.domain.notifier.event.EconomyEvent;
import com.drabenex.preguntados.economyv2.domain.notifier.event.EconomyEventData;

public final class EventExtensionsKt {
	/**
	 * Copies the currency's type and amount into event data. The currency must be non-null.
	 */
	public static final EconomyEvent toEconomyEvent(Currency currency) {
		return new EconomyEvent(new EconomyEventData(currency.getType(), currency.getAmount()));
	}
}
