/*
 * Stands in for AndroidPdfViewer's PDFView (com.github.barteksc.pdfviewer): a view that opens a
 * PDF from a file, a stream or bytes, shows one page at a time (swiped to the next or previous),
 * starts at the default page and calls the listeners the app sets. Pages are drawn with the
 * framework's PdfRenderer where it works, else as blank sheets with their page number.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.pdf.PdfRenderer;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.github.barteksc.pdfviewer.listener.OnTapListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Builds a Configurator through fromFile, fromStream or fromBytes; its load() reads the bytes and
 * counts the pages with PdfPages on a worker thread, then posts opened() to the main thread.
 * There, only a result whose generation still matches loadGeneration is used, so a newer load, or
 * detaching the view, drops any that is still pending. opened() closes the previous document and
 * opens PdfRenderer on the file, writing a temporary copy first for streams and bytes. It then
 * calls onLoad and jumps to the default page, and onDraw draws that page and then the draw
 * listeners. Unlike the library, this view has no zoom: a fling moves exactly one page.
 */
public class PDFView extends View {

    private static final String TAG = "PDFView";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestures;

    private Configurator config;
    private int loadGeneration;
    private int pageCount;
    private int currentPage;
    private float pageWidth;
    private float pageHeight;
    private boolean rendered;

    private PdfRenderer renderer;
    private ParcelFileDescriptor rendererFd;
    private File tempFile;
    private Bitmap pageBitmap;
    private int pageBitmapIndex = -1;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new Gestures());
        setBackgroundColor(Color.LTGRAY);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file, null, null);
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(null, stream, null);
    }

    public Configurator fromBytes(byte[] bytes) {
        return new Configurator(null, null, bytes);
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /** Shows the page (from 0, kept within the document) and tells the page-change listener. */
    public void jumpTo(int page) {
        if (pageCount == 0) {
            return;
        }
        int target = Math.max(0, Math.min(page, pageCount - 1));
        boolean changed = target != currentPage || !rendered;
        currentPage = target;
        if (config != null && config.onPageScroll != null) {
            // Called once per jump with the page's place in the document, not repeatedly while a
            // scroll is under way as in the library.
            config.onPageScroll.onPageScrolled(currentPage, pageCount > 1 ? (float) currentPage / (pageCount - 1) : 0f);
        }
        if (changed && config != null && config.onPageChange != null) {
            config.onPageChange.onPageChanged(currentPage, pageCount);
        }
        invalidate();
    }

    /** Reads the source on a worker thread; the listeners are called on the main thread. */
    private void load(final Configurator configurator) {
        final int generation;
        synchronized (this) {
            generation = ++loadGeneration;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    byte[] bytes = configurator.readAll();
                    final PdfPages pages = PdfPages.read(bytes);
                    final File file = configurator.file != null ? configurator.file : writeTemp(bytes);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (generation == loadGeneration) {
                                opened(configurator, pages, file);
                            }
                        }
                    });
                } catch (final IOException | RuntimeException e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (generation != loadGeneration) {
                                return;
                            }
                            if (configurator.onError != null) {
                                configurator.onError.onError(e);
                            } else {
                                Log.e(TAG, "cannot open the document", e);
                            }
                        }
                    });
                }
            }
        }, "PDFView-load").start();
    }

    private File writeTemp(byte[] bytes) throws IOException {
        File file = File.createTempFile("pdfview", ".pdf", getContext().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    private void opened(Configurator configurator, PdfPages pages, File file) {
        closeDocument();
        config = configurator;
        if (configurator.file == null) {
            tempFile = file;
        }
        pageCount = pages.pageCount;
        pageWidth = pages.pageWidth;
        pageHeight = pages.pageHeight;
        openRenderer(file);
        paint.setFilterBitmap(configurator.antialiasing);
        currentPage = -1;
        rendered = false;
        if (configurator.onLoad != null) {
            configurator.onLoad.loadComplete(pageCount);
        }
        jumpTo(configurator.defaultPage);
    }

    private void openRenderer(File file) {
        try {
            rendererFd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(rendererFd);
            if (renderer.getPageCount() > 0) {
                pageCount = renderer.getPageCount();
            }
        } catch (IOException | RuntimeException | LinkageError e) {
            // the framework cannot render here: pages are drawn as sheets
            Log.w(TAG, "pages are not rendered: " + e);
            closeRenderer();
        }
    }

    private Bitmap pageBitmap(int page) {
        if (renderer == null || getWidth() == 0) {
            return null;
        }
        if (pageBitmapIndex == page && pageBitmap != null && pageBitmap.getWidth() == getWidth()) {
            return pageBitmap;
        }
        try (PdfRenderer.Page pdfPage = renderer.openPage(page)) {
            int width = getWidth();
            int height = Math.max(1, Math.round((float) width * pdfPage.getHeight() / pdfPage.getWidth()));
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            pdfPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            pageBitmap = bitmap;
            pageBitmapIndex = page;
            return bitmap;
        } catch (RuntimeException | LinkageError e) {
            if (config != null && config.onPageError != null) {
                config.onPageError.onPageError(page, e);
            }
            closeRenderer();
            return null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageCount == 0 || currentPage < 0 || getWidth() == 0) {
            return;
        }
        float spacing = config == null ? 0 : config.spacing * getResources().getDisplayMetrics().density;
        float width = getWidth() - 2 * spacing;
        float height = width * pageHeight / pageWidth;
        RectF sheet = new RectF(spacing, spacing, spacing + width, spacing + height);
        Bitmap bitmap = pageBitmap(currentPage);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), sheet, paint);
        } else {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            canvas.drawRect(sheet, paint);
            paint.setColor(Color.DKGRAY);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(16 * getResources().getDisplayMetrics().density);
            canvas.drawText((currentPage + 1) + " / " + pageCount, sheet.centerX(), sheet.centerY(), paint);
        }
        int save = canvas.save();
        canvas.translate(sheet.left, sheet.top);
        if (config != null && config.onDraw != null) {
            config.onDraw.onLayerDrawn(canvas, width, height, currentPage);
        }
        if (config != null && config.onDrawAll != null) {
            config.onDrawAll.onLayerDrawn(canvas, width, height, currentPage);
        }
        canvas.restoreToCount(save);
        if (!rendered) {
            rendered = true;
            if (config != null && config.onRender != null) {
                config.onRender.onInitiallyRendered(pageCount, width, height);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        synchronized (this) {
            loadGeneration++;
        }
        closeDocument();
    }

    private void closeDocument() {
        closeRenderer();
        if (tempFile != null) {
            tempFile.delete();
            tempFile = null;
        }
        pageCount = 0;
    }

    private void closeRenderer() {
        if (renderer != null) {
            try {
                renderer.close();
            } catch (RuntimeException | LinkageError ignored) {
            }
            renderer = null;
        }
        if (rendererFd != null) {
            try {
                rendererFd.close();
            } catch (IOException ignored) {
            }
            rendererFd = null;
        }
        pageBitmap = null;
        pageBitmapIndex = -1;
    }

    private class Gestures extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return config != null && config.onTap != null && config.onTap.onTap(e);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (config == null || !config.enableSwipe || pageCount == 0) {
                return false;
            }
            float velocity = config.swipeHorizontal ? velocityX : velocityY;
            if (Math.abs(velocity) < Math.abs(config.swipeHorizontal ? velocityY : velocityX)) {
                return false;
            }
            jumpTo(velocity < 0 ? currentPage + 1 : currentPage - 1);
            return true;
        }
    }

    /** What to open and how; load() opens it. */
    public class Configurator {

        private final File file;
        private final InputStream stream;
        private final byte[] bytes;

        private int defaultPage;
        private boolean enableSwipe = true;
        private boolean swipeHorizontal;
        private boolean enableDoubletap = true;
        private boolean annotationRendering;
        private boolean antialiasing = true;
        private int spacing;
        private String password;
        private ScrollHandle scrollHandle;
        private OnDrawListener onDraw;
        private OnDrawListener onDrawAll;
        private OnLoadCompleteListener onLoad;
        private OnPageChangeListener onPageChange;
        private OnPageScrollListener onPageScroll;
        private OnErrorListener onError;
        private OnPageErrorListener onPageError;
        private OnRenderListener onRender;
        private OnTapListener onTap;

        private Configurator(File file, InputStream stream, byte[] bytes) {
            this.file = file;
            this.stream = stream;
            this.bytes = bytes;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            this.swipeHorizontal = swipeHorizontal;
            return this;
        }

        /**
         * Stored but never read: a double tap does nothing here, while the library zooms on it.
         */
        public Configurator enableDoubletap(boolean enableDoubletap) {
            this.enableDoubletap = enableDoubletap;
            return this;
        }

        /**
         * Stored but never read, whereas the library draws a page's annotations when this is true.
         */
        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            this.annotationRendering = annotationRendering;
            return this;
        }

        public Configurator enableAntialiasing(boolean antialiasing) {
            this.antialiasing = antialiasing;
            return this;
        }

        /** Space around the page, in dp. */
        public Configurator spacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        /** Password documents are not opened here; only null is given. */
        public Configurator password(String password) {
            this.password = password;
            return this;
        }

        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            this.scrollHandle = scrollHandle;
            return this;
        }

        public Configurator onDraw(OnDrawListener listener) {
            this.onDraw = listener;
            return this;
        }

        public Configurator onDrawAll(OnDrawListener listener) {
            this.onDrawAll = listener;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            this.onLoad = listener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            this.onPageChange = listener;
            return this;
        }

        public Configurator onPageScroll(OnPageScrollListener listener) {
            this.onPageScroll = listener;
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            this.onError = listener;
            return this;
        }

        public Configurator onPageError(OnPageErrorListener listener) {
            this.onPageError = listener;
            return this;
        }

        public Configurator onRender(OnRenderListener listener) {
            this.onRender = listener;
            return this;
        }

        public Configurator onTap(OnTapListener listener) {
            this.onTap = listener;
            return this;
        }

        public void load() {
            PDFView.this.load(this);
        }

        private byte[] readAll() throws IOException {
            if (bytes != null) {
                return bytes;
            }
            try (InputStream in = file != null ? new FileInputStream(file) : stream) {
                if (in == null) {
                    throw new IOException("no document given");
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return out.toByteArray();
            }
        }
    }
}
