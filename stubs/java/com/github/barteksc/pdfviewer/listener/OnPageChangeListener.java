/* Stands in for AndroidPdfViewer's OnPageChangeListener (com.github.barteksc.pdfviewer.listener): told each page moved to (from 0). */
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
