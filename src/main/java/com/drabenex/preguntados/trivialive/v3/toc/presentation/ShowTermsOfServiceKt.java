/*
 * Holds a document-viewer address prefix that ends in url=, so the document's own address goes
 * last.
 */
package com.drabenex.preguntados.trivialive.v3.toc.presentation;

public final class ShowTermsOfServiceKt {

    private static final String GOOGLE_DOCS_PDF_VIEWER = "http://docs.google.com/gview?embedded=true&url=";

}
