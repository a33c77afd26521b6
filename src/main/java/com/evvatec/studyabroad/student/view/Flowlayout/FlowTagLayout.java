/*
 * Lays out adapter-supplied tag views in rows, left to right, and starts a new row when the next
 * tag would overrun the available width. It also tracks which tags are selected. setAdapter
 * registers an observer, and every data change runs reloadData, which rebuilds all child views in
 * adapter order and reseeds mCheckedTagArray from the adapter when the adapter implements
 * OnInitSelectedPosition. After a reload, each child index equals its adapter position, and
 * onTagClick relies on that. onMeasure and onLayout apply the same wrapping rule, once to size the
 * view and once to place the children.
 */
package com.evvatec.studyabroad.student.view.Flowlayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式标签：适配器给的tag从左到右排，一行放不下就换行。
 * 选择模式：0 不可选，1 单选，2 多选；选中的tag setSelected(true)。
 */
public class FlowTagLayout extends ViewGroup {

    /**
     * Selection modes read by reloadData and onTagClick. setTagCheckedMode accepts any int, and
     * any value other than 0 or 1 acts as multi-select, because only NONE and SINGLE are tested.
     */
    public static final int FLOW_TAG_CHECKED_NONE = 0;
    public static final int FLOW_TAG_CHECKED_SINGLE = 1;
    public static final int FLOW_TAG_CHECKED_MULTI = 2;

    private ListAdapter mAdapter;
    private DataSetObserver mDataSetObserver;
    private OnTagSelectListener mOnTagSelectListener;
    private int mTagCheckMode = FLOW_TAG_CHECKED_NONE;
    /**
     * Maps position to a selected flag. It is rebuilt on every reload and read in index order when
     * the listener's list is built.
     */
    private final SparseBooleanArray mCheckedTagArray = new SparseBooleanArray();

    public FlowTagLayout(Context context) {
        super(context);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The row limit is the width spec's size minus horizontal padding. With an UNSPECIFIED
        // spec that size sets no limit, so wrapping is turned off and all tags sit on one row.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int lineWidth = 0, lineHeight = 0, width = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A row wraps only when it already holds something, so a tag wider than maxWidth gets
            // a row of its own rather than leaving an empty one. Example: with maxWidth 300 and
            // three tags of 120 each, the third sees 240 + 120 > 300, so row width 240 is recorded
            // and the third tag starts row two.
            if (!unbounded && lineWidth > 0 && lineWidth + childWidth > maxWidth) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        // The last row is never closed inside the loop, so it is folded in here. With no visible
        // children both sums are zero and only padding remains.
        width = Math.max(width, lineWidth) + getPaddingLeft() + getPaddingRight();
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        // resolveSize caps the wanted size at an AT_MOST limit and gives way to an EXACTLY spec.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Same rule as onMeasure: a row breaks only when it is not empty and the tag would
            // pass maxRight.
            if (left > getPaddingLeft() && left + childWidth > maxRight) {
                left = getPaddingLeft();
                top += lineHeight;
                lineHeight = 0;
            }
            // Margins are applied inside the slot. The view's bounds exclude them, while left
            // advances by the full margined width.
            child.layout(left + lp.leftMargin, top + lp.topMargin,
                    left + lp.leftMargin + child.getMeasuredWidth(), top + lp.topMargin + child.getMeasuredHeight());
            left += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    /**
     * These four overrides give every child MarginLayoutParams, whether it comes from XML, has no
     * params or has foreign params, which the casts in onMeasure and onLayout need.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    public ListAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * 设置数据；适配器数据变化（notifyDataSetChanged）时tag重新生成
     */
    public void setAdapter(ListAdapter adapter) {
        // Detaches from the old adapter first, so its later data changes no longer rebuild this
        // layout.
        if (mAdapter != null && mDataSetObserver != null) {
            mAdapter.unregisterDataSetObserver(mDataSetObserver);
        }
        // Clears the old tags even when the new adapter is null, leaving the layout empty.
        removeAllViews();
        mAdapter = adapter;
        if (mAdapter != null) {
            mDataSetObserver = new DataSetObserver() {
                @Override
                public void onChanged() {
                    reloadData();
                }
            };
            mAdapter.registerDataSetObserver(mDataSetObserver);
            reloadData();
        }
    }

    public void setTagCheckedMode(int tagMode) {
        mTagCheckMode = tagMode;
    }

    public void setOnTagSelectListener(OnTagSelectListener onTagSelectListener) {
        mOnTagSelectListener = onTagSelectListener;
    }

    private void reloadData() {
        removeAllViews();
        mCheckedTagArray.clear();
        // getView is called with no convertView, so every reload inflates fresh views. The checked
        // map is cleared above, so positions beyond the new count vanish.
        for (int i = 0; i < mAdapter.getCount(); i++) {
            final int position = i;
            final View child = mAdapter.getView(i, null, this);
            // Initial selection is read only here, so the check mode must be set before setAdapter
            // or a data change for OnInitSelectedPosition to take effect. In NONE mode every tag
            // starts unselected.
            boolean selected = mTagCheckMode != FLOW_TAG_CHECKED_NONE
                    && mAdapter instanceof OnInitSelectedPosition
                    && ((OnInitSelectedPosition) mAdapter).isSelectedPosition(i);
            mCheckedTagArray.put(i, selected);
            child.setSelected(selected);
            addView(child);
            child.setOnClickListener(v -> onTagClick(position));
        }
    }

    private void onTagClick(int position) {
        if (mTagCheckMode == FLOW_TAG_CHECKED_NONE) {
            return;
        }
        // Toggle. In single mode, clicking the tag that is already selected clears it: all flags
        // are reset below and then this one is set to false. Example: tag 2 is selected, the user
        // clicks 2, checked is false, and nothing remains selected.
        boolean checked = !mCheckedTagArray.get(position);
        if (mTagCheckMode == FLOW_TAG_CHECKED_SINGLE) {
            for (int i = 0; i < getChildCount(); i++) {
                mCheckedTagArray.put(i, false);
                getChildAt(i).setSelected(false);
            }
        }
        mCheckedTagArray.put(position, checked);
        // The child index doubles as the adapter position, which holds because reloadData adds
        // views in adapter order.
        getChildAt(position).setSelected(checked);
        if (mOnTagSelectListener != null) {
            // Scanning indices in order gives the listener an ascending list of every selected
            // position.
            List<Integer> selectedList = new ArrayList<>();
            for (int i = 0; i < getChildCount(); i++) {
                if (mCheckedTagArray.get(i)) {
                    selectedList.add(i);
                }
            }
            mOnTagSelectListener.onItemSelect(this, position, selectedList);
        }
    }
}
