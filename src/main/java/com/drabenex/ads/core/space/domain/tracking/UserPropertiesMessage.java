/*
 * Formats user properties into a debug log line, building the string only when invoke is called.
 */
package com.drabenex.ads.core.space.domain.tracking;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class UserPropertiesMessage extends Lambda<String> implements Function0<String> {
    final UserProperties properties;

    UserPropertiesMessage(UserProperties properties) {
        super(0);
        this.properties = properties;
    }

    @Override
    public final String invoke() {
        return "Tracking " + properties.getProperties();
    }
}
