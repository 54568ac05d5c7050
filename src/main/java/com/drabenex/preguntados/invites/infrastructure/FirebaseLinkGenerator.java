package com.drabenex.preguntados.invites.infrastructure;

import android.content.Context;
import android.net.Uri;

import com.drabenex.preguntados.invites.ExtensionsKt;
import com.drabenex.preguntados.invites.R;
import com.drabenex.preguntados.invites.domain.LinkGenerator;

import io.reactivex.Single;

public final class FirebaseLinkGenerator implements LinkGenerator {
    private final Context context;

    public FirebaseLinkGenerator(Context context) {
        this.context = context;
    }

    /**
     * Builds the deep link to the play-with-friend path with the inviter id, wraps it in a dynamic
     * link, then passes that link's Uri to a second builder whose task is returned.
     */
    final d.f.a.b.e.g_2<com.google.firebase.b.d_2> createDynamicLink(long inviterId) {
        com.google.firebase.b.a_2.b_2 builder = com.google.firebase.b.b_2.b().a();
        Uri parse = Uri.parse("https://www.game.example/");
        // PATH in FirebaseLinkGeneratorKt holds the same segment, so change both together.
        builder.a(ExtensionsKt.addInviterId(ExtensionsKt.addPath(parse, "play-with-friend"), inviterId));
        builder.a(domainUriPrefix());
        builder.a(analyticsParams());
        builder.a(androidParams());
        builder.a(navigationInfoParams());
        builder.a(socialMetaTagParams());
        com.google.firebase.b.a_2 dynamicLink = builder.a();
        Uri dynamicUri = dynamicLink.a();
        dynamicUri.buildUpon().appendQueryParameter("efr", "1").build();
        com.google.firebase.b.a_2.b_2 shortLinkBuilder = com.google.firebase.b.b_2.b().a();
        shortLinkBuilder.b(dynamicUri);
        d.f.a.b.e.g_2<com.google.firebase.b.d_2> task = shortLinkBuilder.a(1);
        return task;
    }

    private final String domainUriPrefix() {
        return this.context.getString(R.string.dynamic_link_domain);
    }

    private final com.google.firebase.b.a_2.c_2 androidParams() {
        com.google.firebase.b.a_2.c_2.a_3 builder = new com.google.firebase.b.a_2.c_2.a_3("com.drabenex.preguntados");
        builder.a("YOUR_APP_STORE_ID");
        return builder.a();
    }

    private final com.google.firebase.b.a_2.d_2 navigationInfoParams() {
        com.google.firebase.b.a_2.d_2.a_3 builder = new com.google.firebase.b.a_2.d_2.a_3();
        builder.a(true);
        return builder.a();
    }

    private final com.google.firebase.b.a_2.e_2 socialMetaTagParams() {
        com.google.firebase.b.a_2.e_2.a_3 builder = new com.google.firebase.b.a_2.e_2.a_3();
        // Preview title, description and image all come from string resources, so they follow the
        // device locale.
        builder.b(this.context.getString(R.string.app_name));
        builder.a(this.context.getString(R.string.invite_metadata_description));
        builder.a(Uri.parse(this.context.getString(R.string.invite_metadata_image_url)));
        com.google.firebase.b.a_2.e_2 build = builder.a();
        return build;
    }

    @Override
    public Single<String> generateCreateMatchLinkFor(long inviterId) {
        // Each call makes a new CreateMatchLinkOnSubscribe; CachedFirebaseLinkGenerator keeps only
        // the first result.
        Single link = Single.a(new CreateMatchLinkOnSubscribe(this, inviterId)).e();
        return link;
    }

    private final com.google.firebase.b.a_2.a_3 analyticsParams() {
        return new com.google.firebase.b.a_2.a_3.a_4().a();
    }
}
