/*
 * Formats the invite message from an Android string resource, passing the link as the resource's
 * single format argument.
 */
package com.drabenex.preguntados.invites.infrastructure;

import android.content.Context;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.invites.domain.TextProvider;

public final class DefaultTextProvider implements TextProvider {
    private final Context context;

    public DefaultTextProvider(Context context) {
        this.context = context;
    }

    @Override
    public String inviteText(String link) {
        // getString applies String.format rules, so the link fills the first placeholder in the
        // resource text.
        return this.context.getString(R.string.firebase_invite_text, new Object[]{link});
    }
}
