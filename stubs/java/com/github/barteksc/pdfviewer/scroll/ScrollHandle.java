/* Stands in for AndroidPdfViewer's ScrollHandle (com.github.barteksc.pdfviewer.scroll): the type of the optional scroll handle; this viewer draws none. */
package com.github.barteksc.pdfviewer.scroll;

public interface ScrollHandle {
}
