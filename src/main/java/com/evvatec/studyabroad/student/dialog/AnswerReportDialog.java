/*
 * Shows the result report for a finished answer session in a dialog, fetching the numbers from the
 * server and writing them into the layout. onCreate inflates the views, wires the clicks, then
 * picks one of three fetches by type. Each fetch, on a successful reply, hands an
 * AnswerQuestionsEntity to set_ui, which swaps the score-calculation placeholder for the report.
 * Buttons can switch to a share panel, post EventBus events for the host screen, call the analysis
 * listener, or render save_view to a bitmap for saving and sharing, while show and dismiss dim and
 * restore the host activity's window.
 */
package com.evvatec.studyabroad.student.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.blankj.utilcode.util.ImageUtils;
import com.evvatec.studyabroad.student.utils.AlbumUtils;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.app.enums.DailyPractice_Type;
import com.evvatec.studyabroad.student.app.enums.IntegralTask_Type;
import com.evvatec.studyabroad.student.mvp.model.DailyPracticeRepository;
import com.evvatec.studyabroad.student.mvp.model.entity.AnswerQuestionsEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.GetTheLastAnswerResultEntity;
import com.evvatec.studyabroad.student.utils.DirectAnalysisSingleton;
import com.evvatec.studyabroad.student.utils.GlideUtils;
import com.evvatec.studyabroad.student.utils.ShareUtil;
import com.evvatec.studyabroad.student.utils.ToastUtils;
import com.ruffian.library.widget.RConstraintLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.simple.eventbus.EventBus;

public class AnswerReportDialog extends Dialog {
    private ImageView quit_img;//关闭
    /**
     * Most of these come in pairs (Full_marks and Full_marks2, tv_total and tv_total2, and so on),
     * and set_ui writes the same value into both views of each pair.
     */
    private TextView friends_share_tv, all_time, Full_marks, Full_marks2, Score, Score2, tv_total, Wrong_answer, tv_answer, tv_undone, tv_total2, Wrong_answer2, tv_answer2, tv_undone2, Total_time_consuming,
            Accumulated_punch_card, tv_Details, Save_to_phone;
    private RelativeLayout report_rl, save_view;
    private LinearLayout share_ll;
    private TextView cancel_tv, analysis_tv, tv_wx, tv_qq, tv_pyq, tv_qzone;
    private ImageView erweima_img;
    /**
     * Kept as an Activity rather than a plain Context because bgAlpha needs its Window to dim the
     * screen behind the dialog.
     */
    private Activity mContext;
    private RConstraintLayout Score_calculation;
    /**
     * Record id sent to closing_answer, closing_wrong_answer or answer_result; the direct-analysis
     * fetch ignores it and reads its ids from DirectAnalysisSingleton.
     */
    private String id;

    /**
     * Receives the text shown in all_time when the analysis button is tapped, just before the
     * dialog closes.
     */
    public interface OnAnalysisListener {
        void analysis(String time);

    }

    private OnAnalysisListener mOnAnalysisListener;
    /**
     * Compared with DailyPractice_Type values to choose the fetch in onCreate, the label of
     * friends_share_tv and what tapping that view does.
     */
    private int type;
    /**
     * When true the report starts hidden behind Score_calculation until set_ui runs on a
     * successful reply; when false the report shows at once.
     */
    private boolean is_view_Score_calculation = false;
    /**
     * Read only in get_exercise_data, where it chooses get_the_last_answer_result over
     * answer_result.
     */
    private boolean direct_analysis = false;

    public AnswerReportDialog(Activity context, int type, String id, boolean is_view_Score_calculation, boolean direct_analysis, OnAnalysisListener mOnAnalysisListener) {
        // The fields are set after super but before onCreate, which reads type, the flags and id.
        super(context, R.style.LOGINT_Transparent);
        mContext = context;
        this.mOnAnalysisListener = mOnAnalysisListener;
        this.id = id;
        this.type = type;
        this.direct_analysis = direct_analysis;
        this.is_view_Score_calculation = is_view_Score_calculation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_answer_report);
        // initView must run before initListener and before any fetch, because both use the view
        // fields it assigns and a reply later writes into them through set_ui.
        initView();
        initListener();
        // If type matches none of the three values, no request is made and the views keep their
        // layout contents.
        if (type == DailyPractice_Type.每日一练.getType()) {
            get_data();
        } else if (type == DailyPractice_Type.错题集.getType()) {
            get_wrong_data();
        } else if (type == DailyPractice_Type.练习答卷.getType()) {
            get_exercise_data();
        }
    }

    /**
     * 每日一练
     */
    private void get_data() {
        // The request runs on the io scheduler because the subscribeOn nearest the source decides
        // where subscription happens; observeOn moves onNext to the main thread so set_ui can
        // touch views, and errors go to the app's rxErrorHandler passed to the subscriber.
        ArtUtils.obtainAppComponentFromContext(mContext).repositoryManager().createRepository(DailyPracticeRepository.class)
                .closing_answer(id).subscribeOn(Schedulers.io())
                //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .subscribe(new ErrorHandleSubscriber<BaseJson<AnswerQuestionsEntity>>(ArtUtils.obtainAppComponentFromContext(mContext).rxErrorHandler()) {

                    @Override
                    public void onNext(BaseJson<AnswerQuestionsEntity> baseJson) {
                        // A reply that is not successful is dropped here, so the dialog keeps
                        // whatever it showed before.
                        if (baseJson.isSuccess()) {
                            set_ui(baseJson.getData());
                        }
                    }
                });
    }

    /**
     * 错题集
     */
    private void get_wrong_data() {
        // Same pipeline as get_data, but for the wrong-question set through closing_wrong_answer.
        ArtUtils.obtainAppComponentFromContext(mContext).repositoryManager().createRepository(DailyPracticeRepository.class)
                .closing_wrong_answer(id).subscribeOn(Schedulers.io())
                //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .subscribe(new ErrorHandleSubscriber<BaseJson<AnswerQuestionsEntity>>(ArtUtils.obtainAppComponentFromContext(mContext).rxErrorHandler()) {

                    @Override
                    public void onNext(BaseJson<AnswerQuestionsEntity> baseJson) {
                        if (baseJson.isSuccess()) {
                            set_ui(baseJson.getData());
                        }
                    }
                });

    }

    /**
     * 知识点-练习答卷 || 单独直接解析
     */
    private void get_exercise_data() {
        // Direct analysis has no record id of its own: it asks for the last answer result using
        // the book and special column ids already stored in DirectAnalysisSingleton.
        if (direct_analysis) {
            ArtUtils.obtainAppComponentFromContext(mContext).repositoryManager().createRepository(DailyPracticeRepository.class)
                    .get_the_last_answer_result(DirectAnalysisSingleton.Companion.getInstance().getBook_id(), DirectAnalysisSingleton.Companion.getInstance().getSpecial_column_id()).subscribeOn(Schedulers.io())
                    //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                    .retryWhen(new RetryWithDelay(0, 2))
                    .doOnSubscribe(disposable -> {

                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {

                    })
                    .subscribe(new ErrorHandleSubscriber<BaseJson<GetTheLastAnswerResultEntity>>(ArtUtils.obtainAppComponentFromContext(mContext).rxErrorHandler()) {

                        @Override
                        public void onNext(BaseJson<GetTheLastAnswerResultEntity> baseJson) {
                            if (baseJson.isSuccess()) {
                                // Both ids are written into the singleton before the
                                // direct_analysis event is posted, so a subscriber that reads the
                                // singleton on that event sees the ids from this reply.
                                DirectAnalysisSingleton.Companion.getInstance().setAnswer_book_record_id(baseJson.getData().getAnswer_book_record().getId());
                                DirectAnalysisSingleton.Companion.getInstance().setBook_chapter_id(baseJson.getData().getBook_chapter().getId());
                                EventBus.getDefault().post("", "direct_analysis");
                                // In this reply the report numbers sit one level deeper, under
                                // getData().getData().
                                set_ui(baseJson.getData().getData());
                            } else {
                                // On a failed reply the server message is shown and close_activity
                                // is posted for the host screen, and set_ui is not called.
                                ToastUtils.showShort(getContext(), baseJson.getMsg());
                                EventBus.getDefault().post("", "close_activity");
                            }
                        }
                    });
        } else {
            // Ordinary answer-sheet result, looked up by id.
            ArtUtils.obtainAppComponentFromContext(mContext).repositoryManager().createRepository(DailyPracticeRepository.class)
                    .answer_result(id).subscribeOn(Schedulers.io())
                    //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                    .retryWhen(new RetryWithDelay(0, 2))
                    .doOnSubscribe(disposable -> {

                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {

                    })
                    .subscribe(new ErrorHandleSubscriber<BaseJson<AnswerQuestionsEntity>>(ArtUtils.obtainAppComponentFromContext(mContext).rxErrorHandler()) {

                        @Override
                        public void onNext(BaseJson<AnswerQuestionsEntity> baseJson) {
                            if (baseJson.isSuccess()) {
                                set_ui(baseJson.getData());
                            }
                        }
                    });
        }
    }

    /**
     * Called only from the fetch callbacks on the main thread; it forces the report visible
     * whatever is_view_Score_calculation chose in initView.
     */
    private void set_ui(AnswerQuestionsEntity data) {
        Score_calculation.setVisibility(View.GONE);
        report_rl.setVisibility(View.VISIBLE);
        //所有的
        all_time.setText(data.getTime_consuming());
        //上面的
        Total_time_consuming.setText(data.getTime_consuming());
        Full_marks.setText(data.getFull_marks());
        Full_marks2.setText(data.getFull_marks());
        Score.setText(data.getScore());
        Score2.setText(data.getScore());
        //中间的
        tv_total.setText(data.getTotal());
        Wrong_answer.setText(data.getAnswer_incorrectly());
        tv_answer.setText(data.getReply());
        tv_undone.setText(data.getIncomplete());
        //下边的
        tv_total2.setText(data.getTotal());
        Wrong_answer2.setText(data.getAnswer_incorrectly());
        tv_answer2.setText(data.getReply());
        tv_undone2.setText(data.getIncomplete());
        //详情
        tv_Details.setText("详情:" + data.getDetails());
        //累积打卡时间
        Accumulated_punch_card.setText(data.getCumulative());
        //二维码
        GlideUtils.loadPic(getContext(), data.getQr_code(), erweima_img);

    }

    private void initView() {
        quit_img = findViewById(R.id.quit_img);
        friends_share_tv = findViewById(R.id.friends_share_tv);
        report_rl = findViewById(R.id.report_rl);
        share_ll = findViewById(R.id.share_ll);
        cancel_tv = findViewById(R.id.cancel_tv);
        analysis_tv = findViewById(R.id.analysis_tv);
        all_time = findViewById(R.id.all_time);
        Full_marks = findViewById(R.id.Full_marks);
        Full_marks2 = findViewById(R.id.Full_marks2);
        Score = findViewById(R.id.Score);
        Score2 = findViewById(R.id.Score2);
        tv_total = findViewById(R.id.tv_total);
        Wrong_answer = findViewById(R.id.Wrong_answer);
        tv_answer = findViewById(R.id.tv_answer);
        tv_undone = findViewById(R.id.tv_undone);
        tv_total2 = findViewById(R.id.tv_total2);
        Wrong_answer2 = findViewById(R.id.Wrong_answer2);
        tv_answer2 = findViewById(R.id.tv_answer2);
        tv_undone2 = findViewById(R.id.tv_undone2);
        tv_Details = findViewById(R.id.tv_Details);
        Total_time_consuming = findViewById(R.id.Total_time_consuming);
        Accumulated_punch_card = findViewById(R.id.Accumulated_punch_card);
        Save_to_phone = findViewById(R.id.Save_to_phone);
        save_view = findViewById(R.id.save_view);
        erweima_img = findViewById(R.id.erweima_img);
        Score_calculation = findViewById(R.id.Score_calculation);
        // Initial state only; set_ui later hides Score_calculation and shows report_rl once data
        // arrives.
        if (is_view_Score_calculation) {
            Score_calculation.setVisibility(View.VISIBLE);
            report_rl.setVisibility(View.GONE);
        } else {
            Score_calculation.setVisibility(View.GONE);
            report_rl.setVisibility(View.VISIBLE);
        }

        tv_wx = findViewById(R.id.tv_wx);
        tv_qq = findViewById(R.id.tv_qq);
        tv_pyq = findViewById(R.id.tv_pyq);
        tv_qzone = findViewById(R.id.tv_qzone);
        // The label matches the click handling in initListener: only 每日一练 offers sharing, and
        // every other type opens the answer sheet.
        if (type == DailyPractice_Type.每日一练.getType()) {
            friends_share_tv.setText("分享好友");
        } else {
            friends_share_tv.setText("查看答题卡");
        }
    }

    private void initListener() {
        quit_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        friends_share_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Daily practice swaps the report for the share panel, and cancel_tv swaps it
                // back; other types close this dialog first and then post View_answer_sheet for
                // the host to act on.
                if (type == DailyPractice_Type.每日一练.getType()) {
                    share_ll.setVisibility(View.VISIBLE);
                    report_rl.setVisibility(View.GONE);
                } else {
                    dismiss();
                    EventBus.getDefault().post("", "View_answer_sheet");
                }

            }
        });
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share_ll.setVisibility(View.GONE);
                report_rl.setVisibility(View.VISIBLE);
            }
        });
        analysis_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnAnalysisListener != null) {
                    // Passes all_time's current text; if no reply has arrived yet, this is the
                    // text from the layout.
                    mOnAnalysisListener.analysis(all_time.getText().toString());
                }
                dismiss();
            }
        });
        Save_to_phone.setOnClickListener(v -> {
            // save_view is drawn to a bitmap at tap time, so it captures whatever set_ui has
            // filled in; success is judged only by whether the returned file exists.
            ToastUtils.showShort(getContext(), AlbumUtils.save2Album(ImageUtils.view2Bitmap(save_view), Bitmap.CompressFormat.JPEG).exists() ? "保存成功" : "保存失败");
        });
        // Each share channel renders save_view afresh and tags the share with the 分享每日一练 task
        // type, whatever type this dialog was opened with.
        tv_wx.setOnClickListener(v -> ShareUtil.Companion.getInstance().beginShare(getContext(), Wechat.NAME, ImageUtils.view2Bitmap(save_view), IntegralTask_Type.分享每日一练.getType()));
        tv_qq.setOnClickListener(v -> ShareUtil.Companion.getInstance().beginShare(getContext(), QQ.NAME, ImageUtils.view2Bitmap(save_view), IntegralTask_Type.分享每日一练.getType()));
        tv_pyq.setOnClickListener(v -> ShareUtil.Companion.getInstance().beginShare(getContext(), WechatMoments.NAME, ImageUtils.view2Bitmap(save_view), IntegralTask_Type.分享每日一练.getType()));
        tv_qzone.setOnClickListener(v -> ShareUtil.Companion.getInstance().beginShare(getContext(), QZone.NAME, ImageUtils.view2Bitmap(save_view), IntegralTask_Type.分享每日一练.getType()));
    }

    @Override
    public void dismiss() {
        // Restores the host window's full opacity before closing, undoing the 0.5 set in show.
        bgAlpha(1f);
        super.dismiss();
    }

    @Override
    public void show() {
        // Dims the host activity's window to half opacity while the dialog is up.
        bgAlpha(0.5f);
        super.show();
    }

    /**
     * Changes the alpha of the activity's own window, not the dialog's, and writes the params back
     * so the window applies the new value.
     */
    private void bgAlpha(float f) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = f; // 0.0-1.0
        mContext.getWindow().setAttributes(lp);
    }

}
