/*
 * Shows a paged, pull-to-refresh list of small-class teachers, filtered by teacher location,
 * subject and grade. Each filter is picked from its own bottom popup. initData builds the list
 * adapter and the three popups, then asks the presenter for the first page and for the subject and
 * grade options. Results come back through handleMessage, keyed by message.what. Each popup pick
 * updates one filter field and its header label, dismisses the popup and calls autoRefresh, whose
 * listener reloads page 1 with every current filter. The window is dimmed while a popup shows and
 * restored by a shared dismiss listener.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.adapter.bean.GeadeBean;
import com.evvatec.studyabroad.student.mvp.adapter.bean.SubjectBean;
import com.evvatec.studyabroad.student.mvp.model.entity.AllPrimaryBean;
import com.evvatec.studyabroad.student.mvp.model.entity.SmallClassesBean;
import com.evvatec.studyabroad.student.mvp.presenter.AllPrimaryClassPresenter;
import com.evvatec.studyabroad.student.mvp.ui.widget.SpacesItemDecoration;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

/**
 * Acts as the presenter's IView: the presenter reports list data through handleMessage and ends
 * pending refresh or load-more spinners through hideLoading.
 */
public class AllPrimaryClassActivity extends BaseActivity<AllPrimaryClassPresenter> implements IView {

    @BindView(R.id.index_rv)
    RecyclerView index_rv;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    /**
     * Backing list handed to mAdapter by reference, so handleMessage edits it in place and only
     * needs a notify afterwards.
     */
    private List<SmallClassesBean> newListBeans = new ArrayList<>();
    private BaseQuickAdapter<SmallClassesBean, BaseViewHolder> mAdapter;

    private RecyclerView course_rv;
    /**
     * The location choices shown in the first popup; the click handler keeps at most one of them
     * marked isOk at a time.
     */
    private List<AllPrimaryBean> videoClassCategoryBean = new ArrayList<>();
    private BaseQuickAdapter<AllPrimaryBean, BaseViewHolder> mTwoAdapter;
    private CoursePopWindow coursePopWindow;
    /**
     * Subject options from the server, with a selected placeholder of id -1 put at index 0 on
     * every load.
     */
    private List<SubjectBean> videoClassCategoryBeanTwo = new ArrayList<>();
    private List<GeadeBean> videoClassCategoryBeanTwo2 = new ArrayList<>();
    /**
     * Each holds at most one id after a pick, or "" when the placeholder is chosen; both are empty
     * until the user picks, and both are sent as-is to the presenter.
     */
    private List<String> subjectid = new ArrayList<>();
    private List<String> grade_id = new ArrayList<>();
    private BaseQuickAdapter<SubjectBean, BaseViewHolder> mforAdapter;
    private BaseQuickAdapter<GeadeBean, BaseViewHolder> mThreeAdapter;

    private CourseTwoPopWindow coursePopWindow2;
    private CourseTwoPopWindow2 coursePopWindow3;
    private RecyclerView course_rv2;
    private RecyclerView course_rv3;
    /**
     * The last page loaded, starting at 1. requestPage is the page asked for: 1 on a refresh and
     * page + 1 on a load-more, so handleMessage can tell a fresh list from an appended page.
     */
    private int page = 1;
    private int requestPage = 1;
    /**
     * An empty string means no location filter; the location popup sets this to the chosen item's
     * id.
     */
    private String country = "";
    private String grade = "";
    private String subject = "";

    @BindView(R.id.state_tv)
    TextView state_tv;
    @BindView(R.id.subject_tv)
    TextView subject_tv;
    @BindView(R.id.grade_tv)
    TextView grade_tv;
    @BindView(R.id.view_one)
    View view_one;
    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.title_tv)
    TextView title_tv;

    private int type = 1;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_all_primary_class;
    }



    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // initView must run before initListener, because initListener attaches the item click
        // handler to mAdapter, which initView creates.
        title_tv.setText("星辰优选");
        initView();
        initListener();
        videoClassCategoryBean.add(new AllPrimaryBean("1", "中国", false));
        videoClassCategoryBean.add(new AllPrimaryBean("2", "日本", false));
        // Building the popups also builds mforAdapter and mThreeAdapter, so this must happen
        // before the subject and grade requests, whose results are handled by notifying those
        // adapters.
        getCourseData();
        getCourseData2();
        getDate();
        mPresenter.get_grade_list(Message.obtain(this,"msg"));
        mPresenter.get_subject_list(Message.obtain(this,"msg"));
    }

    private void getDate(){
        // Sends requestPage as text with a fixed page size of 20, plus the three current filters;
        // on the first call the filters are "" and two empty lists.
        mPresenter.get_little_class_list(Message.obtain(this,"msg"),requestPage+"","20",
                country,grade_id,subjectid);
    }

    private void initView(){
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        index_rv.setLayoutManager(manager);
        // Binds each teacher row: an avatar loaded by Glide, the name, and a line that joins
        // subject names before the sold-count text.
        mAdapter = new BaseQuickAdapter<SmallClassesBean, BaseViewHolder>(R.layout.item_teacher_collect_rv, newListBeans) {
            @Override
            protected void convert(BaseViewHolder helper, SmallClassesBean item) {
                RoundedImageView iv = helper.getView(R.id.iv);
                Glide.with(AllPrimaryClassActivity.this).load(item.getHead_pic()).into(iv);
                helper.setText(R.id.name_tv,item.getName());
                if (item.getSubjects() != null && item.getSubjects().size() > 0){
                    // Each name is appended with a trailing comma, and the last character is cut
                    // off afterwards; e.g. subjects A and B give "A,B," and then "A,B".
                    StringBuffer buffer = new StringBuffer();
                    for (SmallClassesBean.SubjectsBean subjectsBean : item.getSubjects()){
                        buffer.append(subjectsBean.getName()+",");
                    }
                    helper.setText(R.id.number_tv,(TextUtils.isEmpty(buffer.toString()) ? "" :
                            buffer.toString().substring(0,buffer.toString().length()-1))+"   |    已售"+item.getSell_num()+"课");
                }else {
                    helper.setText(R.id.number_tv,"已售"+item.getSell_num()+"课");
                }
            }
        };
        index_rv.setAdapter(mAdapter);
        // The layout-id form of setEmptyView inflates against the bound RecyclerView, so the
        // adapter is bound to index_rv first.
        mAdapter.bindToRecyclerView(index_rv);
        mAdapter.setEmptyView(R.layout.null_layout);
    }

    private void initListener() {
        refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always asks for page 1; handleMessage sees requestPage == 1 and
                // replaces the list instead of appending.
                requestPage = 1;
                getDate();
            }
        });
        refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Asks for the page after the last one that arrived; e.g. with page 2 loaded this
                // requests 3, and page only becomes 3 once that result reaches handleMessage.
                requestPage = page + 1;
                getDate();
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(AllPrimaryClassActivity.this,PrimaryClassActivity.class);
                // Position indexes newListBeans directly, since the adapter shows that same list.
                intent.putExtra("teacherId",newListBeans.get(position).getUser_id());
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.state_tv,R.id.subject_tv, R.id.grade_tv, R.id.back_iv})
    public void onClick(View v){
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.state_tv:
                // Dims the activity window behind the popup; PoponDismissListener puts alpha back
                // to 1.0 however the popup closes.
                setBackgroundAlpha(this, 0.8f);
                coursePopWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.subject_tv:
                setBackgroundAlpha(this, 0.8f);
                coursePopWindow2.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.grade_tv:
                setBackgroundAlpha(this, 0.8f);
                coursePopWindow3.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                break;
            default:
                break;
        }
    }

    @Override
    public AllPrimaryClassPresenter obtainPresenter() {
        return new AllPrimaryClassPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Ends both spinners, since the same hook serves whichever of refresh or load-more was
        // running; the null check covers calls that arrive when the bound view is not set.
        if (refresh_layout != null){
            refresh_layout.finishRefresh();
            refresh_layout.finishLoadMore();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        switch (message.what){
            case 0://小班列表
                // Page 1 means a refresh or filter change, so old rows are dropped; any other page
                // is appended.
                if (requestPage == 1){
                    newListBeans.clear();
                }
                List<SmallClassesBean> newListBeans1 = (List<SmallClassesBean>) message.obj;
                newListBeans.addAll(newListBeans1);
                // page only advances when a list has arrived, so the next load-more builds on the
                // last page actually shown.
                page = requestPage;
                mAdapter.notifyDataSetChanged();
                break;
            case 1://科目列表
                // The list is cleared and refilled rather than replaced, because mforAdapter holds
                // a reference to this same list object.
                videoClassCategoryBeanTwo.clear();
                List<SubjectBean> videoClassCategoryBeanTwo1 = (List<SubjectBean>) message.obj;
                videoClassCategoryBeanTwo.addAll(videoClassCategoryBeanTwo1);
                // Puts the placeholder, with id -1 and already selected, at the top; the subject
                // click handler turns id -1 into an empty filter.
                videoClassCategoryBeanTwo.add(0,new SubjectBean(-1,"全部","",true));
                mforAdapter.notifyDataSetChanged();
                break;
            case 2://年级列表
                videoClassCategoryBeanTwo2.clear();
                List<GeadeBean> videoClassCategoryBeanTwo21 = (List<GeadeBean>) message.obj;
                videoClassCategoryBeanTwo2.addAll(videoClassCategoryBeanTwo21);
                // Same placeholder as for subjects, but the grade adapter ignores its flag and
                // highlights by currentItem2, which starts at 0 and so lands on this row.
                videoClassCategoryBeanTwo2.add(0,new GeadeBean(-1,"全部","",true));
                mThreeAdapter.notifyDataSetChanged();
                break;
        }
    }

    private void initRecyclerView() {
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        // Two-column grid of location chips; selected chips get the checked shape and white text,
        // the rest the unchecked shape and grey text.
        course_rv.addItemDecoration(new SpacesItemDecoration(2, 24, false));
        course_rv.setLayoutManager(manager);
        mTwoAdapter = new BaseQuickAdapter<AllPrimaryBean, BaseViewHolder>(R.layout.item_popwindow_course, videoClassCategoryBean) {
            @Override
            protected void convert(BaseViewHolder helper, AllPrimaryBean item) {
                TextView view = helper.getView(R.id.course);
                helper.setText(R.id.course, item.getName());
                if (item.isOk()) {
                    view.setBackgroundResource(R.drawable.shape_course_ischeck);
                    view.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    view.setBackgroundResource(R.drawable.shape_course_notcheck);
                    view.setTextColor(Color.parseColor("#9B9B9B"));
                }
            }
        };
        course_rv.setAdapter(mTwoAdapter);
        mTwoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The old state is read before every item is cleared, so tapping the selected chip
                // deselects it. E.g. tap id "2": country becomes "2". Tap it again: country is
                // back to "" and the header shows its default label.
                boolean ok = videoClassCategoryBean.get(position).isOk();
                for (AllPrimaryBean videoClassCategoryBean : videoClassCategoryBean) {
                    videoClassCategoryBean.setOk(false);
                }
                if (ok) {
                    videoClassCategoryBean.get(position).setOk(false);
                    state_tv.setText("老师所在地");
                    country = "";
                } else {
                    videoClassCategoryBean.get(position).setOk(true);
                    state_tv.setText(videoClassCategoryBean.get(position).getName()
                    );
                    country = videoClassCategoryBean.get(position).getId();
                }
                mTwoAdapter.notifyDataSetChanged();
                coursePopWindow.dismiss();
                // autoRefresh runs the refresh listener, which asks for page 1 and reloads with
                // the new filter.
                refresh_layout.autoRefresh();
            }
        });
    }


    private void getCourseData() {
        coursePopWindow = new CoursePopWindow(this);
        coursePopWindow.setOnDismissListener(new PoponDismissListener());
    }

    private void getCourseData2() {
        coursePopWindow2 = new CourseTwoPopWindow(this);
        coursePopWindow2.setOnDismissListener(new PoponDismissListener());
        //年级选择
        coursePopWindow3 = new CourseTwoPopWindow2(this);
        coursePopWindow3.setOnDismissListener(new PoponDismissListener());
    }

    /**
     * Layout position of the highlighted grade row; 0 is the placeholder row once grades have
     * loaded.
     */
    private int currentItem2 = 0;
    private int currentItem3 = 0;

    private void initRecyclerViewTwo() {
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        LinearLayoutManager manager2 = new LinearLayoutManager(this);
        manager2.setOrientation(LinearLayoutManager.VERTICAL);
        // course_rv3 is the field that CourseTwoPopWindow has just pointed at its own second list.
        // This runs inside that constructor, before CourseTwoPopWindow2 reassigns the field.
        course_rv3.setLayoutManager(manager2);
        mforAdapter = new BaseQuickAdapter<SubjectBean, BaseViewHolder>(R.layout.item_popwindow_course2, videoClassCategoryBeanTwo) {
            @Override
            protected void convert(BaseViewHolder helper, SubjectBean item) {
                TextView view = helper.getView(R.id.course);
                helper.setText(R.id.course, item.getName());
                if (item.getIsok()) {
                    view.setTextColor(Color.parseColor("#36C493"));
                } else {
                    view.setTextColor(Color.parseColor("#999999"));
                }
            }
        };
        course_rv3.setAdapter(mforAdapter);
        mforAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single-select: every subject is cleared, then the tapped one is marked, and
                // subjectid is rebuilt to hold just that one id.
                for (SubjectBean videoClassCategoryBeanTwo : videoClassCategoryBeanTwo) {
                    videoClassCategoryBeanTwo.setIsok(false);
                }
                subjectid.clear();
                videoClassCategoryBeanTwo.get(position).setIsok(true);
                subject_tv.setText(videoClassCategoryBeanTwo.get(position).getId() == -1 ? "全部" :
                videoClassCategoryBeanTwo.get(position).getName());
                // The placeholder id -1 becomes "", and a real id is turned to text, e.g. 7
                // becomes "7".
                subjectid.add(videoClassCategoryBeanTwo.get(position).getId()==-1 ? "" :
                        ""+videoClassCategoryBeanTwo.get(position).getId());
                mforAdapter.notifyDataSetChanged();
                coursePopWindow2.dismiss();
                refresh_layout.autoRefresh();
            }
        });
    }
    private void initRecyclerViewTwo2() {
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        LinearLayoutManager manager2 = new LinearLayoutManager(this);
        manager2.setOrientation(LinearLayoutManager.VERTICAL);
        // Like the subject list, this uses the field value set by the constructor that is running,
        // here CourseTwoPopWindow2's first list.
        course_rv2.setLayoutManager(manager2);
        mThreeAdapter = new BaseQuickAdapter<GeadeBean, BaseViewHolder>(R.layout.item_popwindow_course2, videoClassCategoryBeanTwo2) {
            @Override
            protected void convert(BaseViewHolder helper, GeadeBean item) {
                TextView view = helper.getView(R.id.course);
                helper.setText(R.id.course, item.getName());
                // The highlighted row gets no click listener, so tapping the current grade does
                // nothing. Other rows get a listener that captures this row's holder and item.
                if (currentItem2 == helper.getLayoutPosition()){
                    view.setTextColor(Color.parseColor("#36C493"));
                    view.setOnClickListener(null);
                }else {
                    view.setTextColor(Color.parseColor("#999999"));
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Moves the highlight to the tapped row and redraws, then rebuilds
                            // grade_id with one entry: "" for the placeholder, or the id as text.
                            currentItem2 = helper.getLayoutPosition();
                            mThreeAdapter.notifyDataSetChanged();
                            grade_id.clear();
                            if (item.getId() == -1){
                                grade_id.add("");
                                grade_tv.setText("全部");
                            }else {
                                grade_id.add(""+item.getId());
                                grade_tv.setText(item.getName());
                            }
                            coursePopWindow3.dismiss();
                            refresh_layout.autoRefresh();
                        }
                    });
                }
            }
        };
        course_rv2.setAdapter(mThreeAdapter);
    }

    /**
     * Used by all three popups, so closing any of them restores full window opacity.
     */
    class PoponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            setBackgroundAlpha(AllPrimaryClassActivity.this, 1.0f);
        }
    }

    /**
     * 老师所在地
     */
    class CoursePopWindow extends PopupWindow {
        /**
         * Inner class so its constructor can set course_rv and call initRecyclerView on the
         * enclosing activity; the activity must already exist when this is built.
         */
        private View mView;

        @SuppressWarnings("deprecation")
        public CoursePopWindow(Activity activity) {
            super(activity);
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(LAYOUT_INFLATER_SERVICE);
            mView = inflater.inflate(R.layout.popwindow_course, null);
            TextView tv = mView.findViewById(R.id.title_tv);
            tv.setText("老师所在地");
            mView.findViewById(R.id.cancel_rl).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            // course_rv must be assigned before initRecyclerView, which sets its layout manager
            // and adapter.
            course_rv = (RecyclerView) mView.findViewById(R.id.course_rv);
            initRecyclerView();
            setContentView(mView);
            // 设置弹出窗体的宽和高
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            setFocusable(true);
            setAnimationStyle(R.style.Animation);
            // A transparent background together with focus lets touches outside the popup and the
            // back key dismiss it. That dismissal then runs the dimming reset.
            setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        }
    }

    /**
     * 科目选择
     */
    class CourseTwoPopWindow extends PopupWindow {
        private View mView;

        @SuppressWarnings("deprecation")
        public CourseTwoPopWindow(Activity activity) {
            super(activity);
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(LAYOUT_INFLATER_SERVICE);
            // Uses the same two-list layout as the grade popup, and hides the first list so only
            // the one bound to course_rv3 shows subjects.
            mView = inflater.inflate(R.layout.popwindow_two_course, null);
            TextView tv = mView.findViewById(R.id.title_tv);
            mView.findViewById(R.id.cancel_rl).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            course_rv2 = (RecyclerView) mView.findViewById(R.id.course_rv);
            course_rv3 = (RecyclerView) mView.findViewById(R.id.course_rv2);
            course_rv2.setVisibility(View.GONE);
            tv.setText("科目选择");
            // Must run after course_rv3 is assigned here; the grade popup, built later, overwrites
            // both list fields with its own views.
            initRecyclerViewTwo();
            setContentView(mView);
            // 设置弹出窗体的宽和高
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            setFocusable(true);
            setAnimationStyle(R.style.Animation);
            setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        }
    }

    /**
     * 年级选择
     */
    class CourseTwoPopWindow2 extends PopupWindow {
        private View mView;

        @SuppressWarnings("deprecation")
        public CourseTwoPopWindow2(Activity activity) {
            super(activity);
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(LAYOUT_INFLATER_SERVICE);
            // Mirror of the subject popup: this hides the second list and shows grades in the
            // first, which the field course_rv2 points to.
            mView = inflater.inflate(R.layout.popwindow_two_course, null);
            TextView tv = mView.findViewById(R.id.title_tv);
            mView.findViewById(R.id.cancel_rl).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            course_rv2 = (RecyclerView) mView.findViewById(R.id.course_rv);
            course_rv3 = (RecyclerView) mView.findViewById(R.id.course_rv2);
            course_rv3.setVisibility(View.GONE);
            tv.setText("年级选择");
            // Sets up mThreeAdapter on this popup's first list; handleMessage case 2 relies on
            // this adapter existing before grades arrive.
            initRecyclerViewTwo2();
            setContentView(mView);
            // 设置弹出窗体的宽和高
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            setFocusable(true);
            setAnimationStyle(R.style.Animation);
            setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        }
    }

    /**
     * 设置窗口透明度，使屏幕变暗或恢复
     */
    public void setBackgroundAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // alpha below 1.0 fades the whole activity window; FLAG_DIM_BEHIND is added on every call,
        // including the 1.0 restore.
        lp.alpha = bgAlpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

}
