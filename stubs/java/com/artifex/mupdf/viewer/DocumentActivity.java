/*
 * Stands in for MuPDF's viewer program (com.artifex.mupdf.viewer.DocumentActivity): opens the
 * document the intent's data names (http(s), file or content Uri) and shows it with its name
 * (extra "name") and page count, the pages drawn by the PDFView stand-in.
 */
package com.artifex.mupdf.viewer;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class DocumentActivity extends Activity {

    private TextView titleView;
    private PDFView pdfView;
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Uri uri = getIntent().getData();
        name = getIntent().getStringExtra("name");
        if (name == null && uri != null) {
            name = uri.getLastPathSegment();
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(this);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(17);
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        titleView.setPadding(padding, padding, padding, padding);
        titleView.setText(name);
        pdfView = new PDFView(this);
        root.addView(titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(pdfView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        // A document that cannot be opened only puts the error in the title, and the activity
        // stays open. MuPDF's viewer instead shows a cannot-open dialog and finishes.
        if (uri == null) {
            showError(new IOException("no document given"));
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String scheme = uri.getScheme();
                    InputStream in = "http".equals(scheme) || "https".equals(scheme)
                            ? new URL(uri.toString()).openStream()
                            : getContentResolver().openInputStream(uri);
                    pdfView.fromStream(in)
                            .onLoad(new OnLoadCompleteListener() {
                                @Override
                                public void loadComplete(int nbPages) {
                                    titleView.setText(name + "（" + nbPages + "页）");
                                }
                            })
                            .onError(new OnErrorListener() {
                                @Override
                                public void onError(Throwable t) {
                                    showError(t);
                                }
                            })
                            .load();
                } catch (final IOException | RuntimeException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showError(e);
                        }
                    });
                }
            }
        }, "DocumentActivity-open").start();
    }

    private void showError(Throwable t) {
        titleView.setText(name + "：无法打开文档（" + t.getMessage() + "）");
    }
}
