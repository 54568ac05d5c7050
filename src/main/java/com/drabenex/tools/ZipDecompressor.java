/*
 * Extracts each entry of a zip archive into a target directory and returns the entry names in
 * archive order. Both constructors fix the target directory and create it at once. unzip then
 * streams the archive entry by entry: it rejects any name whose canonical path falls outside the
 * target, creates parent folders and copies file bytes through a 2048-byte buffer. Entry names are
 * appended to location by plain concatenation, so location needs a trailing separator.
 */
package com.drabenex.tools;

import com.drabenex.utils.Logger;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipDecompressor {

    private String zipFile;
    private String location;

    public ZipDecompressor(String zipFile) {
        this.zipFile = zipFile;
        // The target is the archive's own folder with the trailing slash kept, so
        // "/sdcard/app/data.zip" gives "/sdcard/app/". A path with no slash gives "", which is the
        // working directory.
        location = zipFile.substring(0, zipFile.lastIndexOf("/") + 1);
        createDirectory("");
    }

    public ZipDecompressor(String zipFile, String location) {
        this.zipFile = zipFile;
        this.location = location;
        createDirectory("");
    }

    private void createDirectory(String dir) {
        File f = new File(location + dir);
        if (!f.isDirectory()) {
            f.mkdirs();
        }
    }

    private void checkEntryInLocation(String name) throws IOException {
        // Appending "." and taking the parent resolves location whether or not it ends in a slash.
        // With location "/out/" and name "../x", the target becomes "/x", which lacks the "/out/"
        // prefix and throws. The added separator stops "/outer" from passing as inside "/out".
        File base = new File(location + ".").getAbsoluteFile().getParentFile().getCanonicalFile();
        File target = new File(location + name).getCanonicalFile();
        String basePath = base.getPath();
        if (!basePath.endsWith(File.separator)) {
            basePath += File.separator;
        }
        if (!target.equals(base) && !target.getPath().startsWith(basePath)) {
            throw new IOException("Zip entry is outside of the target directory: " + name);
        }
    }

    public ArrayList<String> unzip() throws IOException {

        FileInputStream fin = null;

        ArrayList<String> fileListName = new ArrayList<String>();
        fin = new FileInputStream(zipFile);
        ZipInputStream zin = new ZipInputStream(fin);
        ZipEntry ze = null;
        try {
        while ((ze = zin.getNextEntry()) != null) {
            Logger.i("ZipDecompressor", "Unzipping " + ze.getName());
            try {
                checkEntryInLocation(ze.getName());
            } catch (IOException e) {
                zin.close();
                fin.close();
                throw e;
            }
            fileListName.add(ze.getName());

            if (ze.isDirectory()) {
                createDirectory(ze.getName());
            } else {
                // Parent folders are made first because an archive need not list directory
                // entries. A top-level name has no slash, which yields "" and recreates only
                // location.
                createDirectory(ze.getName().substring(0, ze.getName().lastIndexOf("/") + 1));
                int size;
                byte[] buffer = new byte[2048];

                FileOutputStream fout = new FileOutputStream(location + ze.getName());
                BufferedOutputStream bufferOut = new BufferedOutputStream(fout, buffer.length);

                try {
                    while ((size = zin.read(buffer, 0, buffer.length)) != -1) {
                        bufferOut.write(buffer, 0, size);
                    }
                    bufferOut.flush();
                } finally {
                    bufferOut.close();
                }
            }

        }
        } finally {
            zin.close();
            fin.close();
        }

        return fileListName;

    }

}
