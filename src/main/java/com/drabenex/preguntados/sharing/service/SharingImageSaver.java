/*
 * Writes a bitmap as a PNG into a "share" folder under the app's external pictures directory and
 * returns its path. It returns null when that storage is unavailable, the folder can't be made, or
 * writing fails. Each save first deletes every file already in the folder, so only the latest
 * image remains. The file is named after the app_name string plus System.nanoTime().
 */
package com.drabenex.preguntados.sharing.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.drabenex.preguntados.sharing.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SharingImageSaver {
   public final String save(Bitmap bitmap, Context context) {
      File shareFile = this.getShareDirectory(context);
      String path = null;
      if (shareFile != null) {
         File savedFile = this.trySaveBitmap(bitmap, shareFile, context);
         if (savedFile != null) {
            path = savedFile.getPath();
         }
      }

      return path;
   }

   private final File getShareDirectory(Context context) {
      // getExternalFilesDir returns null when shared storage is not available, which makes save
      // return null.
      File externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
      File shareFile = null;
      if (externalFilesDir != null) {
         File directory = new File(externalFilesDir.getAbsolutePath() + "/share");
         // The directory is used when it already exists or mkdirs succeeds.
         if (!this.ensureDirectoryExists(directory)) {
            shareFile = directory;
         }
      }

      return shareFile;
   }

   // Returns true when the directory is missing and could not be created.
   private final boolean ensureDirectoryExists(File shareFile) {
      return this.doesNotExist(shareFile) && this.tryCreateDirectory(shareFile);
   }

   private final boolean doesNotExist(File shareFile) {
      return !shareFile.exists();
   }

   // Returns true when the directory could not be created.
   private final boolean tryCreateDirectory(File shareFile) {
      return !shareFile.mkdirs();
   }

   /**
    * Any exception from compressing or writing is swallowed and reported as a null file.
    */
   private final File trySaveBitmap(Bitmap bitmap, File shareFile, Context context) {
      File shareImageFile = null;
      try {
         shareImageFile = this.saveBitmap(bitmap, shareFile, context);
      } catch (Exception e) {
      }

      return shareImageFile;
   }

   private final File saveBitmap(Bitmap bitmap, File shareFile, Context context) throws IOException {
      // Clearing happens before the new file is written, so an image from an earlier share is gone
      // once the next one is saved.
      this.clearDirectory(shareFile);
      String fileName = context.getString(R.string.app_name);
      // For example, app name "Trivia" gives a name like "Trivia123456789.png", where the nanoTime
      // suffix keeps names distinct between saves.
      File shareImageFile = new File(shareFile, fileName + System.nanoTime() + ".png");
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      // Quality 100 is ignored for the lossless PNG format; the whole image is buffered in memory
      // before being written.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
      try (FileOutputStream fileOutputStream = new FileOutputStream(shareImageFile)) {
         shareImageFile.createNewFile();
         fileOutputStream.write(bos.toByteArray());
         bos.close();
         fileOutputStream.close();
         return shareImageFile;
      } catch (Exception e) {
         throw e;
      }
   }

   private final void clearDirectory(File shareFile) {
      // listFiles returns null if the path is not a readable directory, and then nothing is
      // deleted; subdirectories that are not empty are not removed.
      File[] shareDirectoryFiles = shareFile.listFiles();
      if (shareDirectoryFiles != null) {
         for (File fileToDelete : shareDirectoryFiles) {
            fileToDelete.delete();
         }
      }

   }
}
