/*
 * Declares callbacks for reporting carousel display, scroll and click events, each carrying the
 * carousel or item name involved.
 */
package com.drabenex.preguntados.dashboard.core.service;

public interface AnalyticsTracker {

    void trackShowCarousel(String carouselName);

    void trackScrollCarousel(String carouselName, String justPassedItem, boolean showingArrows);

    void trackClick(String activeItem, boolean showingArrows);
}
