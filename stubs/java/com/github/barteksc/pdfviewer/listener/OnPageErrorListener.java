/* Stands in for AndroidPdfViewer's OnPageErrorListener (com.github.barteksc.pdfviewer.listener): told why a page could not be drawn. */
package com.github.barteksc.pdfviewer.listener;

public interface OnPageErrorListener {
    void onPageError(int page, Throwable t);
}
