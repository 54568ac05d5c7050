/*
 * Reads a Firebase dynamic link from an Intent and emits it only when it differs from the last
 * stored link, storing each link it emits. find chains three steps. Maybe.create starts the
 * Firebase lookup on subscription. A flatMap into filterRepeated then compares the result with the
 * repository's last link. A second flatMap into save stores the link before passing it on. An
 * empty lookup, or a link equal to the stored one, ends the chain empty with no write. The nested
 * FunctionReference classes wrap filterRepeated and save as Kotlin functions, which are handed to
 * KotlinFunctionMapper for flatMap.
 */
package com.drabenex.preguntados.dynamiclinks.infrastructure;

import android.content.Intent;

import com.drabenex.preguntados.dynamiclinks.domain.DynamicLink;
import com.drabenex.preguntados.dynamiclinks.domain.repository.DynamicLinksRespository;
import com.drabenex.preguntados.dynamiclinks.domain.service.DynamicLinksService;

import com.google.android.gms.tasks.Task;

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class FirebaseDynamicLinksService implements DynamicLinksService<Intent> {

    /**
     * Read by filterRepeated to get the last link and written by save, so both steps see the same
     * store.
     */
    private final DynamicLinksRespository repository;

    public FirebaseDynamicLinksService(DynamicLinksRespository repository) {
        Intrinsics.checkParameterIsNotNull(repository, "repository");
        this.repository = repository;
    }

    /**
     * Both listeners go on the same Task. Success completes or emits through LinkSuccessListener,
     * and failure is routed to emitter.onError through the function reference.
     */
    private final void fetchDynamicLink(Intent intent, final MaybeEmitter<DynamicLink> emitter) {
        Task<PendingDynamicLinkData> dynamicLink = FirebaseDynamicLinks.getInstance().getDynamicLink(intent);
        dynamicLink.addOnSuccessListener(new FirebaseDynamicLinksService$LinkSuccessListener<>(emitter));
        dynamicLink.addOnFailureListener(new com.drabenex.preguntados.dynamiclinks.infrastructure.KotlinFunctionFailureListener(new FirebaseDynamicLinksService$EmitterOnErrorReference(emitter)));
    }

    // Emits the link only when it differs from the last stored one
    private final Maybe<DynamicLink> filterRepeated(final DynamicLink dynamicLink) {
        // With nothing stored, defaultIfEmpty supplies a default link so the filter still runs.
        // The map then returns the fetched link, never the stored one. If the stored link equals
        // the fetched one, the filter drops it and the Maybe ends empty.
        Maybe<DynamicLink> map = repository.findLast().defaultIfEmpty(new DynamicLink("", null, 2, null))
                .filter(new FirebaseDynamicLinksService$NewLinkPredicate<>(dynamicLink))
                .map(new FirebaseDynamicLinksService$LinkMapper<>(dynamicLink));

        Intrinsics.checkExpressionValueIsNotNull(map, "repository.findLast()\n  …     .map { dynamicLink }");
        return map;
    }

    private final Maybe<DynamicLink> save(DynamicLink dynamicLink) {

        // The link is emitted only after the save Completable finishes. A save error reaches the
        // subscriber as an error, and no link is emitted.
        Maybe<DynamicLink> just = repository.save(dynamicLink).andThen(Maybe.just(dynamicLink));
        Intrinsics.checkExpressionValueIsNotNull(just, "repository.save(it)\n    … .andThen(Maybe.just(it))");
        return just;
    }

    @Override
    public Maybe<DynamicLink> find(Intent intent) {
        Intrinsics.checkParameterIsNotNull(intent, "data");
        // Each new subscription runs subscribe again, so each one starts a fresh Firebase lookup.
        Maybe<DynamicLink> create = Maybe.create(new MaybeOnSubscribe<DynamicLink>() {
            @Override
            public final void subscribe(MaybeEmitter<DynamicLink> emitter) {
                Intrinsics.checkParameterIsNotNull(emitter, "emitter");
                fetchDynamicLink(intent, emitter);
            }
        });

        // Function reference to filterRepeated
        final class FilterRepeatedReference extends FunctionReference implements Function1<DynamicLink, Maybe<DynamicLink>> {
            FilterRepeatedReference(FirebaseDynamicLinksService service) {
                super(1, service);
            }

            @Override
            public final Maybe<DynamicLink> invoke(DynamicLink p1) {
                Intrinsics.checkParameterIsNotNull(p1, "p1");
                return ((FirebaseDynamicLinksService) receiver).filterRepeated(p1);
            }

            @Override
            public final String getName() {
                return "filterRepeated";
            }


            @Override
            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(FirebaseDynamicLinksService.class);
            }


            @Override
            public final String getSignature() {
                return "filterRepeated(Lcom/drabenex/preguntados/dynamiclinks/domain/DynamicLink;)Lio/reactivex/Maybe;";
            }
        }

        // Filtering must come before saving. Otherwise the fetched link would be stored first and
        // then compared with itself, and every link would be dropped.
        Maybe<DynamicLink> flatMap = create.flatMap(new com.drabenex.preguntados.dynamiclinks.infrastructure.KotlinFunctionMapper(new FilterRepeatedReference(this)));

        // Function reference to save
        final class SaveReference extends FunctionReference implements Function1<DynamicLink, Maybe<DynamicLink>> {
            SaveReference(FirebaseDynamicLinksService service) {
                super(1, service);
            }

            @Override
            public final Maybe<DynamicLink> invoke(DynamicLink p1) {
                Intrinsics.checkParameterIsNotNull(p1, "p1");
                return ((FirebaseDynamicLinksService) receiver).save(p1);
            }

            @Override
            public final String getName() {
                return "save";
            }

            @Override
            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(FirebaseDynamicLinksService.class);
            }

            @Override
            public final String getSignature() {
                return "save(Lcom/drabenex/preguntados/dynamiclinks/domain/DynamicLink;)Lio/reactivex/Maybe;";
            }
        }

        // save runs only for links that passed the filter, so a repeated link is never written
        // again.
        Maybe<DynamicLink> flatMap2 = flatMap.flatMap(new com.drabenex.preguntados.dynamiclinks.infrastructure.KotlinFunctionMapper(new SaveReference(this)));
        Intrinsics.checkExpressionValueIsNotNull(flatMap2, "Maybe.create<DynamicLink…         .flatMap(::save)");
        return flatMap2;
    }
}
