/* Stands in for AndroidPdfViewer's OnRenderListener (com.github.barteksc.pdfviewer.listener): told when the first page is first drawn. */
package com.github.barteksc.pdfviewer.listener;

public interface OnRenderListener {
    void onInitiallyRendered(int nbPages, float pageWidth, float pageHeight);
}
