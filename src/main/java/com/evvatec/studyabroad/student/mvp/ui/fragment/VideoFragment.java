/*
 * Lists the user's collected video classes in a RecyclerView backed by a BaseQuickAdapter.
 * initData sends a page request to MyFavoritePresenter and builds the adapter. The presenter
 * replies through handleMessage, which replaces or appends rows depending on page and installs an
 * empty-state view. Each row shows a title, a banner image and a price badge. Tapping a row opens
 * LearnDetailActivity with that item's class id.
 */
package com.evvatec.studyabroad.student.mvp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.model.entity.CollectLiveBean;
import com.evvatec.studyabroad.student.mvp.presenter.MyFavoritePresenter;
import com.evvatec.studyabroad.student.mvp.ui.activity.LearnDetailActivity;
import com.evvatec.studyabroad.student.utils.GlideUtils;
import com.evvatec.studyabroad.student.utils.RefreshUtils;

import java.util.List;

import butterknife.BindView;
import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

import static me.jessyan.art.utils.Preconditions.checkNotNull;

public class VideoFragment extends BaseFragment<MyFavoritePresenter> implements IView {

    /**
     * Sent with every request. When it is 1, a reply replaces the list; any other value makes the
     * reply append.
     */
    private int page=1;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private BaseQuickAdapter<CollectLiveBean,BaseViewHolder> mAdapter;

    public static VideoFragment newInstance() {
        return new VideoFragment();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The request goes out before the adapter is built; its result is only applied later, in
        // handleMessage.
        getCollectLiveList();
        initAdapter();
    }

    private void getCollectLiveList() {
        // The page and page size reach the presenter as strings; every request asks for 20 items.
        mPresenter.get_video_class_collect_list(Message.obtain(this,"msg"),page+"","20");
    }

    private void initAdapter() {
        RefreshUtils.INSTANCE.initList(getActivity(),recyclerView,1);
        mAdapter=new BaseQuickAdapter<CollectLiveBean, BaseViewHolder>(R.layout.item_collect_video_rv) {
            @Override
            protected void convert(BaseViewHolder helper, CollectLiveBean item) {
                // Each row is sized to half the screen width minus 28 px, so a 1080 px wide screen
                // gives 512 px.
                WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                int width = windowManager.getDefaultDisplay().getWidth();
                LinearLayout root_ll=helper.getView(R.id.root_ll);
                RecyclerView.LayoutParams layoutParams= (RecyclerView.LayoutParams) root_ll.getLayoutParams();
                layoutParams.width=width/2-28;

                helper.setText(R.id.item_collect_video_rv_title,item.getTitle());
                GlideUtils.loadPic(mContext,item.getBanner(),helper.getView(R.id.course_bg_iv));
                // The price arrives as text, and only the exact string "0.00" counts as free. Any
                // other value, including "0", shows "¥ " followed by the amount.
                if ("0.00".equals(item.getMoney())) {
                    helper.setBackgroundRes(R.id.money_tv, R.drawable.selector_index_free_bg);
                    helper.setText(R.id.money_tv,"免 费");
                } else {
                    helper.setBackgroundRes(R.id.money_tv, R.drawable.selector_index_money_bg);
                    helper.setText(R.id.money_tv,"¥ "+item.getMoney());
                }

                if (mAdapter.getData().size()%2==0){
                    layoutParams.leftMargin=20;
                    layoutParams.rightMargin=8;
                }else {
                    layoutParams.rightMargin=20;
                    layoutParams.leftMargin=8;
                }
                // Setting the params back on the view applies the new width and margins.
                root_ll.setLayoutParams(layoutParams);
            }
        };
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mAdapter's data directly, and the class id is sent under the
                // extra key "id".
                startActivity(new Intent(mContext, LearnDetailActivity.class)
                        .putExtra("id",mAdapter.getData().get(position).getClass_id()));
            }
        });
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public MyFavoritePresenter obtainPresenter() {
        return new MyFavoritePresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        checkNotNull(message);
        // Only what == 0 is handled; other codes are ignored.
        switch (message.what){
            case 0:
                List<CollectLiveBean> list = (List<CollectLiveBean>) message.obj;
                // Page 1 replaces all rows; any later page appends to them.
                if (page==1)
                    mAdapter.setNewData(list);
                else
                    mAdapter.addData(list);
                mAdapter.bindToRecyclerView(recyclerView);
                // A fresh empty-state view is inflated for every reply; the adapter shows it in
                // place of rows when the list is empty.
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.null_course_layout, null);
                TextView contentTv= (TextView) view.findViewById(R.id.tv_content);
                contentTv.setText("暂无视频~");
                mAdapter.setEmptyView(view);
                break;
        }
    }
}
