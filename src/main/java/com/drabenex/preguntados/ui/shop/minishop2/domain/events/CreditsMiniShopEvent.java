/*
 * Represents a mini shop event whose only kind is a successful purchase; the static factory
 * delegates to the singleton Companion, which builds the instance.
 */
package com.drabenex.preguntados.ui.shop.minishop2.domain.events;

public final class CreditsMiniShopEvent {

    public static final Companion Companion = new Companion();

    public enum Type {
        PURCHASE_SUCCESSFUL
    }

    private final Type type;

    public CreditsMiniShopEvent(Type type) {
        this.type = type;
    }

    public static final CreditsMiniShopEvent fromSuccessfulPurchase() {
        return Companion.fromSuccessfulPurchase();
    }

    public final boolean isFromSuccessfulPurchase() {
        // The constant is on the left, so a null type gives false instead of throwing.
        return Type.PURCHASE_SUCCESSFUL == type;
    }

    public static final class Companion {
        private Companion() {

        }

        public final CreditsMiniShopEvent fromSuccessfulPurchase() {
            return new CreditsMiniShopEvent(Type.PURCHASE_SUCCESSFUL);
        }
    }
}
