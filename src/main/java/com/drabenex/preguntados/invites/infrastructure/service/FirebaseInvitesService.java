/*
 * Builds a shortened Firebase Dynamic Link for an invite and exposes it as an RxJava Single. The
 * target url gets each parameter added, then is attached as the deeplink value of a fixed base
 * link, with a domain prefix from resources plus Android, iOS, navigation and social preview
 * settings. The resulting long link gets one more query flag and goes to a second builder that
 * requests a short link; SuccessListener and FailureListener forward the task's outcome to the
 * Single. The returned Single shares one cached result across subscribers and resets after an
 * error.
 */
package com.drabenex.preguntados.invites.infrastructure.service;

import android.content.Context;
import android.net.Uri;

import com.drabenex.preguntados.invites.ExtensionsKt;
import com.drabenex.preguntados.invites.R;
import com.drabenex.preguntados.invites.domain.service.InvitesService;

import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

import org.jetbrains.annotations.NotNull;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Consumer;

public final class FirebaseInvitesService implements InvitesService {

    @NotNull
    private final Context context;

    public FirebaseInvitesService(@NotNull Context context) {
        this.context = context;
    }

    @Override
    public Single<String> generateCreateLinkFor(@NotNull final String url, @NotNull final Map<String, String> parameters) {
        // Nothing runs until subscription. With cache(), the first subscriber starts the task and
        // every later subscriber gets its stored result; after an error the next subscriber starts it again.
        final Single<String> source = Single.create((new SingleOnSubscribe<String>() {

            @Override
            public final void subscribe(@NotNull SingleEmitter<String> emitter) {
                // Each subscription to source starts a new short-link task; the cached wrapper
                // below subscribes to it once per attempt.
                Task<ShortDynamicLink> task = buildShortDynamicLink(url, parameters);
                task.addOnSuccessListener(new SuccessListener<>(emitter));
                task.addOnFailureListener(new FailureListener(emitter));
            }

        }));
        // Holds the current cached Single, or null when none exists yet or the last attempt
        // failed.
        final AtomicReference<Single<String>> cached = new AtomicReference<>();
        Single<String> single = Single.defer(new Callable<Single<String>>() {

            @Override
            public Single<String> call() {
                Single<String> current = cached.get();
                // Handles a race: when two subscribers both see null, compareAndSet lets one store
                // its copy and the other take the stored one; if that stored copy is cleared in
                // between, the loop builds another.
                while (current == null) {
                    Single<String> created = source.doOnError(new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable error) {
                            // Because doOnError sits before cache(), it runs once per failed
                            // attempt, when the task fails, not once for each subscriber that
                            // receives the replayed error.
                            cached.set(null);
                        }
                    }).cache();
                    current = cached.compareAndSet(null, created) ? created : cached.get();
                }
                return current;
            }

        });

        return single;
    }

    private final Task<ShortDynamicLink> buildShortDynamicLink(String url, Map<String, String> parameters) {
        Uri deeplinkUri = Uri.parse(url);
        // Parameters are added in the map's iteration order; an empty map leaves the parsed url as
        // it is.
        Iterator<Map.Entry<String, String>> iterator = parameters.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<String, String> parameter = iterator.next();
            deeplinkUri = ExtensionsKt.addParam(deeplinkUri, parameter.getKey(), parameter.getValue());
        }

        DynamicLink.Builder linkBuilder = FirebaseDynamicLinks.getInstance().createDynamicLink();
        Uri link = Uri.parse("https://links.example/");
        String deeplink = deeplinkUri.toString();
        // The whole target url, parameters included, is handed to addParam as one value under the
        // key deeplink on the base link.
        linkBuilder.setLink(ExtensionsKt.addParam(link, "deeplink", deeplink));
        linkBuilder.setDomainUriPrefix(this.getDynamicLinkFull());
        linkBuilder.setAndroidParameters(this.createAndroidParameters());
        linkBuilder.setIosParameters(this.createIosParameters());
        linkBuilder.setNavigationInfoParameters(this.createNavigationInfoParameters());
        linkBuilder.setSocialMetaTagParameters(this.createSocialMetaTagParameters());
        DynamicLink dynamicLink = linkBuilder.buildDynamicLink();
        Uri longLink = dynamicLink.getUri();
        // Skips the app preview page on iOS
        Uri longLinkWithoutPreview = longLink.buildUpon().appendQueryParameter("efr", "1").build();
        // A second builder takes the finished long link, so the extra flag added above is kept in
        // what gets shortened.
        DynamicLink.Builder shortLinkBuilder = FirebaseDynamicLinks.getInstance().createDynamicLink();
        shortLinkBuilder.setLongLink(longLinkWithoutPreview);
        Task<ShortDynamicLink> shortLinkTask = shortLinkBuilder.buildShortDynamicLink(1);
        return shortLinkTask;
    }

    private final String getDynamicLinkFull() {
        // Domain prefix for the link, read from string resources on each build.
        String dynamicLinkFull = context.getString(R.string.dynamic_link_full);
        return dynamicLinkFull;
    }

    private final DynamicLink.AndroidParameters createAndroidParameters() {
        DynamicLink.AndroidParameters builder = (new DynamicLink.AndroidParameters.Builder("com.example.quiz.lite")).build();
        return builder;
    }

    private final DynamicLink.IosParameters createIosParameters() {
        DynamicLink.IosParameters iosParameters = (new DynamicLink.IosParameters.Builder("com.example.quiz")).setAppStoreId("YOUR_APP_STORE_ID").build();
        return iosParameters;
    }

    private final DynamicLink.NavigationInfoParameters createNavigationInfoParameters() {
        DynamicLink.NavigationInfoParameters.Builder builder = new DynamicLink.NavigationInfoParameters.Builder();
        builder.setForcedRedirectEnabled(true);
        DynamicLink.NavigationInfoParameters navigationInfo = builder.build();
        return navigationInfo;
    }

    private final DynamicLink.SocialMetaTagParameters createSocialMetaTagParameters() {
        DynamicLink.SocialMetaTagParameters.Builder builder = new DynamicLink.SocialMetaTagParameters.Builder();
        builder.setTitle(context.getString(R.string.app_name));
        builder.setDescription(context.getString(R.string.invite_link_description));
        // Title, description and preview image for link previews all come from string resources.
        builder.setImageUrl(Uri.parse(context.getString(R.string.invitefriends_link_png)));
        DynamicLink.SocialMetaTagParameters socialMetaTag = builder.build();
        return socialMetaTag;
    }
}
