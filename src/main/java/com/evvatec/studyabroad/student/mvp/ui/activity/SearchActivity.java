/*
 * Offers a keyword search with a stored history and a grid of hot keywords, and opens
 * SearchResultActivity for the chosen keyword. initData asks the presenter for hot keywords, loads
 * the history into the label view, and sets up the two-column list and the listeners. A search
 * from the keyboard, a history label or a hot item all go through toSearch. toSearch updates the
 * history list, writes it back through SharedPreferenceUtil as one comma-joined string and reloads
 * it. searchHistoryStrings mirrors that stored string in the same order as the labels, which the
 * label click depends on.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.donkingliang.labels.LabelsView;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.app.utils.SharedPreferenceUtil;
import com.evvatec.studyabroad.student.mvp.model.entity.SearchHotEntity;
import com.evvatec.studyabroad.student.mvp.presenter.SearchPresenter;
import com.evvatec.studyabroad.student.utils.RefreshUtils;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

/**
 * 搜索
 *
 */
public class SearchActivity extends BaseActivity<SearchPresenter> implements IView {
    EditText search_et;
    LabelsView labeled;
    RecyclerView recyclerView;
    /**
     * Read from the intent and forwarded to the result screen unchanged.
     */
    private boolean is_mainquestionbank=false;

    List<String> searchHistoryStrings = new ArrayList<>();
    private BaseQuickAdapter<SearchHotEntity, BaseViewHolder> mAdapter;


    @Override
    public void initData(Bundle savedInstanceState) {
        is_mainquestionbank=getIntent().getBooleanExtra("is_mainquestionbank",false);
        mPresenter.search_discovery(Message.obtain(this, "msg"));
        // The label view shows at most three lines of history.
        labeled.setMaxLines(3);
        initSearchHistory();
        initCourseRecyclerView();
        initListener();

    }

    private void initCourseRecyclerView() {
        RefreshUtils.INSTANCE.initGrid(recyclerView, 2);
        mAdapter = new BaseQuickAdapter<SearchHotEntity, BaseViewHolder>(R.layout.item_search_course_rv) {
            @Override
            protected void convert(BaseViewHolder helper, SearchHotEntity item) {
                helper.setText(R.id.content_tv,item.getKey_word());
                // Marks the first two hot items, positions 0 and 1, with the hot icon.
                helper.setVisible(R.id.img_hot,helper.getAdapterPosition()==0||helper.getAdapterPosition()==1);
            }
        };
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            SearchHotEntity entity=(SearchHotEntity)adapter.getItem(position);

            // The keyword is written into the field first because toSearch reads the field, not
            // its argument, when it records history and starts the result screen.
            search_et.setText(entity.getKey_word());
            toSearch(search_et.getText().toString());
        });
    }

    /**
     * Initialization listener
     */
    private void initListener() {
        labeled.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                // position indexes searchHistoryStrings, which works because the labels were set
                // from that same list.
                search_et.setText(searchHistoryStrings.get(position));
                toSearch(searchHistoryStrings.get(position));
            }
        });

        search_et.setOnEditorActionListener((v1, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Returning true consumes the search action; an empty field shows a toast and
                // returns false.
                if (search_et.getText().toString().length()>0){
                    toSearch(search_et.getText().toString());
                    return true;
                }else {
                    ToastUtils.showShort("请输入关键字");
                }
            }
            return false;
        });
    }

    private void toSearch(String searchText) {
        hideKeyboard();
        // canAdd ends up true when the field's text is already in the history, so a repeated
        // keyword keeps its old position instead of moving to the front.
        boolean canAdd=false;
        for(int i=0;i<searchHistoryStrings.size();i++){
            if (search_et.getText().toString().equals(searchHistoryStrings.get(i))){
                canAdd=true;
            }
        }
        if (canAdd==false){
            // New keywords go to the front, e.g. history [b, c] plus a gives [a, b, c].
            searchHistoryStrings.add(0, search_et.getText().toString());
        }
        StringBuffer sb=new StringBuffer();
        for(int i=0;i<searchHistoryStrings.size();i++){
            sb.append(","+searchHistoryStrings.get(i));
        }
        // substring(1) drops the leading comma, e.g. ",a,b,c" becomes "a,b,c"; the list has at
        // least one entry at this point, so the string is never empty before trimming.
        SharedPreferenceUtil.setSearchString(sb.toString().substring(1));
        initSearchHistory();
        // Request code 1 lets onActivityResult reload the history when the result screen returns.
        startActivityForResult(new Intent(SearchActivity.this, SearchResultActivity.class)
                .putExtra("keyword",search_et.getText().toString())
                .putExtra("is_mainquestionbank",is_mainquestionbank)
                ,1);
    }

    private void initSearchHistory() {
        // Rebuilt from storage each time, so the in-memory and stored history agree; a keyword
        // containing a comma comes back as separate entries.
        searchHistoryStrings.clear();
        String str = SharedPreferenceUtil.getSearchString();
        // An empty or absent string leaves the history and the labels empty.
        if (!TextUtils.isEmpty(str)){
            String[] strs=str.split(",");
            for(int i=0;i<strs.length;i++){
                searchHistoryStrings.add(strs[i]);
            }
        }
        labeled.setLabels(searchHistoryStrings);
    }


    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back_or_img_delete:
                // The same button closes the screen when the field is empty and otherwise only
                // clears the text.
                if (TextUtils.isEmpty(search_et.getText().toString())){
                    finish();
                }else {
                    search_et.setText("");
                }
                break;

            case R.id.clear_tv:
                searchHistoryStrings.clear();
                // Stored as an empty string, which initSearchHistory reads as no history.
                SharedPreferenceUtil.setSearchString("");
                labeled.setLabels(searchHistoryStrings);
                break;

        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_search;
    }

    @Override
    public SearchPresenter obtainPresenter() {
        return new SearchPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * showLoading does nothing, while hideLoading dismisses the dialog and is also called from
     * onDestroy.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        hideLoading();
    }

    @Override
    public void showMessage(@NonNull String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        switch (message.what) {
            // what 1 is accepted but ignored.
            case 1:
                break;
            case 2:
                // what 2 carries the hot keyword list, which replaces the adapter's data.
                List<SearchHotEntity> list=(List<SearchHotEntity>)message.obj;
                mAdapter.setNewData(list);
                break;

        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 从搜索结果页返回后重新读取搜索历史
            case 1:
                initSearchHistory();
                break;
        }
    }
}
