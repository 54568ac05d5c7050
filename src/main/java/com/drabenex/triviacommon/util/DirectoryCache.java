/*
 * Caches a newest-first list of MediaStore file entries for gallery screens, refreshing it on a
 * background thread and handing results to one listener on the main thread. One static map slot
 * holds the list from whichever query type ran last: images only, or images plus videos. All
 * instances share that slot, with currentTypeCache recording its type and lastRefresh its age.
 * Fetch methods first pass any cached list to the listener, then refresh when the type differs,
 * nothing is cached, or the list is older than one minute. Added files go to the front of the
 * cached list and are re-queried once the media scanner finishes.
 */
package com.drabenex.triviacommon.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.drabenex.triviacommon.gallery.FileItem;
import com.drabenex.triviacommon.gallery.FileItem.MediaType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DirectoryCache {

    /**
     * Cache lifetime in milliseconds: 60 * 1000 = 60000, one minute.
     */
    private static final int TTL = 60 * 1000;

    private static final int IMAGE_PATH = 0;
    private static final int MEDIA_SUPPORT_PATH = 1;
    /**
     * ALL_PATH is used only as the single map key. The other two constants choose the query
     * selection.
     */
    private static final int ALL_PATH = 2;

    /**
     * Static, so the cached list, its type and its age are shared by every DirectoryCache
     * instance.
     */
    private static ConcurrentHashMap<Integer, List<FileItem>> cache = new ConcurrentHashMap<Integer, List<FileItem>>();

    private static long lastRefresh;
    private static volatile int currentTypeCache;

    private DirectoryCacheListener listener;
    private Context context;

    public DirectoryCache(Context context) {
        this.context = context;
    }

    /**
     * Queries the external files collection for rows matching the type's media-type filter, newest
     * DATE_ADDED first, and converts them to FileItems.
     */
    private List<FileItem> queryFiles(int typePath) {

        String[] projection = { MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.DATE_ADDED, MediaStore.Files.FileColumns.MEDIA_TYPE };
        String selection = selectionForType(typePath);
        Uri queryUri = MediaStore.Files.getContentUri("external");
        Cursor cursor = context.getContentResolver().query(queryUri, projection, selection, null,
                MediaStore.Files.FileColumns.DATE_ADDED + " DESC");

        return readFileItems(cursor);
    }

    public void addNewFileImage(String pathImage) {
        // Passing the current cache type means the post-scan refresh queries only if nothing is
        // cached or the list is older than the TTL.
        addFileToCache(currentTypeCache, new FileItem(pathImage, MediaType.IMAGE));
    }


    public void addNewFileVideo(String pathVideo) {
        // Videos always use the images-plus-videos type, so after the scan a cache holding images
        // only is replaced by a mixed query.
        addFileToCache(MEDIA_SUPPORT_PATH, new FileItem(pathVideo, MediaType.VIDEO));
    }

    public void fetchLatestImage() {
        fetchLatestFile(IMAGE_PATH);
    }

    public void fetchLatestSupportMedia() {
        fetchLatestFile(MEDIA_SUPPORT_PATH);
    }

    public void fetchMediaPaths(){
        fetchFileList(MEDIA_SUPPORT_PATH);
    }

    public void fetchPicturePaths(){
        fetchFileList(IMAGE_PATH);
    }


    public ArrayList<String> getImagesPath(){
        String[] projection = { MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.ImageColumns.DATE_TAKEN};
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        return queryPaths(projection, uri);
    }

    public ArrayList<String> getVideosPath(){
        String[] projection = { MediaStore.Video.Media.DATA, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.DATE_TAKEN};
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        return queryPaths(projection, uri);
    }

    public void registerListener(DirectoryCacheListener listener) {
        this.listener = listener;
    }

    public void unregisterListener() {
        this.listener = null;
    }

    /**
     * The listener may be called twice: once with any cached list, which may be of the other query
     * type because the slot is shared, and again after a refresh. If no refresh is needed, only
     * the first call happens.
     */
    private void fetchFileList(final int typePath) {
        List<FileItem> cached = getCachedList();
        if (cached != null && listener != null) {
            listener.onLoadedList(cached);
        }

        refreshCache(typePath, new CacheAction() {
            @Override
            public void execute() {

                if(listener != null) {
                    listener.onLoadedList(getCachedList());
                }

            }
        });
    }


    /**
     * Uses the same two-step delivery as fetchFileList but passes only the first, newest entry,
     * and skips empty lists.
     */
    private void fetchLatestFile(final int typePath) {
        List<FileItem> cached = getCachedList();
        if (cached != null && !cached.isEmpty() && listener != null) {
            listener.onLoadedLatestFile(cached.get(0));
        }

        refreshCache(typePath, new CacheAction() {
            @Override
            public void execute() {
                List<FileItem> cached = getCachedList();

                if(listener != null && !cached.isEmpty()) {
                    listener.onLoadedLatestFile(cached.get(0));
                }

            }
        });
    }


    /**
     * Refreshes when the requested type differs from the cached one, nothing is cached, or more
     * than TTL ms have passed. For example, a lastRefresh 70000 ms ago exceeds 60000 and triggers
     * a query. currentTypeCache is set before the thread starts, so calls made meanwhile see the
     * new type. When no refresh runs, action is never executed.
     */
    private void refreshCache(final int typePath, final CacheAction action) {
        final long elapsedTime = System.currentTimeMillis() - lastRefresh;

        if (typePath != currentTypeCache || getCachedList() == null || elapsedTime > TTL) {

            synchronized (DirectoryCache.class) {
                currentTypeCache = typePath;
            }

            new Thread(new Runnable() {
                public void run() {

                    // Runs off the main thread because the content resolver query does disk I/O.
                    final List<FileItem> results = queryFiles(typePath);
                    // The list and its type are stored together, so a query that finishes last
                    // leaves the type of the list it stored.
                    synchronized (DirectoryCache.class) {
                        setCachedList(results);
                        currentTypeCache = typePath;
                    }

                    // Posting to the main looper lets listeners update views directly.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            action.execute();
                        }
                    });

                }
            }).start();
        }
    }


    /**
     * Prepends to the shared cached list in place, so the new file appears first before any query.
     * It then asks the media scanner to index the path and, once the scan completes, refreshes
     * under typePath with no follow-up action.
     */
    private void addFileToCache(final int typePath, final FileItem fileItem) {

        final List<FileItem> originalList = getCachedList();
        if (originalList != null) {
            originalList.add(0, fileItem);
        }

        GalleryScanUtil.scanGallerySystem(context, fileItem.getPath(), new GalleryScanUtil.ScanGallerySystemListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {
                refreshCache(typePath, new CacheAction() {
                    @Override
                    public void execute() {
                        //No action on this point
                    }

                });
            }
        });
    }


    private void  setCachedList(List<FileItem> list) {
        // Stamps the time along with the store; the TTL is measured from this value.
        lastRefresh = System.currentTimeMillis();
        cache.put(ALL_PATH, list);
    }

    private List<FileItem> getCachedList() {
        return cache.get(ALL_PATH);
    }

    /**
     * Maps each row to a FileItem, marking video rows as VIDEO and every other media type as
     * IMAGE. A null cursor yields an empty list. The cursor is closed here.
     */
    private List<FileItem> readFileItems(Cursor cursor) {

        ArrayList<FileItem> result = new ArrayList<FileItem>();

        if(cursor == null)
            return result;

        while (cursor.moveToNext()) {
            String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
            int mediaType = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MEDIA_TYPE));
            MediaType type = MediaType.IMAGE;
            if (mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {
                type = MediaType.VIDEO;
            }
            result.add(new FileItem(path, type));
        }

        cursor.close();

        return result;
    }

    /**
     * Callers must put the path column first, because it is filtered and read, and the date column
     * third, because it sets the sort order.
     */
    private ArrayList<String> queryPaths(String[] projection, Uri uri){
        String selection = projection[0] + " NOT LIKE ?"; // Skip files whose path contains "Documents"
        String slashDocuments = "%Documents%";
        String[] selectionArgs = { slashDocuments};
        String sortOrder = projection[2] + " DESC";
        Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, sortOrder);
        ArrayList<String> result = new ArrayList<String>();
        while (cursor != null && cursor.moveToNext()) {
            String path = cursor.getString(cursor.getColumnIndexOrThrow(projection[0]));
            result.add(path);
        }
        if(cursor!=null) {
            cursor.close();
        }
        return result;
    }

    /**
     * MEDIA_SUPPORT_PATH matches image or video rows. Every other type, including IMAGE_PATH,
     * matches images only.
     */
    private String selectionForType(int typePath) {

        switch (typePath) {
        case MEDIA_SUPPORT_PATH:
            return MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE + " OR "
                    + MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
        default:
            return MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
        }

    }

    private interface CacheAction {
        void execute();
    }

    /**
     * Both callbacks arrive on the main thread.
     */
    public interface DirectoryCacheListener {
        void onLoadedLatestFile(FileItem item);
        void onLoadedList(List<FileItem> items);
    }

}
