/*
 * Carries one saved reading position, a PDF URL with its page number; UtilDao builds these from
 * PDFInfo rows, and Serializable lets them go through Java serialization.
 */
package com.artifex.mupdf.DBPdf;

import java.io.Serializable;

public class PDFPositionBean implements Serializable {

    private String pdfUrl;
    private int page;

    public PDFPositionBean(String pdfUrl, int page) {
        this.pdfUrl = pdfUrl;
        this.page = page;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
