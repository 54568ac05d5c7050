/*
 * Models the states a multi-product shop screen can be in as six singleton subclasses: loading
 * shown or hidden, a purchase that succeeded or failed, and the credit and right-answer states.
 * Each nested subclass has a private constructor and builds its one INSTANCE in a static
 * initializer, so every state has exactly one object and can be matched by identity or by
 * instanceof.
 */
package com.drabenex.preguntados.minishop.v2.presentation.multiproduct.status;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The no-argument constructor is private, so subclasses outside this file can only get in through
 * the public marker constructor.
 */
public abstract class ViewState {

    public static final class Credit extends ViewState {
        /**
         * Set once when the class is first loaded; no other instance can be made because the
         * constructor is private, so comparisons with == hold.
         */
        public static final com.drabenex.preguntados.minishop.v2.presentation.multiproduct.status.ViewState.Credit INSTANCE;

        private Credit() {
            return;
        }

        static {
            // Runs on first use of Credit, and class initialization makes this single assignment
            // visible to every thread.
            com.drabenex.preguntados.minishop.v2.presentation.multiproduct.status.ViewState.Credit instance = new com.drabenex.preguntados.minishop.v2.presentation.multiproduct.status.ViewState.Credit();
            INSTANCE = instance;
        }
    }

    public static final class RightAnswer extends ViewState {
        public static final com.drabenex.preguntados.minishop.v2.presentation.multiproduct.status.ViewState.RightAnswer INSTANCE;

        private RightAnswer() {
            return;
        }

        static {
            com.drabenex.preguntados.minishop.v2.presentation.multiproduct.status.ViewState.RightAnswer instance = new com.drabenex.preguntados.minishop.v2.presentation.multiproduct.status.ViewState.RightAnswer();
            INSTANCE = instance;
        }
    }

    public static final class HideLoading extends ViewState {
        public static final com.drabenex.preguntados.minishop.v2.presentation.multiproduct.status.ViewState.HideLoading INSTANCE;

        private HideLoading() {
            return;
        }

        static {
            com.drabenex.preguntados.minishop.v2.presentation.multiproduct.status.ViewState.HideLoading instance = new com.drabenex.preguntados.minishop.v2.presentation.multiproduct.status.ViewState.HideLoading();
            INSTANCE = instance;
        }
    }

    public static final class ShowLoading extends ViewState {
        public static final com.drabenex.preguntados.minishop.v2.presentation.multiproduct.status.ViewState.ShowLoading INSTANCE;

        private ShowLoading() {
            return;
        }

        static {
            com.drabenex.preguntados.minishop.v2.presentation.multiproduct.status.ViewState.ShowLoading instance = new com.drabenex.preguntados.minishop.v2.presentation.multiproduct.status.ViewState.ShowLoading();
            INSTANCE = instance;
        }
    }

    public static final class FailedPurchase extends ViewState {
        public static final com.drabenex.preguntados.minishop.v2.presentation.multiproduct.status.ViewState.FailedPurchase INSTANCE;

        private FailedPurchase() {
            return;
        }

        static {
            com.drabenex.preguntados.minishop.v2.presentation.multiproduct.status.ViewState.FailedPurchase instance = new com.drabenex.preguntados.minishop.v2.presentation.multiproduct.status.ViewState.FailedPurchase();
            INSTANCE = instance;
        }
    }

    public static final class SuccessfulPurchase extends ViewState {
        public static final com.drabenex.preguntados.minishop.v2.presentation.multiproduct.status.ViewState.SuccessfulPurchase INSTANCE;

        private SuccessfulPurchase() {
            return;
        }

        static {
            com.drabenex.preguntados.minishop.v2.presentation.multiproduct.status.ViewState.SuccessfulPurchase instance = new com.drabenex.preguntados.minishop.v2.presentation.multiproduct.status.ViewState.SuccessfulPurchase();
            INSTANCE = instance;
        }
    }

    /**
     * Does nothing beyond Object's constructor; the states carry no data.
     */
    private ViewState() {
        return;
    }

    // Constructor taking Kotlin's default-constructor marker; the marker is ignored.
    public ViewState(DefaultConstructorMarker marker) {
        // Delegates to the private constructor, so both paths build the same empty base.
        this();
    }
}
