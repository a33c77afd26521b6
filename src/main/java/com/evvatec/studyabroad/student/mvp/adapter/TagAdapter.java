/*
 * Adapts a list of tags for a flow layout and tracks which position is selected. Items may be
 * plain strings or GeadeBean entries. The data list starts empty and is filled through onlyAddAll
 * or clearAndAddAll, which redraw the layout. The selection is a single position that the layout
 * reads back through isSelectedPosition.
 */
package com.evvatec.studyabroad.student.mvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.adapter.bean.GeadeBean;
import com.evvatec.studyabroad.student.view.Flowlayout.OnInitSelectedPosition;

import java.util.ArrayList;
import java.util.List;

public class TagAdapter<T> extends BaseAdapter implements  OnInitSelectedPosition {

    private final Context mContext;
    private final List<T> mDataList;
    /**
     * Public and defaults to 0, so the first tag counts as selected until setSelected is called.
     */
    public int position;

    public TagAdapter(Context context) {

        mContext = context;
        mDataList = new ArrayList<>();
    }


    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        // convertView is ignored, so a new row is inflated on every call. The null parent means
        // layout params from the XML root are not applied.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.tag_item, null);
        TextView tv_tag = (TextView) inflate.findViewById(R.id.tv_tag);

        T t = mDataList.get(i);
        if (t instanceof String) {
            tv_tag.setText((String) t);

        } else if (t instanceof GeadeBean) {
            GeadeBean mGrandSortBean = (GeadeBean) t;
            // A GeadeBean with id -1 stands for "all" and shows a fixed label instead of its name.
            // Items of any other type keep whatever text the layout gives them.
            if (mGrandSortBean.getId() == -1) {
                tv_tag.setText("全部");
            } else {

                tv_tag.setText(mGrandSortBean.getName());
            }
        }

        return inflate;
    }

    /**
     * 将tag列表添加到data中
     */
    public void onlyAddAll(List<T> datas) {
        // Passing null throws NullPointerException before notifyDataSetChanged is reached.
        mDataList.addAll(datas);
        this.notifyDataSetChanged();
    }

    public void clearAndAddAll(List<T> datas) {
        // The clear happens before onlyAddAll, so the list is replaced and redrawn only once.
        mDataList.clear();
        onlyAddAll(datas);
    }

    /**
     * @param position 要选中tag的位置
     */
    public void setSelected(int position) {
        // The layout is not notified here, so the new selection shows only on its next query.
        this.position = position;
    }

    @Override
    public boolean isSelectedPosition(int position) {
        return position == this.position;
    }
}
