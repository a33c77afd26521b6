/* Stands in for AndroidPdfViewer's OnTapListener (com.github.barteksc.pdfviewer.listener): told of a single tap; true when it is handled. */
package com.github.barteksc.pdfviewer.listener;

import android.view.MotionEvent;

public interface OnTapListener {
    boolean onTap(MotionEvent e);
}
