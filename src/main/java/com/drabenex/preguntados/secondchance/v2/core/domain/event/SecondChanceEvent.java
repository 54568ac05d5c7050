/*
 * Immutable value object that carries one SecondChanceEventType and is created through static
 * factories. Each public static from* method passes the call to the matching method on the shared
 * Companion singleton, and that method builds an event with a fixed type. Callers classify an
 * event with the is* methods, which compare the held type by identity.
 */
package com.drabenex.preguntados.secondchance.v2.core.domain.event;

public final class SecondChanceEvent {

    private final SecondChanceEventType type;

    /**
     * The constructor is public, so an event can also be built with a null type, and then all four
     * is* checks return false.
     */
    public SecondChanceEvent(SecondChanceEventType type) {
        this.type = type;
    }

    public boolean isFromSuccessfulPurchase() {
        return  SecondChanceEventType.PURCHASE_SUCCESSFUL == type;
    }
    public boolean isShowedPopup() {
        return SecondChanceEventType.SHOWED_POPUP == type;
    }
    public boolean isAdButtonClicked() {
        return SecondChanceEventType.AD_BUTTON_CLICKED == type;
    }
    public boolean isNotUsed() {
        return SecondChanceEventType.NOT_USED == type;
    }
    public static SecondChanceEvent fromAdButtonClicked() {
        return Companion.fromAdButtonClicked();
    }

    public static SecondChanceEvent fromNotUsed() {
        return Companion.fromNotUsed();
    }

    public static SecondChanceEvent fromPurchaseSuccess() {
        return Companion.fromPurchaseSuccess();
    }

    public static SecondChanceEvent fromShowedPopup() {
        return Companion.fromShowedPopup();
    }

    /**
     * This is the single Companion instance used by the static factories above, and its private
     * constructor prevents any other instance from being made.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        public final SecondChanceEvent fromPurchaseSuccess() {
            return new SecondChanceEvent(SecondChanceEventType.PURCHASE_SUCCESSFUL);
        }

        public final SecondChanceEvent fromShowedPopup() {
            return new SecondChanceEvent(SecondChanceEventType.SHOWED_POPUP);
        }

        public final SecondChanceEvent fromAdButtonClicked() {
            return new SecondChanceEvent(SecondChanceEventType.AD_BUTTON_CLICKED);
        }

        public final SecondChanceEvent fromNotUsed() {
            return new SecondChanceEvent(SecondChanceEventType.NOT_USED);
        }
    }
}
