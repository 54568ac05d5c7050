/*
 * Looks up a deferred app link through the Facebook SDK and exposes the result as an RxJava Maybe.
 * find wraps fetchDeferredLink in Maybe.create, so the SDK call starts only when someone
 * subscribes. The SDK's completion callback then settles the Maybe. With no data or no target URI
 * it completes empty; otherwise it emits a DynamicLink built from the target URI string.
 */
package com.drabenex.preguntados.dynamiclinks.infrastructure;

import android.content.Context;

import com.drabenex.preguntados.dynamiclinks.domain.DynamicLink;
import com.drabenex.preguntados.dynamiclinks.domain.service.DynamicLinksService;
import com.facebook.applinks.AppLinkData;

import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

public final class FacebookAppLinksService implements DynamicLinksService<String> {

    /**
     * Kept exactly as passed, unlike the devtools actions, which switch to the application
     * context.
     */
    private final Context context;

    public FacebookAppLinksService(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }


    private final void fetchDeferredLink(String data, final MaybeEmitter<DynamicLink> emitter) {
        AppLinkData.fetchDeferredAppLinkData(context, data, new AppLinkData.CompletionHandler() {
            @Override
            public final void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
                // handleLinkData has an empty body, so this call changes nothing before the result
                // is checked.
                handleLinkData(appLinkData);
                // A missing result and a result without a target URI both end the Maybe with no
                // value, not with an error.
                if (appLinkData == null || appLinkData.getTargetUri() == null) {
                    emitter.onComplete();
                } else {
                    DynamicLink dynamicLink = new DynamicLink(appLinkData.getTargetUri().toString(), null, 2, null);
                    emitter.onSuccess(dynamicLink);
                }
            }
        });
    }

    private final void handleLinkData(AppLinkData appLinkData) {
    }

    @Override
    public Maybe<DynamicLink> find(String appLinkData) {
        Intrinsics.checkParameterIsNotNull(appLinkData, "data");
        Maybe<DynamicLink> create = Maybe.create(new MaybeOnSubscribe<DynamicLink>() {
            @Override
            public final void subscribe(MaybeEmitter<DynamicLink> emitter) {
                Intrinsics.checkParameterIsNotNull(emitter, "emitter");
                fetchDeferredLink(appLinkData, emitter);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(create, "Maybe.create<DynamicLink…(data, emitter)\n        }");
        return create;
    }
}
