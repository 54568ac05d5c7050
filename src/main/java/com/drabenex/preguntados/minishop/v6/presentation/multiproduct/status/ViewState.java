/*
 * Models the states a view can be told to show: credit, right answer, loading shown or hidden, and
 * a failed or successful purchase. Each state is a data-less subclass with one shared INSTANCE, so
 * states can be compared by identity.
 */
package com.drabenex.preguntados.minishop.v6.presentation.multiproduct.status;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ViewState {

    public static final class Credit extends ViewState {
        public static final Credit INSTANCE = new Credit();

        private Credit() {
            // Passing null selects the marker constructor, which only delegates to the private
            // one; every nested state does the same.
            super(null);
        }
    }

    public static final class RightAnswer extends ViewState {
        public static final RightAnswer INSTANCE = new RightAnswer();

        private RightAnswer() {
            super(null);
        }
    }

    public static final class HideLoading extends ViewState {
        public static final HideLoading INSTANCE = new HideLoading();

        private HideLoading() {
            super(null);
        }
    }

    public static final class ShowLoading extends ViewState {
        public static final ShowLoading INSTANCE = new ShowLoading();

        private ShowLoading() {
            super(null);
        }
    }

    public static final class FailedPurchase extends ViewState {
        public static final FailedPurchase INSTANCE = new FailedPurchase();

        private FailedPurchase() {
            super(null);
        }
    }

    public static final class SuccessfulPurchase extends ViewState {
        public static final SuccessfulPurchase INSTANCE = new SuccessfulPurchase();

        private SuccessfulPurchase() {
            super(null);
        }
    }

    private ViewState() {
    }

    public ViewState(DefaultConstructorMarker marker) {
        this();
    }
}
