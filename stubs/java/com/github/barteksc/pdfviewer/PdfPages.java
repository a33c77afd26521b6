/*
 * Part of the stand-in for AndroidPdfViewer (com.github.barteksc.pdfviewer): reads the page count
 * and the first page's size out of the PDF's own objects, for where the framework's PdfRenderer
 * does not work (its pages are then drawn as blank sheets).
 */
package com.github.barteksc.pdfviewer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Counts the /Type /Page objects in the file and in every stream that inflates. When it finds
 * none, it takes the largest /Count of a /Pages object instead. The size comes from the first
 * /MediaBox found, or 595 by 842 when there is none.
 */
final class PdfPages {

    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private static final Pattern COUNT = Pattern.compile("/Type\\s*/Pages\\b[^>]*?/Count\\s+(\\d+)|/Count\\s+(\\d+)[^>]*?/Type\\s*/Pages\\b");
    private static final Pattern MEDIA_BOX = Pattern.compile("/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s*\\]");
    private static final Pattern STREAM = Pattern.compile("stream\\r?\\n");

    final int pageCount;
    final float pageWidth;
    final float pageHeight;

    private PdfPages(int pageCount, float pageWidth, float pageHeight) {
        this.pageCount = pageCount;
        this.pageWidth = pageWidth;
        this.pageHeight = pageHeight;
    }

    static PdfPages read(byte[] pdf) throws IOException {
        String text = new String(pdf, StandardCharsets.ISO_8859_1);
        int header = text.indexOf("%PDF-");
        if (header < 0 || header > 1024) {
            throw new IOException("not a PDF document");
        }
        // objects may sit in compressed object streams: look into every deflated stream as well
        StringBuilder all = new StringBuilder(text);
        Matcher stream = STREAM.matcher(text);
        while (stream.find()) {
            int end = text.indexOf("endstream", stream.end());
            if (end < 0) {
                break;
            }
            String inflated = inflate(pdf, stream.end(), end - stream.end());
            if (inflated != null) {
                all.append('\n').append(inflated);
            }
        }
        int pages = 0;
        Matcher page = PAGE.matcher(all);
        while (page.find()) {
            pages++;
        }
        if (pages == 0) {
            Matcher count = COUNT.matcher(all);
            while (count.find()) {
                String n = count.group(1) != null ? count.group(1) : count.group(2);
                pages = Math.max(pages, Integer.parseInt(n));
            }
        }
        if (pages == 0) {
            throw new IOException("the PDF document has no pages");
        }
        float width = 595;
        float height = 842;
        Matcher box = MEDIA_BOX.matcher(all);
        if (box.find()) {
            width = Math.abs(Float.parseFloat(box.group(3)) - Float.parseFloat(box.group(1)));
            height = Math.abs(Float.parseFloat(box.group(4)) - Float.parseFloat(box.group(2)));
        }
        return new PdfPages(pages, width, height);
    }

    private static String inflate(byte[] data, int offset, int length) {
        Inflater inflater = new Inflater();
        try {
            inflater.setInput(data, offset, length);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            while (!inflater.finished()) {
                int n = inflater.inflate(buffer);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    break;
                }
                out.write(buffer, 0, n);
            }
            return out.size() == 0 ? null : new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
        } catch (DataFormatException e) {
            return null; // not deflated (an image, a font): nothing to read in it
        } finally {
            inflater.end();
        }
    }
}
