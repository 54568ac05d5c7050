/*
 * Extracts every entry of a zip archive into a destination folder using zip4j.
 */
package com.drabenex.preguntados.utils.compresion;

import net.lingala.zip4j.core.ZipFile;

import java.io.File;
import java.io.IOException;

public class Zipper {

    public void unzip(File zipFile, String destination) throws IOException {
        try {
            // Any failure from opening or extracting, checked or not, is caught below.
            new ZipFile(zipFile).extractAll(destination);
        } catch (Throwable thrown) {
            // The throw keyword only satisfies the compiler; sneakyThrow itself throws the
            // original throwable, so callers see it unwrapped even though unzip declares only
            // IOException.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable unchanged, including checked ones not declared by unzip
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
