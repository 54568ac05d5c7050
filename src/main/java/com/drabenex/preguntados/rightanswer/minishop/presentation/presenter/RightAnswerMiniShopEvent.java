/*
 * Immutable event value sent through the mini-shop subject. Instances can only be built by the
 * nested Companion factory, which makes only SUCCESSFUL_PURCHASE events.
 */
package com.drabenex.preguntados.rightanswer.minishop.presentation.presenter;

public final class RightAnswerMiniShopEvent {

    public static final Companion Companion = new Companion();

    private final RightAnswerMiniShopEvent.RightAnswerMiniShopEventType type;


    /**
     * The type can only be SUCCESSFUL_PURCHASE here, so this returns true for every instance the
     * factory creates.
     */
    public final boolean isFromSuccessfulPurchase() {
        return type
         == RightAnswerMiniShopEventType.SUCCESSFUL_PURCHASE;
    }

    private RightAnswerMiniShopEvent(RightAnswerMiniShopEvent.RightAnswerMiniShopEventType type) {
        this.type = type;
    }


    /**
     * Static shortcut that forwards to the Companion, so Java callers need not go through the
     * Companion field.
     */
    public static final RightAnswerMiniShopEvent fromSuccessfulPurchase() {
        return Companion.fromSuccessfulPurchase();
    }


    /**
     * Only one type exists; adding values would make isFromSuccessfulPurchase return false for
     * them.
     */
    public static enum RightAnswerMiniShopEventType {

        SUCCESSFUL_PURCHASE;

        private RightAnswerMiniShopEventType() {
        }
    }


    public static final class Companion {

        private Companion() {
        }

        public final RightAnswerMiniShopEvent fromSuccessfulPurchase() {
            return new RightAnswerMiniShopEvent(RightAnswerMiniShopEventType.SUCCESSFUL_PURCHASE);
        }

    }
}
