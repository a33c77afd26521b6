/*
 * Lists the user's collected news items in a refreshable list, with CollectPostPresenter serving
 * them 20 at a time. initData sets up the list and an adapter over newListBeans, attaches the
 * listeners and asks for page 1. Pull to refresh asks for page 1 again, and load more asks for the
 * page after the current one. handleMessage receives the items under code 0 and uses loadingMore
 * to choose between appending and replacing. It moves page on only when a load more reply arrives.
 * Tapping an item opens CourseDetailsActivity with that item's news id.
 */
package com.evvatec.studyabroad.student.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.model.entity.NewListBean;
import com.evvatec.studyabroad.student.mvp.presenter.CollectPostPresenter;
import com.evvatec.studyabroad.student.mvp.ui.activity.CourseDetailsActivity;
import com.evvatec.studyabroad.student.utils.GlideUtils;
import com.evvatec.studyabroad.student.utils.RefreshUtils;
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

public class CollectPostFragment extends BaseFragment<CollectPostPresenter> implements IView {
    private String type;
    private List<NewListBean> newListBeans = new ArrayList<>();
    private BaseQuickAdapter<NewListBean, BaseViewHolder> informationAdapter;
    /**
     * Last page that has loaded; loadMore asks for page + 1, but only handleMessage moves page
     * forward.
     */
    private int page = 1;
    /**
     * True while a load more request is out; handleMessage uses it to append and advance page, and
     * refresh resets it.
     */
    private boolean loadingMore = false;
    SmartRefreshLayout refresh_layout;
    RecyclerView index_rv;
    public static CollectPostFragment newInstance(String type) {
        CollectPostFragment fragment = new CollectPostFragment();
        Bundle args = new Bundle();
        args.putString("type",type);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_collect_post, container, false);
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        // The fragment must be created through newInstance, since getArguments() would otherwise
        // return null and this line would throw.
        type=getArguments().getString("type");
        //初始化资讯
        RefreshUtils.INSTANCE.initList(getActivity(),index_rv,1,8,R.color.color_f7f9f9);
        informationAdapter=new BaseQuickAdapter<NewListBean, BaseViewHolder>(R.layout.item_consult,newListBeans) {
            @Override
            protected void convert(BaseViewHolder helper, NewListBean item) {
                GlideUtils.loadPic(mContext,item.getBanner(),(ImageView) helper.getView(R.id.img_ban));
                helper.setText(R.id.tv_tit,item.getTitle());
                helper.setText(R.id.desc,item.getDesc());
            }
        };
        index_rv.setAdapter(informationAdapter);
        initListener();
        mPresenter.get_news_collect_list(Message.obtain(this,"msg"),""+page,"20");
    }

    private void initListener() {
        informationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(mContext,CourseDetailsActivity.class);
                // position indexes newListBeans, which the adapter shows, and the id is sent under
                // the key newsId.
                intent.putExtra("newsId",newListBeans.get(position).getId());
                startActivity(intent);

            }
        });
        refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
        refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadMore();
            }
        });
    }

    private void loadMore() {
        loadingMore=true;
        // page is left unchanged here: with page at 2 this asks for "3", and page becomes 3 only
        // when handleMessage gets the reply.
        mPresenter.get_news_collect_list(Message.obtain(this,"msg"),""+(page+1),"20");
    }

    private void refresh() {
        // Clearing loadingMore makes the reply take the page 1 branch in handleMessage, which
        // empties the list before adding.
        loadingMore=false;
        page=1;
        mPresenter.get_news_collect_list(Message.obtain(this,"msg"),""+page,"20");
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public CollectPostPresenter obtainPresenter() {
        return new CollectPostPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
        if (refresh_layout!=null){
            refresh_layout.finishRefresh();
            refresh_layout.finishLoadMore();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the loading dialog and any running refresh or load more animation as the fragment
        // goes away; the null check in hideLoading covers a layout that is already unbound.
        hideLoading();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what){
            case 0://news list
                List<NewListBean> newBeanList= (List<NewListBean>) message.obj;
                // A load more reply appends and advances page by one; otherwise a page of 1 means
                // a refresh, so the old items are cleared first. For example, a refresh loads 20
                // items at page 1, then a load more appends the next 20 and page becomes 2.
                if (loadingMore){
                    page+=1;
                    loadingMore=false;
                } else if (page==1){
                    newListBeans.clear();
                }
                newListBeans.addAll(newBeanList);
                // A new empty view with the text set below is attached each time, so an empty list
                // shows it instead of a blank area.
                View inflate = LayoutInflater.from(getContext()).inflate(R.layout.null_course_layout, null);
                TextView tv_content = (TextView) inflate.findViewById(R.id.tv_content);
                tv_content.setText("暂无咨询~");
                informationAdapter.setEmptyView(inflate);
                informationAdapter.notifyDataSetChanged();
                break;
        }
    }
}
