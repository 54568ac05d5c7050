package com.drabenex.preguntados.utils.compresion;

import h.a.a.a.b_2;

import java.io.File;
import java.io.IOException;

public class Zipper {

    public void unzip(File zipFile, String destination) throws IOException {
        try {
            new b_2(zipFile).a(destination);
        } catch (Throwable thrown) {
            // sneakyThrow never returns, so this throw is never reached. Checked exceptions escape
            // unchanged, not wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable unchanged, including checked ones not declared by unzip
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
