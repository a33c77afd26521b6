/* Stands in for AndroidPdfViewer's OnErrorListener (com.github.barteksc.pdfviewer.listener): told why a document could not be opened. */
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {
    void onError(Throwable t);
}
