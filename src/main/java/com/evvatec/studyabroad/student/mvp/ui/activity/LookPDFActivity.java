/*
 * Shows a downloaded PDF from the LiuxueDownload folder of external storage and remembers the last
 * page read for each file. initData builds the path from the "file" intent extra, looks up any
 * saved page through UtilDao, then loads the document opening at that page. Each page change
 * writes the current page to the PDFInfo table, so reopening the same file resumes there. The
 * loading dialog shown at the start closes when loading completes or fails.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.artifex.mupdf.DBPdf.PDFPositionBean;
import com.artifex.mupdf.DBPdf.UtilDao;
import com.blankj.utilcode.util.ToastUtils;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.github.barteksc.pdfviewer.listener.OnTapListener;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.presenter.LookPDFPresenter;

import java.io.File;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

public class LookPDFActivity extends BaseActivity<LookPDFPresenter>  implements IView, OnDrawListener,
        OnLoadCompleteListener, OnPageChangeListener, OnPageScrollListener, OnErrorListener,
        OnPageErrorListener, OnRenderListener, OnTapListener {
    /**
     * Page to open at; it stays 0 when no saved entry matches the file path.
     */
    private  int page= 0;

    PDFView pdfView;
    TextView title_tv;
    private UtilDao dao ;
    private String file;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_look_pdf;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        loadingDialog.show();
        // The extra is used twice: joined to the download folder to form the full path, which also
        // serves as the database key, and shown unchanged as the title.
        file =Environment.getExternalStorageDirectory().getPath()+"/LiuxueDownload/"+ getIntent().getStringExtra("file");
        title_tv.setText(getIntent().getStringExtra("file"));
        // The saved page must be read before the loader is built, because defaultPage(page) takes
        // the value at that moment.
        Db();

        pdfView.fromFile(new File(file))
                .enableSwipe(true) // allows to block changing pages using swipe
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .defaultPage(page)
                // allows to draw something on the current page, usually visible in the middle of the screen
                .onDraw(this)
                // allows to draw something on all pages, separately for every page. Called only for visible pages
                .onDrawAll(this)
                .onLoad(this) // called after document is loaded and starts to be rendered
                .onPageChange(this)
                .onPageScroll(this)
                .onError(this)
                .onRender(this) // called after document is rendered for the first time
                .enableAnnotationRendering(false) // render annotations (such as comments, colors or forms)
                .password(null)
                .scrollHandle(null)
                .enableAntialiasing(true) // improve rendering a little bit on low-res screens
                // spacing between pages in dp. To define spacing color, set view background
                .spacing(0)
                .load();


    }

    /**
     * Scans all saved entries for one whose pdfUrl equals the full path; the first match wins and
     * its page replaces the default 0. inquireData is called again on each pass and for each
     * access.
     */
    private void Db(){
        dao= new UtilDao(LookPDFActivity.this);
        for (int i = 0; i < dao.inquireData().size(); i++) {
            if (((PDFPositionBean) dao.inquireData().get(i)).getPdfUrl().equals(file)) {
                page = ((PDFPositionBean) dao.inquireData().get(i)).getPage();
                break;
            }
        }
    }


    /**
     * Only a click on the view whose id is the literal 2131296594, the one the binding attaches,
     * does anything: it closes the screen.
     */
    public void onClick(View view) {
        switch (view.getId()){
            case 2131296594:
                finish();
                break;
        }
    }

    @Override
    public LookPDFPresenter obtainPresenter() {
        return new LookPDFPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);

    }

    @Override
    public void handleMessage(Message message) {
        Preconditions.checkNotNull(message);
        switch (message.what) {
            case 0:

                break;
            case 1:
                break;
        }
    }

    @Override
    public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {

    }

    @Override
    public boolean onTap(MotionEvent e) {
        return false;
    }

    /**
     * The first of the two points where the loading dialog shown in initData closes, once the
     * document has loaded.
     */
    @Override
    public void loadComplete(int nbPages) {
        loadingDialog.dismiss();
    }

    @Override
    public void onInitiallyRendered(int nbPages, float pageWidth, float pageHeight) {

    }

    @Override
    public void onPageScrolled(int page, float positionOffset) {

    }

    /**
     * Updates or inserts the current page, keyed by the file path. A matching row is updated; if
     * no row matches, the insert happens when the loop reaches the last index; with an empty table
     * the loop never runs and the check after it inserts. E.g. with two rows that do not match,
     * i=0 passes and i=1 is the last index, so a row for this file is added.
     */
    @Override
    public void onPageChanged(int page, int pageCount) {

        for (int i = 0; i< dao.inquireData().size(); i++){
            if(((PDFPositionBean) dao.inquireData().get(i)).getPdfUrl().equals(file)){
                dao.update(new String[]{file, page+"", file});
                break;
            } else {
                if(i== dao.inquireData().size()-1)
                    dao.addData("PDFInfo", new String[]{"pdfUrl","page"}, new String[]{file, page+""});
            }
        }
        if(dao.inquireData().size()==0){
            dao.addData("PDFInfo", new String[]{"pdfUrl","page"}, new String[]{file, page+""});
        }
    }

    @Override
    public void onError(Throwable t) {
        // The other point where the loading dialog closes; a load-failure toast is shown and the
        // screen stays open.
        loadingDialog.dismiss();
        ToastUtils.showShort("加载失败");
    }

    @Override
    public void onPageError(int page, Throwable t) {

    }


}
