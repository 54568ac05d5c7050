/*
 * Synchronizes a channel's messages from a starting timestamp. It first walks the change-log pages
 * for that timestamp, then loads message-list pages backwards from it, and reports everything
 * through one Callback. fetchAll issues these requests one at a time and turns each asynchronous
 * channel request into a blocking step by waiting on a CountDownLatch that the static result
 * handlers count down. The waiting thread and the handlers share state through atomic holders and
 * lists that each handler fills before releasing its latch. fetch and fetchAsync run fetchAll on a
 * new single-thread executor.
 */
package app.sync;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import channel.BaseChannel;

import exception.SendbirdException;

import app.handler.MessageListWithIdsHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import app.log.Logger;

import chat.message.BaseMessage;

import app.query2.MessageChangeLogsParams;
import app.query2.MessageListParams;

public class PageFetcher {
    public final BaseChannel baseChannel;
    public final long startingTs;
    public final MessageChangeLogsParams changeLogsParams;
    public final MessageListParams fetchParams;

    public PageFetcher(@NonNull BaseChannel channel, long startingTs, @NonNull MessageListParams options) {
        this.baseChannel = channel;
        this.startingTs = startingTs;

        // The change-log parameters are derived from the caller's options before those options are
        // copied and resized below.
        this.changeLogsParams = MessageChangeLogsParams.fromParams(options);

        // The result sizes are set on the object returned by options.copy() rather than on options
        // itself, so each page asks for up to 100 previous messages and no next ones.
        this.fetchParams = options.copy();
        this.fetchParams.setPreviousResultSize(100);
        this.fetchParams.setNextResultSize(0);
    }

    /**
     * Blocks the calling thread until every request finishes. With strictly false, only one
     * message-list page is loaded after the change logs. With strictly true, pages keep being
     * loaded until one comes back empty.
     */
    public final void fetchAll(@Nullable Callback callback, boolean strictly) {
        try {
            List<BaseMessage> messages = new ArrayList<>();
            List<BaseMessage> inserted = new ArrayList<>();
            List<Long> deleted = new ArrayList<>();

            // Request MessageChangeLogs.
            CountDownLatch latch = new CountDownLatch(1);
            // These holders and the lists above are written by the handler threads. They are read
            // here only after await returns, and countDown followed by await makes those writes
            // visible to this thread.
            AtomicReference<String> nextToken = new AtomicReference<>();
            AtomicReference<SendbirdException> error = new AtomicReference<>();
            AtomicBoolean hasMore = new AtomicBoolean();

            requestFirstPage(
                    startingTs,
                    changeLogsParams,
                    new FirstPageCallback(error, callback, nextToken, hasMore, messages, deleted, latch));

            latch.await();

            // Follows the token from the previous page for as long as the server reports more
            // pages and no handler has stored an error.
            while (hasMore.get() && error.get() == null) {
                // A CountDownLatch cannot be reset, so each request gets a new one.
                latch = new CountDownLatch(1);
                String token = nextToken.get();
                fetchByToken(
                        token,
                        changeLogsParams,
                        new TokenPageCallback(error, callback, nextToken, hasMore, messages, deleted, latch));

                latch.await();
            }

            if (error.get() != null) {
                return;
            }

            // Request Message List.
            long ts = this.startingTs;
            List<BaseMessage> previousMessages;
            do {
                // On the first pass ts stays at startingTs. Later passes start from the creation
                // time of index 0, the oldest message so far, because each page is prepended. For
                // example, if the first page's oldest message was created at 5000, the next
                // request uses ts 5000.
                if (!inserted.isEmpty()) {
                    ts = inserted.get(0).getCreatedAt();
                }
                previousMessages = fetchPage(ts);

                // Write down the previous messages to the front of the result list
                inserted.addAll(0, previousMessages);

            } while (!previousMessages.isEmpty() && strictly);

            // The message-list results fill the first argument and the change-log messages fill
            // the second, matching the positions of the Callback parameters rather than their
            // names.
            if (callback != null) {
                callback.onSuccess(inserted, messages, deleted);
            }

        } catch (SendbirdException e) {
            Logger.log(e);

            if (callback != null) {
                callback.onError(e);
            }

        } catch (Exception e) {
            // Everything that is not a SendbirdException, including an InterruptedException from a
            // latch wait, is wrapped with code 800220.
            Logger.log(e);

            if (callback != null) {
                callback.onError(new SendbirdException(e.getMessage(), 800220));
            }
        }
    }

    /**
     * Fetches the first change-log page by timestamp. The handler receives the page contents, a
     * has-more flag and the token for the next page.
     */
    public final void requestFirstPage(
            long ts,
            @NonNull MessageChangeLogsParams changeLogsParams,
            @NonNull MessageListWithIdsHandler handler) {
        baseChannel.requestChangeLogsByTimestamp(ts, changeLogsParams, handler);
    }

    /**
     * Fetches a later change-log page using the token that the previous page returned.
     */
    public final void fetchByToken(
            @NonNull String token,
            @NonNull MessageChangeLogsParams changeLogsParams,
            @NonNull MessageListWithIdsHandler handler) {
        baseChannel.requestChangeLogsByToken(token, changeLogsParams, handler);
    }

    /**
     * Always runs in strict mode, loading message-list pages until an empty one arrives.
     */
    public void fetch(@Nullable Callback callback) {
        fetchAsync(true, callback);
    }

    public void fetchAsync(boolean strictly, @Nullable Callback callback) {
        // Each call creates its own executor. shutdown lets the already submitted task finish and
        // then ends the thread, so concurrent calls run in parallel on separate threads.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(() -> fetchAll(callback, strictly));
        executorService.shutdown();
    }

    /**
     * Wraps getMessagesByParams as a blocking call. It waits for deliverPage to release the latch,
     * then rethrows a delivered error or returns the delivered list.
     */
    public final List<BaseMessage> fetchPage(long ts) throws Exception {
        CountDownLatch latch = new CountDownLatch(1);

        AtomicReference<List<BaseMessage>> messages = new AtomicReference<>();
        AtomicReference<Exception> error = new AtomicReference<>();

        baseChannel.getMessagesByParams(
                ts,
                fetchParams,
                (list, e) -> deliverPage(
                        error,
                        messages,
                        latch,
                        list,
                        e
                )
        );

        latch.await();

        if (error.get() != null) {
            throw error.get();
        }

        return messages.get();
    }

    /**
     * Receives the result once, or an error. A change-log failure is reported from the handler
     * thread, and any other failure is reported from the thread running fetchAll.
     */
    public interface Callback {
        void onSuccess(@NonNull List<BaseMessage> messages,
                       @NonNull List<BaseMessage> inserted,
                       @NonNull List<Long> deleted);

        void onError(@NonNull SendbirdException e);
    }

    // Entry point used by the first change-log page handler.
    public static void onFirstPageResult(AtomicReference<SendbirdException> error,
                                         Callback callback,
                                         AtomicReference<String> nextToken,
                                         AtomicBoolean hasMore,
                                         List<BaseMessage> messages,
                                         List<Long> deleted,
                                         CountDownLatch latch,
                                         List<BaseMessage> inserted, List<Long> deletedIds, boolean hasMore1, String newToken, SendbirdException e) {
        handleFirstPageResult(error, callback, nextToken, hasMore, messages, deleted, latch,
                inserted, deletedIds, hasMore1, newToken, e);
    }

    // Entry point used by the token-based change-log page handler.
    public static void onTokenPageResult(AtomicReference<SendbirdException> error,
                                         Callback callback,
                                         AtomicReference<String> nextToken,
                                         AtomicBoolean hasMore,
                                         List<BaseMessage> messages,
                                         List<Long> deleted,
                                         CountDownLatch latch,
                                         List<BaseMessage> inserted, List<Long> deletedIds, boolean hasMore1, String newToken, SendbirdException e) {
        handleTokenPageResult(error, callback, nextToken, hasMore, messages, deleted, latch,
                inserted, deletedIds, hasMore1, newToken, e);
    }

    /**
     * Records one change-log page into the shared state. Both the error path and the success path
     * end in the finally block, so fetchAll's await always returns.
     */
    public static void handleFirstPageResult(AtomicReference<SendbirdException> error,
                                             Callback callback,
                                             AtomicReference<String> nextToken,
                                             AtomicBoolean hasMore,
                                             List<BaseMessage> messages,
                                             List<Long> deleted,
                                             CountDownLatch latch,
                                             List<BaseMessage> inserted, List<Long> deletedIds, boolean hasMore1, String newToken, SendbirdException e) {
        try {
            if (e != null) {
                error.set(e);
                if (callback != null) {
                    // On failure the error is stored so fetchAll's loop stops and then returns
                    // without reporting it again.
                    callback.onError(e);
                }
                return;
            }
            // The token and flag are set before the latch is released, so the next loop check in
            // fetchAll sees this page's values.
            nextToken.set(newToken);
            hasMore.set(hasMore1);

            // A null page is skipped, which leaves the accumulated lists unchanged.
            if (inserted != null) {
                messages.addAll(inserted);
            }

            if (deletedIds != null) {
                deleted.addAll(deletedIds);
            }

        } finally {
            latch.countDown();
        }
    }

    /**
     * Follows the same rules as handleFirstPageResult: store the error and report it, or store the
     * token, flag and page contents, and in both cases release the latch.
     */
    public static void handleTokenPageResult(AtomicReference<SendbirdException> error,
                                             Callback callback,
                                             AtomicReference<String> nextToken,
                                             AtomicBoolean hasMore,
                                             List<BaseMessage> messages,
                                             List<Long> deleted,
                                             CountDownLatch latch,
                                             List<BaseMessage> inserted, List<Long> deletedIds, boolean hasMore1, String newToken, SendbirdException e) {
        try {
            if (e != null) {
                error.set(e);
                if (callback != null) {
                    callback.onError(e);
                }
                return;
            }
            nextToken.set(newToken);
            hasMore.set(hasMore1);

            if (inserted != null) {
                messages.addAll(inserted);
            }

            if (deletedIds != null) {
                deleted.addAll(deletedIds);
            }

        } finally {
            latch.countDown();
        }
    }

    /**
     * Stores either the delivered list or the error for fetchPage to read after its await. When e
     * is null, the list is stored as given, even if it is null.
     */
    public static void deliverPage(final AtomicReference<Exception> error,
                                   final AtomicReference<List<BaseMessage>> messages,
                                   final CountDownLatch latch,
                                   final List<BaseMessage> list,
                                   final SendbirdException e) {
        try {
            if (e != null) {
                error.set(e);
                return;
            }
            messages.set(list);
        } finally {
            // The latch is counted down in finally, so the caller waiting in fetchPage is released
            // even on the error path.
            latch.countDown();
        }
    }

}
