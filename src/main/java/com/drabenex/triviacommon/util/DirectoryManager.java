/*
 * Builds File locations for new photos, videos, crops and project files, each named from a prefix,
 * a seconds timestamp or a given name, and an extension. The picture and video directories are
 * resolved when a file is requested and kept in fields. Each is an app-named folder under the
 * public Pictures or Movies directory when external storage is mounted, and otherwise the app's
 * internal files directory. Crop images always live in internal storage.
 */
package com.drabenex.triviacommon.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public class DirectoryManager {

	private static final String EXTENSION_VIDEO = ".mp4";
	private static final String EXTENSION = ".png";
	private static final String VIDEO_NAME = "VIDEO_";
	private static final String PHOTO_NAME = "IMG_";
	private static final String CROP_NAME = "CROP_";
	private static final String CROP_TEMP_NAME = "CROP_TEMP_";
	private static final String PROJECT_NAME = "PROJECT_";

	private Context mContext;

	private File mPictureDirectoryFile;
	private File mVideoDirectoryFile;

	private String mAppName;

	public DirectoryManager(Context context) {
		mContext = context;
		// The application label names the public subfolder.
		mAppName = context.getString(context.getApplicationInfo().labelRes);
	}

	/**
	 * Uses the given name when it is non-empty and the seconds timestamp otherwise. For example,
	 * the name "trip" with the video extension gives PROJECT_trip.mp4.
	 */
	private File buildProjectFile(String filename, File directoryFile, String extension) {
		String timestamp;
		if (TextUtils.isEmpty(filename)) {
			timestamp = timestampString();
		} else {
			timestamp = filename;
		}
		return new File(directoryFile, PROJECT_NAME + timestamp + extension);
	}

	private void updateVideoDirectory() {
		mVideoDirectoryFile = resolveDirectory(mVideoDirectoryFile, Environment.DIRECTORY_MOVIES);
	}

	private String timestampString() {
		// Counts seconds, not milliseconds, so two files of the same kind made within one second
		// get the same name.
		return Long.valueOf(System.currentTimeMillis() / 1000).toString();
	}

	public File getCropImageFile() throws IOException {
		// Uses a fixed name and creates an empty file if it is absent, so every call returns the
		// same file.
		File cropFile = new File(mContext.getFilesDir(), "CROP" + EXTENSION );
		if(!cropFile.exists()) {
			cropFile.createNewFile();
		}
		return cropFile;
	}

	public File getCropTempImageFile(String prefix) {
		return new File(mContext.getFilesDir(), CROP_NAME + prefix + EXTENSION);
	}

	public File getCropTempVideoFile() {
		updateVideoDirectory();
		String now = timestampString();
		return  new File(mVideoDirectoryFile, CROP_TEMP_NAME + now + EXTENSION_VIDEO);
	}

	public File getNewImageProjectFile() {
		updatePictureDirectory();
		return buildProjectFile(null, mPictureDirectoryFile, EXTENSION);
	}

	public File getNewPhotoFile() {
		updatePictureDirectory();
		String now = timestampString();
		return new File(mPictureDirectoryFile, PHOTO_NAME + now + EXTENSION);
	}

	public File getNewVideoFile() {
		updateVideoDirectory();
		String now = timestampString();
		return new File(mVideoDirectoryFile, VIDEO_NAME + now + EXTENSION_VIDEO);
	}

	public File getNewVideoProjectFile() {
		updateVideoDirectory();
		return buildProjectFile(null, mVideoDirectoryFile, EXTENSION_VIDEO);
	}

	public boolean isExternalStorageWritable() {
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			return true;
		}
		return false;
	}

	public File getNewImageProjectFile(String projectName) {
		updatePictureDirectory();
		return buildProjectFile(projectName, mPictureDirectoryFile, EXTENSION);
	}

	public File getNewVideoProjectFile(String projectName) {
		updateVideoDirectory();
		return buildProjectFile(projectName, mVideoDirectoryFile, EXTENSION_VIDEO);
	}

	private void updatePictureDirectory() {
		mPictureDirectoryFile = resolveDirectory(mPictureDirectoryFile, Environment.DIRECTORY_PICTURES);
	}

	/**
	 * Keeps an already resolved directory while storage stays mounted. Otherwise it tries the
	 * public type directory plus the app name; a false result from mkdirs is only logged, since
	 * mkdirs also returns false when the folder already exists. If the directory is still null or
	 * does not exist, it falls back to the internal files directory, and an existing cached
	 * directory is kept even when storage is unmounted.
	 */
	private File resolveDirectory(File directory, String directoryType) {
		if (directory == null || !isExternalStorageWritable()) {
			if (isExternalStorageWritable()) {
				directory = new File(Environment.getExternalStoragePublicDirectory(directoryType), mAppName);
				if (!directory.mkdirs()) {
					Log.e(DirectoryManager.class.getSimpleName(), "Directory not created");
				}
			}
			if (directory == null || !directory.exists()) {
				directory = mContext.getFilesDir();
			}
		}
		return directory;
	}
	
}
