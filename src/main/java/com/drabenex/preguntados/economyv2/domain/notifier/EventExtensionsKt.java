package com.drabenex.preguntados.economyv2.domain.notifier;

import com.drabenex.preguntados.economyv2.domain.model.Currency;
import com.drabenex.preguntados.economyv2.domain.notifier.event.EconomyEvent;

public final class EventExtensionsKt {
	/**
	 * An update event carrying the currency's type and amount. The currency must be non-null.
	 */
	public static final EconomyEvent toEconomyEvent(Currency currency) {
		return EconomyEvent.Companion.update(currency, null);
	}
}
