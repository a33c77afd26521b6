/*
 * Shows one subject's courses for a grade in a two-column grid, with pull-to-refresh and paged
 * loading of 20 items per request. newInstance stores the subject and grade ids as arguments, and
 * initData reads them, builds the grid and adapter, requests the first page through the presenter
 * and then attaches the refresh listeners. Results come back to handleMessage, which replaces or
 * extends courseBeans, the list the adapter renders. hideLoading ends the refresh and load-more
 * indicators as successful, and showMessage ends them as failed. Tapping a course opens its detail
 * screen with the course id.
 */
package com.evvatec.studyabroad.student.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.app.MyApplication;
import com.evvatec.studyabroad.student.mvp.model.entity.CourseBean;
import com.evvatec.studyabroad.student.mvp.presenter.LearnChildFragmentPresenter;
import com.evvatec.studyabroad.student.mvp.ui.activity.LearnDetailActivity;
import com.evvatec.studyabroad.student.mvp.ui.widget.SpacesItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

public class LearnChildFragmentFragment extends BaseFragment<LearnChildFragmentPresenter> implements IView{
    /**
     * Assigned by LearnChildFragmentFragment_ViewBinding and set back to null by its unbind.
     */
    RecyclerView course_list_rv;

    private String subject_id = "";
    private String grade_id = "";
    private String type;
    /**
     * Last page whose results were shown. A load-more request asks for page + 1, and this field
     * only advances once that result arrives.
     */
    private int page = 1;
    /**
     * True between a load-more request and its result, so that handleMessage advances page and
     * appends instead of replacing.
     */
    private boolean loadingMore = false;
    SmartRefreshLayout fragment_learn_child_refresh;
    private List<CourseBean> courseBeans = new ArrayList<>();
    private BaseQuickAdapter<CourseBean, BaseViewHolder> mAdapter;

    /**
     *
     * @param subject_id 科目id
     * @param grade_id 年级id
     */
    public static LearnChildFragmentFragment newInstance(String subject_id, String grade_id) {
        LearnChildFragmentFragment fragment = new LearnChildFragmentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("subject_id", subject_id);
        bundle.putString("grade_id", grade_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_learn_child, container, false);
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Assumes the fragment was created through newInstance, because without arguments
        // getArguments() returns null and this line throws.
        subject_id = getArguments().getString("subject_id");
        grade_id = getArguments().getString("grade_id");

        initRecyclerView();

        getList ();

        initListener();
    }

    private void initListener() {
        fragment_learn_child_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Starting over at page 1 makes handleMessage clear the list before adding the
                // fresh results.
                page = 1 ;
                loadingMore = false;
                getList ();
            }
        });
        fragment_learn_child_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadingMore = true;
                // page is raised only for the duration of the getList call so the request asks for
                // the next page. For example, with page 1 the request asks for page 2, page is
                // back to 1 right after, and handleMessage moves it to 2 on success.
                page++ ;
                getList ();
                page-- ;
            }
        });
    }

    private void getList () {
        // The page number and the page size of 20 are sent as strings together with the grade and
        // subject ids, and the remaining arguments are fixed literals.
        mPresenter.get_video_class_list(Message.obtain(this,"msg"),page + "","20",grade_id,subject_id,"","0","");
    }

    private void initRecyclerView() {
        GridLayoutManager manager = new GridLayoutManager(mContext,2);
        course_list_rv.addItemDecoration(new SpacesItemDecoration(2,10, false));
        course_list_rv.setLayoutManager(manager);

        mAdapter = new BaseQuickAdapter<CourseBean, BaseViewHolder>(R.layout.item_index_child_course_rv,courseBeans) {
            @Override
            protected void convert(BaseViewHolder helper, CourseBean item) {
                helper.setText(R.id.item_index_child_course_rv_tv,item.getTitle());
                //设置图片高度
                View course_bg_iv = helper.getView(R.id.course_bg_iv);
                View course_bg_rl = helper.getView(R.id.course_bg_rl);

                // Posting defers the measurement until the item view has been laid out, when
                // getMeasuredWidth returns a real size.
                course_bg_iv.post(new Runnable() {
                    @Override
                    public void run() {
                        int measuredWidth = course_bg_iv.getMeasuredWidth();
                        measuredWidth/=2;
                        measuredWidth-=60;

                        int measuredHeight1 = course_bg_iv.getMeasuredHeight();

                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)course_bg_rl.getLayoutParams();
                        // Integer arithmetic: a measured width of 600 becomes 600/2 - 60 = 240,
                        // and 240*1366/768 = 426, so the container is 426 pixels tall.
                        params.height = measuredWidth*1366/768;
                        course_bg_rl.setLayoutParams(params);
                    }
                });

                //加载封面图
                RequestOptions options =  new RequestOptions();
                options.error(R.mipmap.img_banner_00);
                options.placeholder(R.mipmap.img_banner_00);
                // Glide is given the application context, so the load is not tied to this
                // fragment's lifecycle. The placeholder shows while loading and stays if the load
                // fails.
                Glide.with(MyApplication.getInstance().getApplicationContext()).load(item.getBanner()).apply(options).into((ImageView) helper.getView(R.id.course_bg_iv));
                //设置金额
                if ("0.00".startsWith(item.getMoney())){
                    helper.setBackgroundRes(R.id.money_tv,R.drawable.selector_index_free_bg);
                    helper.setText(R.id.money_tv,"免 费");
                }else {
                    helper.setBackgroundRes(R.id.money_tv,R.drawable.selector_index_money_bg);
                    helper.setText(R.id.money_tv,"¥ "+item.getMoney());
                }

            }
        };
        course_list_rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes courseBeans directly, because the adapter was built over that
                // same list.
                startActivity(new Intent(mContext, LearnDetailActivity.class).putExtra("id",courseBeans.get(position).getId()));
            }
        });
    }

    @Override
    public LearnChildFragmentPresenter obtainPresenter() {
        return new LearnChildFragmentPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
        // The null check covers a presenter callback that arrives after unbind has cleared the
        // field.
        if (fragment_learn_child_refresh != null){
            fragment_learn_child_refresh.finishRefresh();
            fragment_learn_child_refresh.finishLoadMore();
        }
    }

    @Override
    public void showMessage(String message) {
        Preconditions.checkNotNull(message);
        ToastUtils.showShort(message);
        if (fragment_learn_child_refresh != null){
            // Passing false marks the refresh or load-more as failed. page is left unchanged, so
            // the next load-more asks for the same page again.
            fragment_learn_child_refresh.finishRefresh(false);
            fragment_learn_child_refresh.finishLoadMore(false);
        }
    }

    @Override
    public void handleMessage(Message message) {
        Preconditions.checkNotNull(message);
        switch (message.what) {
            // Only what == 0 is handled, and any other message is ignored.
            case 0: //请求完成
                List<CourseBean> list = (List<CourseBean>) message.obj;
                // A successful load-more moves page to the page that was requested. For example,
                // page 1 becomes 2, so the check below skips the clear and the new items are
                // appended.
                if (loadingMore){
                    page++;
                    loadingMore = false;
                }
                // Page 1 is reached on the first load or after a refresh, and in that case the new
                // results replace the old list.
                if (page == 1){
                    courseBeans.clear();
                }
                courseBeans.addAll(list);
                // A full data-set notification is used because the list may have been cleared as
                // well as extended.
                mAdapter.notifyDataSetChanged();

                break;
        }

    }
}
