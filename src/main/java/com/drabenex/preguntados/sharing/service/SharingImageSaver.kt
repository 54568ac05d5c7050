/*
 * Writes a bitmap as a PNG into a "share" folder under the app's external pictures directory and
 * returns the file path, or null if anything fails. save finds or creates the folder, then
 * saveBitmapSafely empties it and writes a new file, with exceptions turned into null.
 */
package com.drabenex.preguntados.sharing.service

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import com.drabenex.preguntados.sharing.R
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

internal open class SharingImageSaver {

    fun saveBitmapSafely(bitmap: Bitmap, shareDir: File, context: Context): File? =
        tryAndReturnNullAsFallback { writeBitmapToFile(bitmap, shareDir, context) }


    private fun writeBitmapToFile(bitmap: Bitmap, dir: File, context: Context): File {
        // Removes earlier shared images before writing; if listFiles returns null, this step is
        // skipped.
        clearFiles(dir)
        val file =
            File(dir, "${context.getString(R.string.app_name)}${System.nanoTime()}.png")
        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        FileOutputStream(file).use { out ->
            file.createNewFile()
            out.write(stream.toByteArray())
            stream.close()
            out.close()
        }
        return file
    }

    private fun clearFiles(dir: File) {
        dir.listFiles()?.forEach { it.delete() }
    }

    private fun getShareDirectory(context: Context): File? =
        context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.let {
            File(it.absolutePath + "/share").takeNotIf(::ensureDirectory)
        }

    /**
     * True only when the folder is absent and mkdirs fails, so takeNotIf turns the folder into
     * null; an existing folder is kept.
     */
    private fun ensureDirectory(dir: File): Boolean = dir.isMissing() && dir.makeDirsFailed()

    private fun File.isMissing(): Boolean = !exists()

    private fun File.makeDirsFailed(): Boolean = !mkdirs()

    fun save(bitmap: Bitmap, context: Context): String? {
        return getShareDirectory(context)
            ?.let { directory -> saveBitmapSafely(bitmap, directory, context) }
            ?.let { file -> file.path }
    }

    /**
     * Catches Exception only, so Errors still propagate.
     */
    private fun <T> tryAndReturnNullAsFallback(function: () -> T) =
        try {
            function()
        } catch (exception: Exception) {
            null
        }

    private fun <T> T.takeNotIf(predicate: (T) -> Boolean): T? = takeIf { !predicate(it) }
}
