/* Stands in for AndroidPdfViewer's OnPageScrollListener (com.github.barteksc.pdfviewer.listener): told the page and the offset (0..1) in the document while moving. */
package com.github.barteksc.pdfviewer.listener;

public interface OnPageScrollListener {
    void onPageScrolled(int page, float positionOffset);
}
