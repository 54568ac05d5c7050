/*
 * Builds Firebase short dynamic links that point at the play-with-friend path tagged with an
 * inviter id. createDynamicLink first assembles a long link from the base URI, the domain prefix
 * resource, and the analytics, platform, navigation and social-preview settings. It then appends
 * efr=1 and asks Firebase to shorten the result with an unguessable suffix.
 * generateCreateMatchLinkFor wraps that Task in a Single through CreateMatchLinkOnSubscribe and
 * caches it, so subscribers to one Single share a single request.
 */
package com.drabenex.preguntados.invites.infrastructure;

import android.content.Context;
import android.net.Uri;

import com.drabenex.preguntados.invites.ExtensionsKt;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.invites.domain.LinkGenerator;

import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

import io.reactivex.Single;

public final class FirebaseLinkGenerator implements LinkGenerator {
    private final Context context;

    public FirebaseLinkGenerator(Context context) {
        this.context = context;
    }

    /**
     * Returns the Firebase Task unresolved; the short link arrives only when the Task completes,
     * so callers must listen on it for the result or failure.
     */
    final Task<ShortDynamicLink> createDynamicLink(long inviterId) {
        DynamicLink.Builder builder = FirebaseDynamicLinks.getInstance().createDynamicLink();
        Uri parse = Uri.parse("https://www.game.example/");
        // The path literal matches FirebaseLinkGeneratorKt.PATH; the inviter id is added after the
        // path by the ExtensionsKt helpers.
        builder.setLink(ExtensionsKt.addInviterId(ExtensionsKt.addPath(parse, "play-with-friend"), inviterId));
        builder.setDomainUriPrefix(domainUriPrefix());
        builder.setGoogleAnalyticsParameters(analyticsParams());
        builder.setAndroidParameters(new DynamicLink.AndroidParameters.Builder().build());
        // androidParams builds the iOS parameters, a bundle id and an App Store id, despite its
        // name.
        builder.setIosParameters(androidParams());
        builder.setNavigationInfoParameters(navigationInfoParams());
        builder.setSocialMetaTagParameters(socialMetaTagParams());
        DynamicLink dynamicLink = builder.buildDynamicLink();
        Uri dynamicUri = dynamicLink.getUri();
        // Added after the long URI is built, so the flag is part of the URL that is then
        // shortened.
        dynamicUri = dynamicUri.buildUpon().appendQueryParameter("efr", "1").build();
        // A second builder is needed because shortening works from the finished long URI, not from
        // the individual parameters set above.
        DynamicLink.Builder shortLinkBuilder = FirebaseDynamicLinks.getInstance().createDynamicLink();
        shortLinkBuilder.setLongLink(dynamicUri);
        // UNGUESSABLE requests a long random suffix instead of the shortest one available.
        return shortLinkBuilder.buildShortDynamicLink(ShortDynamicLink.Suffix.UNGUESSABLE);
    }

    private final String domainUriPrefix() {
        // Read from resources on every link creation, so the prefix follows the current resource
        // configuration.
        return this.context.getString(R.string.dynamic_link_domain);
    }

    private final DynamicLink.IosParameters androidParams() {
        DynamicLink.IosParameters.Builder builder = new DynamicLink.IosParameters.Builder("com.drabenex.preguntados");
        builder.setAppStoreId("YOUR_APP_STORE_ID");
        return builder.build();
    }

    private final DynamicLink.NavigationInfoParameters navigationInfoParams() {
        DynamicLink.NavigationInfoParameters.Builder builder = new DynamicLink.NavigationInfoParameters.Builder();
        // Forced redirect tells Firebase to skip its app preview page.
        builder.setForcedRedirectEnabled(true);
        return builder.build();
    }

    private final DynamicLink.SocialMetaTagParameters socialMetaTagParams() {
        DynamicLink.SocialMetaTagParameters.Builder builder = new DynamicLink.SocialMetaTagParameters.Builder();
        builder.setTitle(this.context.getString(R.string.app_name));
        builder.setDescription(this.context.getString(R.string.invite_metadata_description));
        // The image URL is stored as a string resource and parsed into a Uri here.
        builder.setImageUrl(Uri.parse(this.context.getString(R.string.invite_metadata_image_url)));
        return builder.build();
    }

    @Override
    public Single<String> generateCreateMatchLinkFor(long inviterId) {
        // cache() makes the first subscription run the Firebase request and replays its outcome,
        // success or error, to later subscribers of this Single; each call to this method still
        // creates a new Single.
        return Single.create(new CreateMatchLinkOnSubscribe(this, inviterId)).cache();
    }

    private final DynamicLink.GoogleAnalyticsParameters analyticsParams() {
        // No campaign fields are set, so these analytics parameters carry no values.
        return new DynamicLink.GoogleAnalyticsParameters.Builder().build();
    }
}
