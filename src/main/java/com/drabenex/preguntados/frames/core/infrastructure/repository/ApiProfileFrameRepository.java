/*
 * Loads the user's profile frames from the remote client, caches them in memory and serves later
 * reads from that cache. When the cache is empty, findAll starts at most one fetch at a time and
 * returns a shared PublishSubject; the fetch either fills it with the list or fails it with the
 * error, and then a fresh subject takes its place. Each successful load also equips the first
 * equipped frame in the user's inventory. put only rewrites cached entries and notifies listeners,
 * without calling the client.
 */
package com.drabenex.preguntados.frames.core.infrastructure.repository;

import androidx.annotation.NonNull;

import com.drabenex.preguntados.frames.core.domain.ProfileFrame;
import com.drabenex.preguntados.frames.core.domain.ProfileFrameRepository;
import com.drabenex.preguntados.frames.core.infrastructure.representation.ProfileFrameListResponse;
import com.drabenex.preguntados.frames.core.infrastructure.representation.ProfileFrameResponse;
import com.drabenex.preguntados.frames.core.utils.observable.ProfileFramesNotifier;
import com.drabenex.preguntados.model.inventory.UserInventoryProvider;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

import com.annimon.stream.Collectors;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ApiProfileFrameRepository implements ProfileFrameRepository {

    private final ProfileFramesClient profileFramesClient;
    private final ProfileFramesNotifier profileFramesNotifier;
    private final ExceptionLogger exceptionLogger;

    private UserInventoryProvider userInventoryProvider;
    /**
     * An empty cache means not loaded, and findAll fetches whenever it is empty. A load that
     * yields no valid frames therefore triggers another fetch on the next call.
     */
    private List<ProfileFrame> cachedProfileFrames;
    /**
     * Every caller waiting on the current fetch shares this subject. It is replaced after each
     * success or error, so each subject carries one outcome only.
     */
    private PublishSubject<List<ProfileFrame>> publishSubject;
    /**
     * Set under the lock, since requestFramesIfIdle is called only from synchronized findAll;
     * cleared by onFramesLoaded or onFetchError.
     */
    private boolean requestInProgress;

    public ApiProfileFrameRepository(@NonNull final ProfileFramesClient profileFramesClient,
                                     final ProfileFramesNotifier profileFramesNotifier,
                                     final UserInventoryProvider userInventoryProvider,
                                     @NonNull final ExceptionLogger exceptionLogger) {
        this.publishSubject = PublishSubject.create();
        this.cachedProfileFrames = new ArrayList<>();
        this.requestInProgress = false;
        this.profileFramesClient = profileFramesClient;
        this.profileFramesNotifier = profileFramesNotifier;
        this.userInventoryProvider = userInventoryProvider;
        this.exceptionLogger = exceptionLogger;
    }


    private Single<List<ProfileFrame>> fetchProfileFrames(long authenticatedUserId) {
        return profileFramesClient.requestProfileFrames(authenticatedUserId)
                .map(ProfileFrameListResponse::getProfileFrames)
                .flatMap(this::toProfileFrames)
                .doOnSuccess(cachedProfileFrames -> this.cachedProfileFrames = cachedProfileFrames);
    }

    private void requestFramesIfIdle(final long authenticatedUserId) {
        if (!requestInProgress) {
            requestInProgress = true;
            fetchProfileFrames(authenticatedUserId)
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::onFramesLoaded, this::onFetchError);
        }
    }

    private void replaceCachedFrame(final ProfileFrame profileFrame) {
        int index = indexOfCachedFrame(profileFrame);
        replaceFrameAt(index, profileFrame);
    }

    private void onFramesLoaded(List<ProfileFrame> profileFrames) {
        PublishSubject<List<ProfileFrame>> subject;
        // The old subject is taken and replaced under the lock and fed only afterwards. A findAll
        // after this point sees the filled cache or a new subject, never the completed one.
        synchronized (this) {
            requestInProgress = false;
            this.cachedProfileFrames = profileFrames;
            subject = publishSubject;
            publishSubject = PublishSubject.create();
        }
        subject.onNext(profileFrames);
        subject.onComplete();
        syncEquippedFrames(profileFrames);
    }

    // Marks the first equipped frame as equipped in the user's inventory
    private void syncEquippedFrames(List<ProfileFrame> profileFrames) {
        // Example: frames 4 (PURCHASED), 9 (EQUIPPED) and 12 (EQUIPPED) equip only frame 9 in the
        // inventory.
        Stream.of(profileFrames)
                .filter(ProfileFrame::isEquipped)
                .findFirst()
                .ifPresent(this::equipInInventory);
    }

    @Override
    public Single<ProfileFrame> find(long authenticatedUserId, long frameId) {
        // Takes the first list from findAll, flattens it and keeps the frame with the matching id.
        // If nothing matches, firstOrError signals NoSuchElementException, and a failed fetch
        // passes its error through.
        return findAll(authenticatedUserId)
                .flatMapIterable(frames -> frames)
                .filter(frame -> frame.getId() == frameId)
                .firstOrError();
    }

    // With an empty cache, callers wait on the subject that the pending request fills
    @Override
    public synchronized Observable<List<ProfileFrame>> findAll(final long authenticatedUserId) {
        if (cachedProfileFrames.isEmpty()) {
            requestFramesIfIdle(authenticatedUserId);
            return publishSubject;
        } else {
            return Observable.just(cachedProfileFrames);
        }
    }

    /**
     * The empty cache makes the next findAll fetch again. When no request is pending, a new
     * publishSubject means new callers do not receive the one already completed.
     */
    public synchronized void invalidateCache() {
        cachedProfileFrames.clear();
        if (!requestInProgress) {
            publishSubject = PublishSubject.create();
        }
    }

    @Override
    public synchronized Completable put(long authenticatedUserId, ProfileFrame profileFrame) {
        // Each cached frame with the same id is swapped for the given one in place. A frame that
        // is not in the cache is not added. Example: cache [1, 2], put frame 2 gives [1, new 2].
        Stream.of(cachedProfileFrames)
                .filter(frame -> profileFrame.getId() == frame.getId())
                .forEach(frame -> replaceFrameAt(indexOfCachedFrame(frame), profileFrame));
        // Listeners receive the whole cached list, even when nothing matched.
        profileFramesNotifier.notifyProfileFramesUpdated(cachedProfileFrames);
        // The Completable is already complete because the cache update above happens at call time,
        // not on subscription.
        return Completable.complete();
    }

    private List<ProfileFrameResponse> emptyIfNull(List<ProfileFrameResponse> list) {
        return (list == null) ? Collections.emptyList() : list;
    }

    private void equipInInventory(ProfileFrame profileFrame) {
        // blockingGet holds the thread that delivers the fetch result until the inventory arrives.
        userInventoryProvider.inventory(false)
                .blockingGet()
                .equipProfileFrame(profileFrame);
    }

    private int indexOfCachedFrame(final ProfileFrame profileFrame) {
        return cachedProfileFrames.indexOf(profileFrame);
    }

    private synchronized void onFetchError(final Throwable error) {
        // Waiting callers get the error first; the cleared flag and the new subject then let the
        // next findAll start a fresh fetch.
        publishSubject.onError(error);
        requestInProgress = false;
        publishSubject = PublishSubject.create();
    }

    // Invalid responses are logged and skipped
    private Single<List<ProfileFrame>> toProfileFrames(final List<ProfileFrameResponse> profileFrameResponses) {
        // Example: responses with ids 5, 0 and 7 give frames 5 and 7, because id 0 fails the
        // constructor check.
        return Single.just(Stream.of(emptyIfNull(profileFrameResponses))
                .map(this::toProfileFrame)
                .filter(Optional::isPresent)
                .map(Optional::get)
                .collect(Collectors.toList()));
    }

    private void replaceFrameAt(final int index, final ProfileFrame profileFrame) {
        cachedProfileFrames.set(index, profileFrame);
    }

    private Optional<ProfileFrame> toProfileFrame(final ProfileFrameResponse profileFrameResponse) {
        try {
            return Optional.of(new ProfileFrame(profileFrameResponse.getId(), profileFrameResponse.getPrice(), profileFrameResponse.getStatus()));
        } catch (Throwable error) {
            exceptionLogger.log(error);
            return Optional.empty();
        }
    }

}
