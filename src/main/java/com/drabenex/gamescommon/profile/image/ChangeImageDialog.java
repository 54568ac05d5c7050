/*
 * Shows a list dialog of image sources and turns the user's choice into a local JPEG file for a
 * listener. The sources are installed apps that handle an image pick intent and, if enabled,
 * camera apps. buildDialog builds the rows and the AlertDialog, show fixes the cache file paths
 * and displays it, and a click goes through handleItem to a picker or camera activity started from
 * the fragment. The fragment's activity results must then be passed to onActivityResult, which
 * copies a picked image into timestampedPhotoFile or takes the camera's file, then hands the file
 * to the listener or to the crop hooks. The timestamp that names the file is saved in shared
 * preferences so a fresh instance can rebuild the same path.
 */
package com.drabenex.gamescommon.profile.image;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import android.util.Log;

import com.drabenex.gamescommon.R;
import com.drabenex.utils.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Implements the permission-result callback so a granted storage request can resume the pick that
 * asked for it.
 */
public class ChangeImageDialog implements ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Request codes for startActivityForResult; onActivityResult switches on them, so they must
     * stay distinct from each other.
     */
    public static final int REQUEST_CODE_TAKE_PICTURE = 0x210;

    public static final int REQUEST_CODE_CROP_IMAGE = 0x310;

    public static final int REQUEST_CODE_GALLERY = 0x110;

    /**
     * Name of tempPhotoFile, which carries no timestamp, so every show points it at the same cache
     * file.
     */
    public static final String TEMP_BASE64_PHOTO_FILE_NAME = "temp_photo";

    /**
     * Prefix of timestampedPhotoFile; the timestamp and FORMAT_FILE follow it.
     */
    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo_";

    public static final String FORMAT_FILE = ".jpg";

    /**
     * Target for a copied pick and for the camera's output; set by createTempFiles or
     * restoreTempFiles and null before either runs.
     */
    protected File timestampedPhotoFile;

    protected File tempPhotoFile;

    protected Fragment fragment;

    protected ChangeImageDialog$OnChangeImageFinishListener listener;

    /**
     * cropImage chooses between handing the file straight to the listener and calling startCrop;
     * showCameraOption decides whether camera apps are listed.
     */
    protected boolean cropImage = false;
    protected boolean showCameraOption = true;

    private AlertDialog dialog;

    /**
     * The last clicked item, kept so a permission grant that arrives later can start the same
     * picker.
     */
    private ChangeImageDialog$ListItem selectedItem;

    /**
     * Outcome of the last copyPickedImage; onActivityResult delivers a gallery result only when it
     * is true.
     */
    private boolean pickedImageCopied;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Nothing to resume if no item has gone through handleItem.
        if(selectedItem == null){
            return;
        }

        // 0 is the request code requestStoragePermission uses; only a granted first result starts
        // the picker, and an empty result array does nothing.
        if (requestCode == 0) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) startPickerActivity(selectedItem.context, selectedItem.packageClassName);
        }
    }

    /**
     * Goes through the three-argument overload, so a subclass override of that overload also runs
     * on this path.
     */
    public void buildDialog(final Fragment fragment, final ChangeImageDialog$OnChangeImageFinishListener listener) {
        buildDialog(fragment, listener, false);
    }

    public void buildDialog(final Fragment fragment, final ChangeImageDialog$OnChangeImageFinishListener listener, final boolean isBeta) {
        buildDialog(fragment, listener, false, true);
    }

    /**
     * Creates the dialog without showing it; show must come after this, since it uses dialog.
     */
    public void buildDialog(final Fragment fragment, final ChangeImageDialog$OnChangeImageFinishListener listener, final boolean isBeta, final boolean showCameraOption) {
        this.fragment = fragment;
        this.listener = listener;
        // Stored before buildItems runs, because buildItems reads it.
        this.showCameraOption = showCameraOption;
        final List<ChangeImageDialog$ListItem> items = buildItems(fragment.getActivity());
        final ListItemAdapter adapter = new ListItemAdapter(this, fragment.getActivity(), android.R.layout.select_dialog_item, android.R.id.text1, items);
        final AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface di) {
            }
        });
        // The adapter and this click handler share one items list, so position i is the item that
        // row displays.
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int i) {
                di.dismiss();
                handleItem(items.get(i));
            }
        });
        dialog = builder.create();
    }

    protected List<ChangeImageDialog$ListItem> buildItems(final Context context) {
        // add apps in list
        final Intent galleryIntent = new Intent(Intent.ACTION_PICK);
        galleryIntent.setType("image/*");
        final PackageManager packageManager = context.getPackageManager();
        final List<ResolveInfo> apps = packageManager.queryIntentActivities(galleryIntent, 0);
        final List<ChangeImageDialog$ListItem> items = new ArrayList<>();
        for (final ResolveInfo app : apps) {
            items.add(new ChangeImageDialog$ListItem(this, ChangeImageDialog$PickImageType.APP,
                    app.loadLabel(packageManager).toString(), app.loadIcon(packageManager), app.activityInfo.packageName,
                    app.activityInfo.name));
        }

        if (showCameraOption) {
            // add camera in list
            final Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // MATCH_DEFAULT_ONLY limits camera matches to activities that accept implicit intents
            // in the default category.
            final List<ResolveInfo> cameraApps = packageManager.queryIntentActivities(cameraIntent,
                    PackageManager.MATCH_DEFAULT_ONLY);
            for (final ResolveInfo cameraApp : cameraApps) {
                items.add(new ChangeImageDialog$ListItem(this, ChangeImageDialog$PickImageType.CAMERA, cameraApp.loadLabel(
                        packageManager).toString(), cameraApp.loadIcon(packageManager), cameraApp.activityInfo.packageName,
                        cameraApp.activityInfo.name));
            }
        }

        return items;
    }

    /**
     * Records the item before branching, because pickFromApp may end in a permission request whose
     * answer arrives later in onRequestPermissionsResult.
     */
    protected void handleItem(final ChangeImageDialog$ListItem item) {
        selectedItem = item;
        switch (item.type) {
        case APP:
            pickFromApp(item);
            break;
        case CAMERA:
            launchCamera();
            break;
        default:
            break;
        }
    }

    /**
     * Before Android M, or once READ_EXTERNAL_STORAGE is granted, the picker starts at once.
     * Otherwise the fragment either explains first or asks straight away, and a grant resumes the
     * pick through onRequestPermissionsResult.
     */
    private void pickFromApp(final ChangeImageDialog$ListItem item) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
            if(fragment.shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)){
                showPermissionRationale();

            }else{
                requestStoragePermission();
            }

        }else{
            startPickerActivity(item.context, item.packageClassName);
        }
    }

    /**
     * The positive button asks for the permission; the negative button only closes the box, so the
     * pick is dropped.
     */
    private void showPermissionRationale() {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
        builder.setMessage(R.string.request_access_gallery);
        builder.setPositiveButton(fragment.getString(R.string.accept).toUpperCase(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestStoragePermission();
            }
        });
        builder.setNegativeButton(fragment.getString(R.string.cancel).toUpperCase(), null);
        builder.show();
    }

    private void requestStoragePermission() {
        // Asked through the fragment, so the answer comes back to the fragment with request code
        // 0.
        fragment.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
    }

    /**
     * Fixes the file paths before the dialog appears, so any result that comes back later has a
     * target file.
     */
    public void show() {
        createTempFiles(dialog.getContext());
        dialog.show();
        Log.i(ChangeImageProfileDialog.class.getSimpleName(), timestampedPhotoFile.getPath());
    }

    /**
     * Saves the timestamp in shared preferences named after this class before building the paths,
     * so restoreTempFiles can rebuild the same timestampedPhotoFile. Both files go to the external
     * cache when external storage is mounted, else to the internal cache, named temp_photo_ plus
     * the 14-digit timestamp plus .jpg, and temp_photo.jpg.
     */
    private void createTempFiles(final Context context) {
        final String state = Environment.getExternalStorageState();
        String timestamp = new SimpleDateFormat("yyyyMMddhhmmss", Locale.getDefault()).format(new Date());
        context.getSharedPreferences(ChangeImageDialog.class.getName(), Context.MODE_PRIVATE).edit()
            .putString("timestamp", timestamp).apply();

        if (Environment.MEDIA_MOUNTED.equals(state)) {
            timestampedPhotoFile = new File(context.getExternalCacheDir(), TEMP_PHOTO_FILE_NAME + timestamp + FORMAT_FILE);
            tempPhotoFile = new File(context.getExternalCacheDir(), TEMP_BASE64_PHOTO_FILE_NAME + FORMAT_FILE);
        } else {
            timestampedPhotoFile = new File(context.getCacheDir(), TEMP_PHOTO_FILE_NAME + timestamp + FORMAT_FILE);
            tempPhotoFile = new File(context.getCacheDir(), TEMP_BASE64_PHOTO_FILE_NAME + FORMAT_FILE);
        }
    }

    /**
     * Mirrors createTempFiles but reads the saved timestamp instead of making a new one; the
     * mounted check runs again, so the rebuilt path lands in the same cache only while the storage
     * state is unchanged.
     */
    private void restoreTempFiles(final Context context) {
        final String state = Environment.getExternalStorageState();
        String timestamp = context.getSharedPreferences(ChangeImageDialog.class.getName(), Context.MODE_PRIVATE)
                .getString("timestamp", "");

        if (Environment.MEDIA_MOUNTED.equals(state)) {
            timestampedPhotoFile = new File(context.getExternalCacheDir(), TEMP_PHOTO_FILE_NAME + timestamp + FORMAT_FILE);
            tempPhotoFile = new File(context.getExternalCacheDir(), TEMP_BASE64_PHOTO_FILE_NAME + FORMAT_FILE);
        } else {
            timestampedPhotoFile = new File(context.getCacheDir(), TEMP_PHOTO_FILE_NAME + timestamp + FORMAT_FILE);
            tempPhotoFile = new File(context.getCacheDir(), TEMP_BASE64_PHOTO_FILE_NAME + FORMAT_FILE);
        }
    }

    /**
     * Starts an image-capture activity that writes its photo to the URI given in EXTRA_OUTPUT; the
     * result returns under REQUEST_CODE_TAKE_PICTURE and is handled by deliverCameraResult.
     */
    protected void launchCamera() {
        final Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        try {
            final String state = Environment.getExternalStorageState();
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                // When storage is mounted, the camera writes to timestampedPhotoFile through the
                // camera file provider (res/xml/camera_photo_paths). Otherwise it writes through
                // InternalStorageContentProvider into temp_photo_ in the app's files dir.
                imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(fragment.getActivity(),
                        fragment.getActivity().getPackageName() + ".camerafileprovider", timestampedPhotoFile));
            }
            else {
                imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, InternalStorageContentProvider.CONTENT_URI);
            }
            imageCaptureIntent.putExtra("return-data", true);

            fragment.startActivityForResult(imageCaptureIntent, REQUEST_CODE_TAKE_PICTURE);
        }
        catch (final ActivityNotFoundException e) {
            // Si no tiene cámara, no manejamos el caso. :)
        }
    }

    /**
     * Sets the explicit component so the app the user chose handles the request, with no system
     * chooser in between.
     */
    protected void startPickerActivity(final String packageName, final String className) {
        final Intent i = new Intent(Intent.ACTION_PICK);
        i.setType("image/*");
        i.setClassName(packageName, className);
        fragment.startActivityForResult(i, REQUEST_CODE_GALLERY);
    }

    /**
     * Copies the content behind the result's data URI into timestampedPhotoFile. The flag is
     * cleared first so a failed copy never reuses an earlier success. Both streams are closed in
     * finally blocks, output before input, even when copying throws; file and I/O errors are
     * logged and leave the flag false.
     */
    protected void copyPickedImage(final Intent imageReturnedIntent) {

        // Null when show has not run on this instance, so the path is rebuilt from the saved
        // timestamp.
        if(timestampedPhotoFile == null){
            restoreTempFiles(fragment.getActivity());
        }
        pickedImageCopied = false;
        try {
            Log.d("URI-UPLAOD PIC", imageReturnedIntent.getData().getPath());
            final InputStream imageStream = fragment.getActivity().getContentResolver()
                .openInputStream(imageReturnedIntent.getData());
            try {
                final FileOutputStream fileOutputStream = new FileOutputStream(timestampedPhotoFile);
                try {
                    copyStream(imageStream, fileOutputStream);
                } finally {
                    fileOutputStream.close();
                }
            } finally {
                imageStream.close();
            }
            pickedImageCopied = true;
        }
        catch (final FileNotFoundException e) {
            Logger.e(ChangeImageDialog.class.getName(), "No se obtuvo un file", e);
            e.printStackTrace();
        }
        catch (final IOException e) {
            Logger.e(ChangeImageDialog.class.getName(), "No se pudo guardar los datos en el archivo", e);
            e.printStackTrace();
        }
    }

    /**
     * Cancelled or failed results are ignored for every request code. A gallery result is
     * delivered only after a successful copy, while a camera result is taken as already written to
     * the output file.
     */
    public void onActivityResult(int requestCode, final int resultCode, final Intent imageData) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
        case REQUEST_CODE_GALLERY:
            copyPickedImage(imageData);
            if (pickedImageCopied) {
                deliverGalleryResult();
            }
            break;
        case REQUEST_CODE_TAKE_PICTURE:
            deliverCameraResult();
            break;
        case REQUEST_CODE_CROP_IMAGE:
            onCropResult();
            break;
        }
    }

    /**
     * Hook for the crop request's result; empty here, so a crop result has no effect unless a
     * subclass overrides it.
     */
    protected void onCropResult() {

    }

    protected void deliverGalleryResult() {
        if (cropImage) {
            startCrop();
        }
        else {
            listener.onImageRecived(timestampedPhotoFile);
        }
    }

    protected void deliverCameraResult() {
        if (cropImage) {
            startCrop();
        }
        else {
            listener.onImageRecived(timestampedPhotoFile);
        }
    }

    protected void startCrop() {

    }

    /**
     * Reads up to 1024 bytes at a time and writes only the count read, until read returns -1; a
     * 2500-byte stream gives writes of 1024, 1024 and 452 bytes. Neither stream is closed here.
     */
    public static void copyStream(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    public boolean isCropImage() {
        return cropImage;
    }

    public void setCropImage(boolean cropImage) {
        this.cropImage = cropImage;
    }
}
