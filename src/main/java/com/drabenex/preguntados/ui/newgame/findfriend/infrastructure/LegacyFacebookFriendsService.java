/*
 * Loads the signed-in user's Facebook friends through FacebookManager and returns them as a Maybe
 * of UserDTOs. findAll() defers all work until someone subscribes. If the user is not signed in,
 * it completes empty. Otherwise emitFriends() sends the FacebookManager callback result to the
 * emitter, as either converted users or an error.
 */
package com.drabenex.preguntados.ui.newgame.findfriend.infrastructure;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.preguntados.ui.newgame.findfriend.service.FacebookFriendsService;
import com.drabenex.tools.social.facebook.FacebookManager;
import com.drabenex.tools.social.facebook.graph.FacebookUser;

import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class LegacyFacebookFriendsService implements FacebookFriendsService {

    private final FacebookManager facebookManager;

    public LegacyFacebookFriendsService(final FacebookManager facebookManager) {
        Intrinsics.checkParameterIsNotNull(facebookManager, "facebookManager");
        this.facebookManager = facebookManager;
    }

    /**
     * Ends the Maybe exactly once through the callback, with onError or with onSuccess.
     */
    private final void emitFriends(final MaybeEmitter<List<UserDTO>> emitter) {

        facebookManager.loadFriends((FacebookManager.FacebookRequestCallback) new FacebookManager.FacebookRequestCallback<List<? extends FacebookUser>>() {

            @Override
            public void onError(final String error) {
                final Throwable ex;
                // A null error message still fails the Maybe, using a fixed message so subscribers
                // always get a Throwable.
                if (error == null) {
                    ex = new Exception("LegacyFacebookFriendsService: Error getting friends from Facebook");
                } else {
                    ex = new Exception(error);
                }
                emitter.onError(ex);
            }

            @Override
            public void onCompleted(final List<? extends FacebookUser> facebookUsers) {
                // Returns a list even when Facebook hands back null, because conversion treats
                // null as empty.
                emitter.onSuccess(convertFacebookUsers(facebookUsers));
            }
        }, false);
    }

    @Override
    public Maybe<List<UserDTO>> findAll() {

        // Maybe.create runs subscribe() once per subscriber, so each subscription checks sign-in
        // again and issues a new loadFriends request.
        Maybe maybe = Maybe.create(new MaybeOnSubscribe() {

            @Override
            public final void subscribe(MaybeEmitter emitter) {
                Intrinsics.checkParameterIsNotNull(emitter, "emitter");
                if (facebookManager.isSignedIn()) {
                    emitFriends(emitter);
                } else {
                    // Completing without a value lets subscribers tell "not signed in" apart from
                    // "signed in with no friends", which succeeds with an empty list.
                    emitter.onComplete();
                }

            }
        });
        Intrinsics.checkExpressionValueIsNotNull(maybe, "Maybe.create { emitter -\u2026)\n            }\n        }");
        return maybe;
    }

    /**
     * Keeps only friends whose installed flag is Boolean true. For three friends marked true,
     * false and null, the result has one UserDTO. A null input gives an empty list.
     */
    private final List<UserDTO> convertFacebookUsers(final List<? extends FacebookUser> friends) {
        List list1 = friends == null ? new ArrayList() : (List) friends;
        ArrayList installedFriends = new ArrayList();

        for (Object element : list1) {
            FacebookUser friend = (FacebookUser) element;
            Boolean installed = friend.getInstalled();

            if (installed != null && installed) {
                installedFriends.add(element);
            }
        }

        // The capacity comes from the filtered list's size, or 10 if that size is not known.
        Collection converted = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable) installedFriends, 10));

        for (Object item : installedFriends) {
            FacebookUser it = (FacebookUser) item;
            converted.add(toUserDto(it));
        }

        // Returns a separate list so callers do not hold the working ArrayList.
        return CollectionsKt.toList(converted);
    }


    /**
     * Only the Facebook id and name come from the user. The server id stays null and every flag is
     * forced true, because only installed friends reach this method.
     */
    private final UserDTO toUserDto(final FacebookUser facebookUser) {
        final UserDTO userDTO = new UserDTO();
        userDTO.setId(null);
        userDTO.setFacebook_id(facebookUser.getId());
        userDTO.setFacebook_name(facebookUser.getName());
        userDTO.setFb_show_name(true);
        userDTO.setFb_show_picture(true);
        userDTO.setIs_app_user(true);
        userDTO.setIsFavorite(true);
        return userDTO;
    }
}
