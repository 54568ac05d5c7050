/*
 * Reports menu navigation, either to a named item with a flag or to the profile.
 */
package com.drabenex.preguntados.menu.domain.service;

public interface EventsNotifier {
    void notifyItemNavigation(String item, boolean flag);

    void notifyProfileNavigation();
}
