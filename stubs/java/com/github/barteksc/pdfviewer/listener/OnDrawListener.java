/* Stands in for AndroidPdfViewer's OnDrawListener (com.github.barteksc.pdfviewer.listener): lets the app draw over the page shown. */
package com.github.barteksc.pdfviewer.listener;

import android.graphics.Canvas;

public interface OnDrawListener {
    void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage);
}
