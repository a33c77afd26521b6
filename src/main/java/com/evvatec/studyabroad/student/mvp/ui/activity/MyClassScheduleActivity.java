/*
 * Shows the schedule PDF of one of the student's offline classes, and a spinner switches between
 * classes. initData requests the class list, and case 0 of handleMessage fills the spinner with
 * class names and loads the first class's schedule. look_pdf downloads the schedule on a
 * background thread and passes the stream to loadPdf on the UI thread, where PDFView renders it.
 * loadingDialog is shown in case 0 and dismissed by whichever path ends the load: an empty list, a
 * download failure, load complete or a render error.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.graphics.Canvas;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.model.entity.MyClassScheduleBean;
import com.evvatec.studyabroad.student.mvp.presenter.MyClassSchedulePresenter;
import com.evvatec.studyabroad.student.utils.ToastUtils;
import com.evvatec.studyabroad.student.view.nicespinner.NiceSpinner;
import com.evvatec.studyabroad.student.view.nicespinner.OnSpinnerItemSelectedListener;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

public class MyClassScheduleActivity extends BaseActivity<MyClassSchedulePresenter> implements IView {

    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.current_class)
    TextView current_class;//当前班级
    @BindView(R.id.nice_spinner)
    NiceSpinner nice_spinner;
    @BindView(R.id.pdfView)
    PDFView pdfView;

    /**
     * Set in case 0; the spinner listener matches selected names against it.
     */
    private List<MyClassScheduleBean> myClassScheduleBean;
    /**
     * Class names in the same order as myClassScheduleBean, handed to the spinner.
     */
    private List<String> item = new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        title_tv.setText("我的课表");
        back_iv.setOnClickListener(v -> {
            finish();
        });
        //班级切换
        nice_spinner.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                // The selection is matched by name rather than by position, so the schedule is
                // requested for every class whose name equals the chosen item.
                for (MyClassScheduleBean scheduleBean : myClassScheduleBean) {
                    if (parent.getItemAtPosition(position).equals(scheduleBean.getName())) {
                        look_pdf(scheduleBean.getClass_schedule());
                        current_class.setText(scheduleBean.getName());
                    }
                }
            }

            @Override
            public void zeroclick() {
                ToastUtils.showShort(MyClassScheduleActivity.this, "当前只有一个班级");
            }
        });
        // The result arrives in handleMessage as case 0.
        mPresenter.offline_class_management(Message.obtain(this, "msg"));
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_my_class_schedule_new; //如果你不需要框架帮你设置 setContentView(id) 需要自行设置,请返回 0
    }

    @Override
    public MyClassSchedulePresenter obtainPresenter() {
        return new MyClassSchedulePresenter(ArtUtils.obtainAppComponentFromContext(this)); //找不到该类,请编译一下项目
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
        switch (message.what) {
            case 0:
                // Once shown, the dialog is dismissed right here for an empty list, or later by
                // look_pdf's failure path or the PDF view's load-complete or error callback.
                loadingDialog.show();
                myClassScheduleBean = (List<MyClassScheduleBean>) message.obj;
                // 没有班级时无课表可加载
                if (myClassScheduleBean == null || myClassScheduleBean.isEmpty()) {
                    loadingDialog.dismiss();
                    break;
                }
                // The loop variable has the same name as the field and hides it, so inside the
                // loop it means one bean, not the list.
                for (MyClassScheduleBean myClassScheduleBean : myClassScheduleBean) {
                    item.add(myClassScheduleBean.getName());
                }
                nice_spinner.attachDataSource(item);

                // The first class's schedule loads and its name shows without waiting for a
                // spinner selection.
                look_pdf(myClassScheduleBean.get(0).getClass_schedule());
                current_class.setText(myClassScheduleBean.get(0).getName());


                break;
        }
    }


    /**
     * Downloads the schedule on a new thread, with connect and read timeouts of 10000 ms each.
     * Only a 200 response reaches loadPdf, which runs on the UI thread; other codes and IOExceptions
     * are printed, dismiss loadingDialog and toast the failure.
     */
    private void look_pdf(String class_schedule) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // class_schedule is used as the whole URL; a malformed one throws
                    // MalformedURLException, an IOException, and so reaches the failure toast
                    // below.
                    URL url = new URL(class_schedule);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("GET");
                    //设置允许输入
                    conn.setDoInput(true);
                    // 设置此 URLConnection 的连接超时,如果在超时之前未建立连接，则抛出 SocketTimeoutException
                    // 单位为ms
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    conn.connect();
                    System.out.println("connection.getResponseCode()=" + conn.getResponseCode());
                    if (conn.getResponseCode() == 200) {
                        // The stream is left open and passed to the UI thread; the return skips
                        // the failure block, so only non-200 codes and exceptions reach it.
                        InputStream input = conn.getInputStream();
                        runOnUiThread(() -> loadPdf(input));
                        return;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                runOnUiThread(() -> {
                    loadingDialog.dismiss();
                    ToastUtils.showShort(MyClassScheduleActivity.this, "加载失败");
                });
            }
        }).start();

    }

    private void loadPdf(InputStream input) {
        // Pages scroll vertically from page 0, with double-tap zoom, no password and no scroll
        // handle.
        pdfView.fromStream(input)
                .enableSwipe(true) // allows to block changing pages using swipe
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .defaultPage(0)
                .onDraw(new OnDrawListener() {
                    @Override
                    public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {
                    }
                })
                .onLoad(new OnLoadCompleteListener() {
                    @Override
                    public void loadComplete(int nbPages) {
                        // Ends the spinner-free wait started in case 0; nbPages is not needed
                        // here.
                        loadingDialog.dismiss();
                    }
                })
                .onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int page, int pageCount) {
                    }
                })
                .onPageScroll(new OnPageScrollListener() {
                    @Override
                    public void onPageScrolled(int page, float positionOffset) {

                    }
                })
                .onError(new OnErrorListener() {
                    @Override
                    public void onError(Throwable t) {
                        // A render error only dismisses the dialog, with no toast, unlike a
                        // download failure.
                        loadingDialog.dismiss();
                    }
                })
                .enableAnnotationRendering(false) // render annotations (such as comments, colors or forms)
                .password(null)
                .scrollHandle(null)
                .load();
    }
}
