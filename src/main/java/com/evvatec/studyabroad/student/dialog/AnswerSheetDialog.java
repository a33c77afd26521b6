/*
 * Shows a dialog with a grid of numbered question cells, one per practice item, each coloured by
 * whether it has been answered and, in analysis mode, whether it was judged wrong. The
 * constructor's type picks one of two layouts in onCreate: a flat grid fed by set_adapter_data, or
 * a vertical list of chapters, each with its own grid, fed by setData, setChapterId and
 * set_adapter_data2. Both layouts share Is_analytic and firstCompletelyVisibleItemPosition, which
 * the color helper change_yanse reads to mark the current question. Tapping a cell posts its
 * position on the EventBus under the tag "Control_question_number" and closes the dialog.
 */
package com.evvatec.studyabroad.student.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.app.enums.DailyPractice_Type;
import com.evvatec.studyabroad.student.app.enums.Question_Type;
import com.evvatec.studyabroad.student.mvp.model.entity.DailyPracticeEntity;
import com.evvatec.studyabroad.student.utils.RefreshUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Dialog that dims the host Activity window while shown. Views and adapters exist only after
 * onCreate has run, so the set_adapter_data methods must be called after the dialog has been shown
 * or created.
 */
public class AnswerSheetDialog extends Dialog {
    private Activity mContext;
    private RecyclerView recyclerView;
    /**
     * Flat-grid adapter, created only by initAdapter; it stays null when the dialog is built with
     * type DailyPractice_Type.练习答卷.
     */
    private BaseQuickAdapter<DailyPracticeEntity.ListBean, BaseViewHolder> mAdapter;
    /**
     * Chapter-list adapter, created only by initAdapter2 in the 练习答卷 mode; it renders the items of
     * mList.
     */
    private BaseQuickAdapter<DailyPracticeEntity, BaseViewHolder> mExercisesAdapter;
    /**
     * Set by the set_adapter_data methods. change_yanse compares each cell's adapter position with
     * it to decide which cell shows indicator_view.
     */
    private int firstCompletelyVisibleItemPosition;//当前可见item位置
    private View cancel_view;
    private TextView tv_cuowu, tv_zhengque;
    private View view_cuowu;
    /**
     * Backing list owned by the dialog. setData copies into it rather than keeping the caller's
     * list, so mExercisesAdapter keeps the same list instance.
     */
    private List<DailyPracticeEntity> mList = new ArrayList<>();
    /**
     * When true, answered items judged wrong are drawn red (state 2) and the legend shows the
     * error entry; when false, answered items are only green.
     */
    private boolean Is_analytic = false;
    /**
     * Compared with DailyPractice_Type.练习答卷.getType() in onCreate to choose the layout.
     */
    private int type = 0;
    /**
     * Id of the chapter that holds the current question; used to place the indicator and to find
     * which chapter set_adapter_data2 updates.
     */
    private String chapterId;

    /**
     * The Activity is kept rather than a plain Context because bgAlpha needs its Window and the
     * color lookups need a Context.
     */
    public AnswerSheetDialog(Activity context, int type) {
        super(context, R.style.LOGINT_Transparent);
        mContext = context;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_answer_sheet);
        initView();
        // Only one of the two adapters is built, so callers must use the setter that matches the
        // type passed to the constructor.
        if (type == DailyPractice_Type.练习答卷.getType()) {
            initAdapter2();
        } else {
            initAdapter();
        }

    }

    /**
     * The cancel view closes the dialog through the overridden dismiss, which also restores the
     * host window's alpha.
     */
    private void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        cancel_view = findViewById(R.id.cancel_view);
        view_cuowu = findViewById(R.id.view_cuowu);
        tv_cuowu = findViewById(R.id.tv_cuowu);
        tv_zhengque = findViewById(R.id.tv_zhengque);
        cancel_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Builds the chapter mode: an outer vertical list of chapters, where each row binds its own
     * child grid of question cells.
     */
    private void initAdapter2() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Uses mList directly as its data, so the changes made by setData and set_adapter_data2
        // show up after notifyDataSetChanged.
        mExercisesAdapter = new BaseQuickAdapter<DailyPracticeEntity, BaseViewHolder>(R.layout.item_answer_sheet, mList) {
            @Override
            protected void convert(final BaseViewHolder helper, DailyPracticeEntity itemBean) {
                RecyclerView child_recyclerView = helper.getView(R.id.child_recyclerView);
                TextView title = helper.getView(R.id.title);
                // Concatenating with "" turns a null title into the text "null" instead of
                // throwing.
                title.setText("" + itemBean.getChapter_title());
                // The child grid is set up through RefreshUtils with the argument 6, the same call
                // initAdapter uses for the flat grid.
                RefreshUtils.INSTANCE.initGrid(child_recyclerView, 6);
                // A new child adapter is made on every bind of a chapter row and reads
                // itemBean.getList(). A refresh of the outer adapter therefore rebuilds every
                // child grid from current data. This local shadows the field mAdapter, which stays
                // null in this mode.
                BaseQuickAdapter<DailyPracticeEntity.ListBean, BaseViewHolder> mAdapter = new BaseQuickAdapter<DailyPracticeEntity.ListBean, BaseViewHolder>(R.layout.item_child_answer_sheet, itemBean.getList()) {
                    @Override
                    protected void convert(final BaseViewHolder holder, DailyPracticeEntity.ListBean bean) {
                        View indicator_view = holder.getView(R.id.indicator_view);
                        TextView content_tv = holder.getView(R.id.content_tv);
                        // Numbering restarts at 1 in each chapter because the position is the
                        // child adapter's.
                        content_tv.setText("" + (holder.getAdapterPosition() + 1));
                        // Every branch reads getSubject().get(0), so each item must carry at least
                        // one subject entry or get(0) throws.
                        if (bean.getItemType() == Question_Type.简答题.getType()) {
                            // A short-answer item counts as unanswered only when all four inputs
                            // are empty: the typed text, both picture lists and the answers list.
                            // A null list is treated the same as an empty one.
                            if (TextUtils.isEmpty(bean.getSubject().get(0).getFill_in_the_blank()) && (bean.getSubject().get(0).getShort_answer_question_picture() == null || bean.getSubject().get(0).getShort_answer_question_picture().size() == 0)
                                    && (bean.getSubject().get(0).getAnswers() == null || bean.getSubject().get(0).getAnswers().size() == 0) && (bean.getSubject().get(0).getPicture() == null || bean.getSubject().get(0).getPicture().size() == 0)) {
                                change_yanse(indicator_view, content_tv, 0, holder.getAdapterPosition(), itemBean.getId());
                            } else {
                                // Example: answered, is_exactness() is 2 and Is_analytic is true
                                // gives 2 (red). The same answer outside analysis mode gives 1
                                // (green).
                                change_yanse(indicator_view, content_tv, bean.getSubject().get(0).is_exactness() == 2 && Is_analytic ? 2 : 1, holder.getAdapterPosition(), itemBean.getId());
                            }
                        } else if (bean.getItemType() == Question_Type.判断题.getType() || bean.getItemType() == Question_Type.不定向选择题.getType() || bean.getItemType() == Question_Type.多选题.getType() || bean.getItemType() == Question_Type.单选题.getType()
                                || bean.getItemType() == Question_Type.填空题.getType()) {
                            // For objective types an item counts as answered if any option is
                            // selected or filled, or if answer_ids or answers is non-empty. Those
                            // last two tests do not depend on j, so the first pass already decides
                            // them. With an empty getAnswer() list the loop never runs, so the
                            // cell is coloured before it from answer_ids and answers alone.
                            if (bean.getSubject().get(0).getAnswer().size() == 0) {
                                change_yanse(indicator_view, content_tv, ((bean.getSubject().get(0).getAnswer_ids() != null && bean.getSubject().get(0).getAnswer_ids().size() > 0)
                                        || (bean.getSubject().get(0).getAnswers() != null && bean.getSubject().get(0).getAnswers().size() > 0)) ? (bean.getSubject().get(0).is_exactness() == 2 && Is_analytic ? 2 : 1) : 0, holder.getAdapterPosition(), itemBean.getId());
                            }
                            // The first option that is selected or has fill text marks the item
                            // answered and stops the loop. If no option matches, the last pass (j
                            // equal to size minus 1) marks it unanswered.
                            for (int j = 0; j < bean.getSubject().get(0).getAnswer().size(); j++) {
                                if (bean.getSubject().get(0).getAnswer().get(j).getSelected() || !TextUtils.isEmpty(bean.getSubject().get(0).getAnswer().get(j).getFill_in_the_blank())
                                        || (bean.getSubject().get(0).getAnswer_ids() != null && bean.getSubject().get(0).getAnswer_ids().size() > 0)
                                        || (bean.getSubject().get(0).getAnswers() != null && bean.getSubject().get(0).getAnswers().size() > 0)) {
                                    //完成
                                    change_yanse(indicator_view, content_tv, bean.getSubject().get(0).is_exactness() == 2 && Is_analytic ? 2 : 1, holder.getAdapterPosition(), itemBean.getId());
                                    break;
                                } else {
                                    if (j == bean.getSubject().get(0).getAnswer().size() - 1) {
                                        change_yanse(indicator_view, content_tv, 0, holder.getAdapterPosition(), itemBean.getId());
                                    }
                                }
                            }
                        } else if (bean.getItemType() == Question_Type.阅读理解.getType() || bean.getItemType() == Question_Type.完形填空.getType()) {
                            // Reading and cloze items group several sub-questions; the cell counts
                            // as answered as soon as any one of them is answered.
                            boolean is_check = false;
                            // Sub-questions are checked in order. The loop breaks at the first
                            // answered short-answer or objective one, so later entries are not
                            // examined.
                            for (int i = 0; i < bean.getSubject().size(); i++) {
                                if (bean.getSubject().get(i).getQuestion_type() == Question_Type.简答题.getType()) {
                                    if (!TextUtils.isEmpty(bean.getSubject().get(i).getFill_in_the_blank()) || (bean.getSubject().get(i).getShort_answer_question_picture() != null && bean.getSubject().get(i).getShort_answer_question_picture().size() != 0)
                                            || (bean.getSubject().get(i).getAnswers() != null && bean.getSubject().get(i).getAnswers().size() != 0) || (bean.getSubject().get(i).getPicture() != null && bean.getSubject().get(i).getPicture().size() != 0)) {
                                        //完成
                                        is_check = true;
                                        break;
                                    } else {
                                        is_check = false;
                                    }
                                } else if (bean.getSubject().get(i).getQuestion_type() == Question_Type.判断题.getType() || bean.getSubject().get(i).getQuestion_type() == Question_Type.不定向选择题.getType() || bean.getSubject().get(i).getQuestion_type() == Question_Type.多选题.getType() ||
                                        bean.getSubject().get(i).getQuestion_type() == Question_Type.单选题.getType() || bean.getSubject().get(i).getQuestion_type() == Question_Type.填空题.getType()) {
                                    // Applies the same answered test as single objective items,
                                    // per sub-question.
                                    for (int j = 0; j < bean.getSubject().get(i).getAnswer().size(); j++) {
                                        if (bean.getSubject().get(i).getAnswer().get(j).getSelected() || !TextUtils.isEmpty(bean.getSubject().get(i).getAnswer().get(j).getFill_in_the_blank())
                                                || (bean.getSubject().get(i).getAnswer_ids() != null && bean.getSubject().get(i).getAnswer_ids().size() > 0)
                                                || (bean.getSubject().get(i).getAnswers() != null && bean.getSubject().get(i).getAnswers().size() > 0)) {
                                            //完成
                                            is_check = true;
                                            break;
                                        } else {
                                            if (i == bean.getSubject().get(0).getAnswer().size() - 1) {
                                                is_check = false;
                                            }
                                        }
                                    }
                                    // Leaves the outer loop once an answered objective
                                    // sub-question is found.
                                    if (is_check) {
                                        break;
                                    }
                                }
                            }
                            // Stays true outside analysis mode. In analysis mode it becomes false
                            // if any sub-question has is_exactness() equal to 2, so one wrong
                            // sub-question makes an answered group red.
                            boolean is_exactness = true;
                            if (Is_analytic) {
                                for (int i = 0; i < bean.getSubject().size(); i++) {
                                    if (bean.getSubject().get(i).is_exactness() == 2) {
                                        is_exactness = false;
                                        break;
                                    }
                                }
                            }
                            // An unanswered group is grey (state 0) even in analysis mode.
                            // Correctness only picks between green and red for answered groups.
                            if (is_check) {
                                change_yanse(indicator_view, content_tv, is_exactness == false && Is_analytic ? 2 : 1, holder.getAdapterPosition(), itemBean.getId());
                            } else {
                                change_yanse(indicator_view, content_tv, 0, holder.getAdapterPosition(), itemBean.getId());
                            }
                        }
                    }
                };
                // The listener is set on the fresh child adapter each bind, so helper and its
                // position belong to the row being bound.
                child_recyclerView.setAdapter(mAdapter);
                mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position2) {
                        // Posts "chapter:cell" from the two adapter positions. For example, the
                        // fifth cell of the second chapter posts "1:4".
                        EventBus.getDefault().post("" + (helper.getAdapterPosition() + ":" + position2), "Control_question_number");
                        dismiss();
                    }
                });
            }
        };
        recyclerView.setAdapter(mExercisesAdapter);
    }

    /**
     * Replaces the chapters in place. Before onCreate, mExercisesAdapter is null and the list is
     * simply stored until the adapter is built over it.
     */
    public void setData(List<DailyPracticeEntity> list) {
        mList.clear();
        mList.addAll(list);
        if (mExercisesAdapter != null) {
            mExercisesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Must be set before set_adapter_data2, which uses it to find the chapter to update, and
     * before cells bind, since the indicator depends on it.
     */
    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    /**
     * Builds the flat mode: a single grid of all questions whose data arrives later through
     * set_adapter_data.
     */
    private void initAdapter() {
        RefreshUtils.INSTANCE.initGrid(recyclerView, 6);
        // Created without data; set_adapter_data supplies it via setNewData.
        mAdapter = new BaseQuickAdapter<DailyPracticeEntity.ListBean, BaseViewHolder>(R.layout.item_child_answer_sheet) {
            @Override
            protected void convert(final BaseViewHolder holder, DailyPracticeEntity.ListBean bean) {
                View indicator_view = holder.getView(R.id.indicator_view);
                TextView content_tv = holder.getView(R.id.content_tv);
                // Cells are numbered from 1 by adapter position, so cell 0 shows "1".
                content_tv.setText("" + (holder.getAdapterPosition() + 1));
                if (bean.getItemType() == Question_Type.简答题.getType()) {
                    if (TextUtils.isEmpty(bean.getSubject().get(0).getFill_in_the_blank()) && (bean.getSubject().get(0).getShort_answer_question_picture() == null || bean.getSubject().get(0).getShort_answer_question_picture().size() == 0)
                            && (bean.getSubject().get(0).getAnswers() == null || bean.getSubject().get(0).getAnswers().size() == 0) && (bean.getSubject().get(0).getPicture() == null || bean.getSubject().get(0).getPicture().size() == 0)) {
                        change_yanse(indicator_view, content_tv, 0, holder.getAdapterPosition());
                    } else {
                        change_yanse(indicator_view, content_tv, bean.getSubject().get(0).is_exactness() == 2 && Is_analytic ? 2 : 1, holder.getAdapterPosition());
                    }
                } else if (bean.getItemType() == Question_Type.判断题.getType() || bean.getItemType() == Question_Type.不定向选择题.getType() || bean.getItemType() == Question_Type.多选题.getType() || bean.getItemType() == Question_Type.单选题.getType()
                        || bean.getItemType() == Question_Type.填空题.getType()) {
                    // An empty option list never enters the loop below, so this call alone colours
                    // the cell, using answer_ids and answers.
                    if (bean.getSubject().get(0).getAnswer().size() == 0) {
                        change_yanse(indicator_view, content_tv, ((bean.getSubject().get(0).getAnswer_ids() != null && bean.getSubject().get(0).getAnswer_ids().size() > 0)
                                || (bean.getSubject().get(0).getAnswers() != null && bean.getSubject().get(0).getAnswers().size() > 0)) ? (bean.getSubject().get(0).is_exactness() == 2 && Is_analytic ? 2 : 1) : 0, holder.getAdapterPosition());
                    }
                    for (int j = 0; j < bean.getSubject().get(0).getAnswer().size(); j++) {
                        if (bean.getSubject().get(0).getAnswer().get(j).getSelected() || !TextUtils.isEmpty(bean.getSubject().get(0).getAnswer().get(j).getFill_in_the_blank())
                                || (bean.getSubject().get(0).getAnswer_ids() != null && bean.getSubject().get(0).getAnswer_ids().size() > 0)
                                || (bean.getSubject().get(0).getAnswers() != null && bean.getSubject().get(0).getAnswers().size() > 0)) {
                            //完成
                            change_yanse(indicator_view, content_tv, bean.getSubject().get(0).is_exactness() == 2 && Is_analytic ? 2 : 1, holder.getAdapterPosition());
                            break;
                        } else {
                            if (j == bean.getSubject().get(0).getAnswer().size() - 1) {
                                change_yanse(indicator_view, content_tv, 0, holder.getAdapterPosition());
                            }
                        }
                    }
                } else if (bean.getItemType() == Question_Type.阅读理解.getType() || bean.getItemType() == Question_Type.完形填空.getType()) {
                    boolean is_check = false;
                    // The same first-answered-sub-question scan as the chapter mode; is_check
                    // holds the result.
                    for (int i = 0; i < bean.getSubject().size(); i++) {
                        if (bean.getSubject().get(i).getQuestion_type() == Question_Type.简答题.getType()) {
                            if (!TextUtils.isEmpty(bean.getSubject().get(i).getFill_in_the_blank()) || (bean.getSubject().get(i).getShort_answer_question_picture() != null && bean.getSubject().get(i).getShort_answer_question_picture().size() != 0)
                                    || (bean.getSubject().get(i).getAnswers() != null && bean.getSubject().get(i).getAnswers().size() != 0) || (bean.getSubject().get(i).getPicture() != null && bean.getSubject().get(i).getPicture().size() != 0)) {
                                //完成
                                is_check = true;
                                break;
                            } else {
                                is_check = false;
                            }
                        } else if (bean.getSubject().get(i).getQuestion_type() == Question_Type.判断题.getType() || bean.getSubject().get(i).getQuestion_type() == Question_Type.不定向选择题.getType() || bean.getSubject().get(i).getQuestion_type() == Question_Type.多选题.getType() ||
                                bean.getSubject().get(i).getQuestion_type() == Question_Type.单选题.getType() || bean.getSubject().get(i).getQuestion_type() == Question_Type.填空题.getType()) {
                            for (int j = 0; j < bean.getSubject().get(i).getAnswer().size(); j++) {
                                if (bean.getSubject().get(i).getAnswer().get(j).getSelected() || !TextUtils.isEmpty(bean.getSubject().get(i).getAnswer().get(j).getFill_in_the_blank())
                                        || (bean.getSubject().get(i).getAnswer_ids() != null && bean.getSubject().get(i).getAnswer_ids().size() > 0)
                                        || (bean.getSubject().get(i).getAnswers() != null && bean.getSubject().get(i).getAnswers().size() > 0)) {
                                    //完成
                                    is_check = true;
                                    break;
                                } else {
                                    if (i == bean.getSubject().get(0).getAnswer().size() - 1) {
                                        is_check = false;
                                    }
                                }
                            }
                            if (is_check) {
                                break;
                            }
                        }
                    }
                    // Any sub-question with is_exactness() equal to 2 marks the whole group wrong,
                    // but only while Is_analytic is true.
                    boolean is_exactness = true;
                    if (Is_analytic) {
                        for (int i = 0; i < bean.getSubject().size(); i++) {
                            if (bean.getSubject().get(i).is_exactness() == 2) {
                                is_exactness = false;
                                break;
                            }
                        }
                    }
                    if (is_check) {
                        change_yanse(indicator_view, content_tv, is_exactness == false && Is_analytic ? 2 : 1, holder.getAdapterPosition());
                    } else {
                        change_yanse(indicator_view, content_tv, 0, holder.getAdapterPosition());
                    }
                }
            }
        };
        // Positions posted below are indexes into the flat list passed to set_adapter_data.
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Sends only the cell index as text. For example, the third cell posts "2".
                EventBus.getDefault().post("" + position, "Control_question_number");
                dismiss();
            }
        });
    }

    /**
     * State a picks the cell style: 0 uses the grey dot_666666_15tou look, 1 the green one, 2 the
     * red one. Any other value leaves the previous style. Because views are recycled, every bind
     * passes a state so stale colours are overwritten.
     */
    private void change_yanse(View indicator_view, TextView content_tv, int a, int adapterPosition) {
        if (a == 0) {
            content_tv.setBackgroundResource(R.drawable.dot_666666_15tou);
            content_tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
        } else if (a == 1) {
            content_tv.setBackgroundResource(R.drawable.dot_green_15tou);
            content_tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_00b172));
        } else if (a == 2) {
            content_tv.setBackgroundResource(R.drawable.dot_red_15tou);
            content_tv.setTextColor(ContextCompat.getColor(mContext, R.color.red_color));
        }
        // Exactly the cell at firstCompletelyVisibleItemPosition shows the indicator. All others
        // are set INVISIBLE rather than GONE, so cell sizes stay equal.
        indicator_view.setVisibility(adapterPosition == firstCompletelyVisibleItemPosition ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Chapter-mode variant. The indicator also requires the cell's chapter id to match chapterId,
     * because child positions repeat in every chapter.
     */
    private void change_yanse(View indicator_view, TextView content_tv, int a, int adapterPosition, String id) {
        if (a == 0) {
            content_tv.setBackgroundResource(R.drawable.dot_666666_15tou);
            content_tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
        } else if (a == 1) {
            content_tv.setBackgroundResource(R.drawable.dot_green_15tou);
            content_tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_00b172));
        } else if (a == 2) {
            content_tv.setBackgroundResource(R.drawable.dot_red_15tou);
            content_tv.setTextColor(ContextCompat.getColor(mContext, R.color.red_color));
        }
        // Example: with chapterId equal to the second chapter's id and position 3, only the fourth
        // cell of that chapter shows the indicator. Cell 3 of every other chapter stays hidden.
        if (TextUtils.equals(chapterId, id)) {
            indicator_view.setVisibility(adapterPosition == firstCompletelyVisibleItemPosition ? View.VISIBLE : View.INVISIBLE);
        } else {
            indicator_view.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void dismiss() {
        // Restores full opacity on the host window before closing, so the host window returns to
        // its normal look when the dialog closes.
        bgAlpha(1.0f);
        super.dismiss();
    }

    @Override
    public void show() {
        // Dims the host Activity window to half opacity while the dialog is visible.
        bgAlpha(0.5f);
        super.show();
    }

    /**
     * Changes the Activity's own window attributes, not the dialog's; show and dismiss must stay
     * paired to avoid leaving the host dimmed.
     */
    private void bgAlpha(float f) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = f; //0.0-1.0
        mContext.getWindow().setAttributes(lp);
    }

    /**
     * Flat-mode entry point. It needs mAdapter, so it only works when the dialog was built without
     * the 练习答卷 type, and only after onCreate. The mode and position are stored before setNewData
     * so the cells bind with the new values.
     */
    public void set_adapter_data(List<DailyPracticeEntity.ListBean> data, int position, boolean Is_analytic) {
        firstCompletelyVisibleItemPosition = position;
        this.Is_analytic = Is_analytic;
        if (Is_analytic) {
            // Analysis mode shows the error legend and relabels the completed legend as "正确";
            // otherwise the error legend is removed with GONE and the label reads "已完成".
            view_cuowu.setVisibility(View.VISIBLE);
            tv_cuowu.setVisibility(View.VISIBLE);
            tv_zhengque.setText("正确");
        } else {
            view_cuowu.setVisibility(View.GONE);
            tv_cuowu.setVisibility(View.GONE);
            tv_zhengque.setText("已完成");
        }
        // setNewData replaces the list and rebinds every cell with the updated mode and position.
        mAdapter.setNewData(data);
    }

    /**
     * Chapter-mode entry point. It replaces the question list of the chapter whose id equals
     * chapterId and sets the shared mode flags. If no chapter matches, only the flags and legend
     * change and the grid is not refreshed.
     */
    public void set_adapter_data2(List<DailyPracticeEntity.ListBean> data, int position, boolean Is_analytic) {
        firstCompletelyVisibleItemPosition = position;
        this.Is_analytic = Is_analytic;
        if (Is_analytic) {
            view_cuowu.setVisibility(View.VISIBLE);
            tv_cuowu.setVisibility(View.VISIBLE);
            tv_zhengque.setText("正确");
        } else {
            view_cuowu.setVisibility(View.GONE);
            tv_cuowu.setVisibility(View.GONE);
            tv_zhengque.setText("已完成");
        }
        // Chapter ids are assumed unique; only the first match is updated before the loop breaks.
        for (int i = 0; i < mList.size(); i++) {
            if (TextUtils.equals(chapterId, mList.get(i).getId())) {
                mList.get(i).setList(data);
                // Refreshes every chapter row, not just the changed one, so all child grids rebind
                // with the new Is_analytic and indicator position.
                mExercisesAdapter.notifyDataSetChanged();
                break;
            }

        }
    }
}
