/*
 * Defines the presenter lifecycle calls and the view operations for the inventory popup.
 */
package com.drabenex.preguntados.pet.presentation.popup.inventory;

public interface Contract {

    interface Presenter {
        void viewAttached();

        void viewDetached();
    }

    interface View {
        void showCredits(final long credits);

        void hide();
    }
}
