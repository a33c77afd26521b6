/*
 * Shows one courseware item as a PDF streamed from the URL passed in the intent, opening it at the
 * page last saved for that URL and writing the current page back to a local table on every page
 * change. initData reads the extras, Db looks up the saved page, the loading dialog is shown, and
 * inirPdf downloads on a worker thread before handing the stream to loadPdf on the UI thread. The
 * dialog is dismissed when the viewer finishes loading, when it reports an error, or when the
 * download fails. The page field links the lookup to the viewer's starting page, so Db must run
 * before loadPdf. A separate path asks the presenter for the courseware details, and handleMessage
 * fills the list with their images through initAdapter.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.graphics.Canvas;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.artifex.mupdf.DBPdf.PDFPositionBean;
import com.artifex.mupdf.DBPdf.UtilDao;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.app.MyApplication;
import com.evvatec.studyabroad.student.mvp.model.entity.CourseWareBean;
import com.evvatec.studyabroad.student.mvp.presenter.CourseWareInfoPresenter;
import com.evvatec.studyabroad.student.mvp.ui.widget.Divider;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import butterknife.BindView;
import butterknife.OnClick;
import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

public class CourseWareInfoActivity extends BaseActivity<CourseWareInfoPresenter> implements IView {

    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.activity_course_ware_info_rv)
    RecyclerView activity_course_ware_info_rv;
    @BindView(R.id.pdfView)
    PDFView pdfView;
    private String id;
    private String type;
    private String name;
    /**
     * Set only in handleMessage; initAdapter reads its image list, so the list cannot be built
     * before a presenter reply arrives.
     */
    private CourseWareBean courseWareBean;
    private BaseQuickAdapter<String, BaseViewHolder> mAdapter;

    private String pdfUrl;

    /**
     * Created in Db and used again by the page-change listener, so Db must run before the viewer
     * is loaded.
     */
    private UtilDao dao;
    /**
     * Zero-based starting page for the viewer; it stays 0 when the table has no row for this URL.
     */
    private int page = 0;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_course_ware_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        type = getIntent().getStringExtra("type");
        pdfUrl = getIntent().getStringExtra("pdfUrl");
        title_tv.setText(name);
        // Runs before the download starts, so page already holds the saved value when loadPdf
        // passes it to defaultPage.
        Db();
        // Stays open until load complete, viewer error or download failure dismisses it.
        loadingDialog.show();
        inirPdf();
    }

    // 读取该PDF上次阅读到的页码
    private void Db() {
        dao = new UtilDao(CourseWareInfoActivity.this);
        // The first row whose URL equals pdfUrl wins. For example, with rows (a, 3) and (b, 7) and
        // pdfUrl b, page becomes 7.
        for (int i = 0; i < dao.inquireData().size(); i++) {
            if (((PDFPositionBean) dao.inquireData().get(i)).getPdfUrl().equals(pdfUrl)) {
                page = ((PDFPositionBean) dao.inquireData().get(i)).getPage();
                break;
            }
        }
    }

    /**
     * The download runs on a new thread because network access is not allowed on the main thread;
     * the viewer is set up on the UI thread and reads the stream in its own background task. A bad
     * URL, a network failure or a reply other than 200 dismisses the loading dialog and says so.
     */
    private void inirPdf() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 利用HttpURLConnection对象去做外网的访问
                    URL url = new URL(pdfUrl);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("GET");

                    // 设置输入可用
                    conn.setDoInput(true);
                    // 设置连接超时
                    conn.setConnectTimeout(10000);
                    // 设置读取的超时
                    conn.setReadTimeout(10000);
                    // 建立连接
                    conn.connect();
                    System.out.println("connection.getResponseCode()="+conn.getResponseCode());
                    // 判断请求响应是否成功
                    if (conn.getResponseCode() == 200) {
                        // 获取输入流
                        InputStream inputStream = conn.getInputStream();
                        // The stream is handed over still open because the viewer reads it after
                        // this thread has moved on.
                        runOnUiThread(() -> loadPdf(inputStream));
                        // Returning here skips the failure block below, which is reached only on a
                        // non-200 code such as 404 or on an IOException.
                        return;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                runOnUiThread(() -> {
                    loadingDialog.dismiss();
                    ToastUtils.showShort("加载失败");
                });
            }
        }).start();
    }

    private void loadPdf(InputStream inputStream) {

        // defaultPage(page) reopens the document where the last page change left it, using the
        // value Db restored.
        pdfView.fromStream(inputStream)
                .defaultPage(page)
                .enableSwipe(true) // 允许滑动
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .onDraw(new OnDrawListener() {
                    @Override
                    public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {
                    }
                })
                .onLoad(new OnLoadCompleteListener() {
                    @Override
                    // 当pdf加载成功的时候调用
                    public void loadComplete(int nbPages) {
                        loadingDialog.dismiss();
                    }
                })
                .onPageChange(new OnPageChangeListener() {
                    @Override
                    // 当页码加载改变的时候调用
                    public void onPageChanged(int page, int pageCount) {

                        // Updates the row for this URL and stops, or adds a row once the last
                        // index is reached without a match. With rows (a, 3), pdfUrl b and page 5,
                        // index 0 misses and is also the last, so (b, 5) is added.
                        for (int i = 0; i < dao.inquireData().size(); i++) {
                            if (((PDFPositionBean) dao.inquireData().get(i)).getPdfUrl().equals(pdfUrl)) {
                                dao.update(new String[]{pdfUrl, page + "", pdfUrl});
                                break;
                            } else if (i == dao.inquireData().size() - 1) {
                                dao.addData("PDFInfo", new String[]{"pdfUrl", "page"}, new String[]{pdfUrl, page + ""});
                            }
                        }
                        // The loop body never runs on an empty table, so the very first row is
                        // added here.
                        if (dao.inquireData().size() == 0) {
                            dao.addData("PDFInfo", new String[]{"pdfUrl", "page"}, new String[]{pdfUrl, page + ""});
                        }


                    }
                })
                .onPageScroll(new OnPageScrollListener() {
                    @Override
                    public void onPageScrolled(int page, float positionOffset) {
                    }
                })
                // 设置加载的时候出现错误
                .onError(new OnErrorListener() {
                    @Override
                    public void onError(Throwable t) {
                        // Unlike a download failure, a viewer error only closes the dialog and
                        // shows no toast.
                        loadingDialog.dismiss();
                    }
                })
                .enableAnnotationRendering(false) // 设置是否要渲染批注
                .password(null) // 设置pdf文件要是被加密的话给解密的密码
                .scrollHandle(null)
                .load();
    }

    private void getCourseWareInfo() {
        // TextUtils.equals accepts null, so a missing type, like any value other than "live",
        // takes the video endpoint; the reply comes back through handleMessage.
        if (TextUtils.equals("live", type)) {
            mPresenter.get_live_class_courseware_info(Message.obtain(this, "msg"), id);
        } else {
            mPresenter.get_video_class_courseware_info(Message.obtain(this, "msg"), id);
        }
    }

    @OnClick({R.id.back_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
        }
    }

    @Override
    public CourseWareInfoPresenter obtainPresenter() {
        return new CourseWareInfoPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }
    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        // Codes 0 and 1 are handled the same way, and any other code is ignored.
        switch (message.what) {
            case 0:
                courseWareBean = (CourseWareBean) message.obj;
                initAdapter();
                break;
            case 1:
                courseWareBean = (CourseWareBean) message.obj;
                initAdapter();
                break;
            default:
                break;
        }
    }

    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        activity_course_ware_info_rv.setLayoutManager(manager);
        activity_course_ware_info_rv.addItemDecoration(new Divider(mContext, R.drawable.divider_post_recycler_crude_1dp));
        // Each item is an image URL from the courseware bean, and each row loads one image.
        mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_courseware_info, courseWareBean.getImgs()) {
            @Override
            protected void convert(BaseViewHolder holder, String o) {
                // The same drawable serves as placeholder and error image, so a failed load looks
                // like one still in progress.
                RequestOptions options = new RequestOptions();
                options.error(R.mipmap.img_banner_00);
                options.placeholder(R.mipmap.img_banner_00);
                // Loading through the application context ties the request to the app's lifetime
                // rather than to this activity.
                Glide.with(MyApplication.getInstance().getApplicationContext()).load(o.toString())
                        .apply(options).into((ImageView) holder.getView(R.id.item_courseware_info_iv));
            }
        };
        activity_course_ware_info_rv.setAdapter(mAdapter);
    }
}
