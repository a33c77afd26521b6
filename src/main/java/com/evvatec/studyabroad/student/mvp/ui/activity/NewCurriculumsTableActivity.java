package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.app.enums.Class_Type;
import com.evvatec.studyabroad.student.mvp.adapter.NewCurriculumsTableAdapter;
import com.evvatec.studyabroad.student.mvp.presenter.NewCurriculumsTablePresenter;
import com.evvatec.studyabroad.student.utils.RefreshUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

/**
 * Lists the courses of one type and grade page by page. Pull to refresh reloads page 1, and load
 * more asks for the next page.
 */
public class NewCurriculumsTableActivity extends BaseActivity<NewCurriculumsTablePresenter> implements IView {
    RecyclerView recyclerView;
    TextView title_tv;
    ImageView back_iv;
    SmartRefreshLayout smart_refresh;

    /**
     * Used when the intent lacks the extra: type 1, and grade 0 for geade_id.
     */
    private int Courrse_type = 1;
    private int page = 1;
    /** Page asked for by the latest request; page only takes it when the reply arrives. */
    private int requestPage = 1;
    private NewCurriculumsTableAdapter mAdapter;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_new_curriculums_table;
    }
    private int geade_id = 0;
    @Override
    public void initData(Bundle savedInstanceState) {
        Courrse_type = getIntent().getIntExtra("course_type", 1);
        geade_id = getIntent().getIntExtra("geade_id", 0);
        // Concatenating with "" turns any return value into text. A null result would show as
        // "null".
        title_tv.setText(Class_Type.Companion.getByValue(Courrse_type)+"");

        get_data();
        initAdapter();
        initListener();
    }

    private void get_data() {
        // page, page size and ids are all sent as strings. After two load-mores, page "3" is sent
        // with a size of "20".
        mPresenter.free_audition(Message.obtain(this, "msg"), 0,requestPage+"", "20",  Courrse_type+"",geade_id+"");
    }

    private void initAdapter(){
        RefreshUtils.INSTANCE.initList(this, recyclerView, 1, 10, R.color.color_f7f9f9);
        mAdapter = new NewCurriculumsTableAdapter(false);
        recyclerView.setAdapter(mAdapter);

    }

    private void initListener(){
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        smart_refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page after the last one loaded is asked for, so the reply is appended.
                requestPage = page + 1;
                get_data();

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Asking for page 1 makes the next result replace the list instead of being
                // appended.
                requestPage = 1;
                get_data();
            }
        });
    }

    @Override
    public NewCurriculumsTablePresenter obtainPresenter() {
        return new NewCurriculumsTablePresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

        // Both are finished because this runs after either a refresh or a load-more, and nothing
        // records which one started.
        smart_refresh.finishRefresh();
        smart_refresh.finishLoadMore();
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
                List data = (List) message.obj;
                // Chooses replace or append by the page asked for, so it relies on requestPage
                // still matching the request that produced this data.
                if (requestPage == 1) {
                    mAdapter.setNewData(data);
                } else {
                    mAdapter.addData(data);
                }
                page = requestPage;
                break;
        }
    }
}
