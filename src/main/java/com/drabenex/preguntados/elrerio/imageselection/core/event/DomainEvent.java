/*
 * Base for the image-selection events. The no-argument constructor is private, so subclasses call
 * the marker constructor and pass null.
 */
package com.drabenex.preguntados.elrerio.imageselection.core.event;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class DomainEvent {
    private DomainEvent() {
    }

    public DomainEvent(DefaultConstructorMarker $constructor_marker) {
        this();
    }
}
