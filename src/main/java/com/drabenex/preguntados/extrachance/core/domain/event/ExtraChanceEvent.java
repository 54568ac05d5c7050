/*
 * Value object for one extra-chance occurrence, tagged with an ExtraChanceEventType. Instances
 * come from the static factory methods, which forward to the shared Companion, and callers branch
 * on them with the is* predicates.
 */
package com.drabenex.preguntados.extrachance.core.domain.event;

public final class ExtraChanceEvent {

    /**
     * Single shared holder of the factory methods; the static from* methods below delegate to it,
     * so both call styles build the same kind of event.
     */
    public static final Companion Companion = new Companion();

    /**
     * Immutable tag set once in the constructor; every is* check compares it against one enum
     * constant.
     */
    private final ExtraChanceEventType type;

    /**
     * The constructor is public and does not check for null, so an event built with null answers
     * false to every predicate.
     */
    public ExtraChanceEvent(ExtraChanceEventType type) {
        this.type = type;
    }

    public final static ExtraChanceEvent fromPurchaseSuccess() {
        return Companion.fromPurchaseSuccess();
    }

    public final static ExtraChanceEvent fromShowedPopup() {
        return Companion.fromShowedPopup();
    }

    public final static ExtraChanceEvent fromAdButtonClicked() {
        return Companion.fromAdButtonClicked();
    }

    public final static ExtraChanceEvent fromNotUsed() {
        return Companion.fromNotUsed();
    }

    public final boolean isFromSuccessfulPurchase() {
        // Enum constants are singletons, so the identity comparison is exact, and putting the
        // constant on the left keeps it from throwing when type is null.
        return ExtraChanceEventType.PurchaseSuccessful == type;
    }

    public final boolean isShowedPopup() {
        return ExtraChanceEventType.PopupShown == type;
    }

    public final boolean isAdButtonClicked() {
        return ExtraChanceEventType.AdButtonClicked == type;
    }

    public final boolean isNotUsed() {
        return ExtraChanceEventType.NotUsed == type;
    }

    /**
     * Nested class with a private constructor, so the static field above is its only instance.
     */
    public static final class Companion {

        private Companion() {

        }

        public final ExtraChanceEvent fromPurchaseSuccess() {
            return new ExtraChanceEvent(ExtraChanceEventType.PurchaseSuccessful);
        }

        public final ExtraChanceEvent fromShowedPopup() {
            return new ExtraChanceEvent(ExtraChanceEventType.PopupShown);
        }

        public final ExtraChanceEvent fromAdButtonClicked() {
            return new ExtraChanceEvent(ExtraChanceEventType.AdButtonClicked);
        }

        public final ExtraChanceEvent fromNotUsed() {
            return new ExtraChanceEvent(ExtraChanceEventType.NotUsed);
        }
    }
}
