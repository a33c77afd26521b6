/*
 * A text view that acts as a drop-down. attachDataSource copies the items and shows the first one.
 * A click opens a modal list popup of all items, anchored to this view. Picking an item updates
 * the text and the selected index, then calls the listener. With one item or none, a click skips
 * the popup and reports zeroclick instead.
 */
package com.evvatec.studyabroad.student.view.nicespinner;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉选择：显示选中的一项，点开列出全部，选一项后显示它并回调
 */
public class NiceSpinner extends AppCompatTextView {

    private final List<Object> items = new ArrayList<>();
    private int selectedIndex;
    private OnSpinnerItemSelectedListener onSpinnerItemSelectedListener;
    private ListPopupWindow popupWindow;

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setCompoundDrawablePadding(8);
        setOnClickListener(v -> showDropDown());
    }

    /**
     * 设置数据，显示第一项
     */
    public <T> void attachDataSource(List<T> list) {
        items.clear();
        // The items are copied into the internal list, so later changes to the caller's list do
        // not show here.
        items.addAll(list);
        selectedIndex = 0;
        // Items are shown through String.valueOf, so each item's toString decides its text.
        setText(items.isEmpty() ? "" : String.valueOf(items.get(0)));
    }

    public void setOnSpinnerItemSelectedListener(OnSpinnerItemSelectedListener listener) {
        onSpinnerItemSelectedListener = listener;
    }

    public Object getItemAtPosition(int position) {
        return items.get(position);
    }

    private void showDropDown() {
        if (items.size() <= 1) {
            if (onSpinnerItemSelectedListener != null) {
                onSpinnerItemSelectedListener.zeroclick();
            }
            return;
        }
        // A new popup is built on each click, so its adapter always reflects the current items.
        popupWindow = new ListPopupWindow(getContext());
        popupWindow.setAnchorView(this);
        popupWindow.setModal(true);
        popupWindow.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
        popupWindow.setOnItemClickListener((parent, view, position, id) -> {
            selectedIndex = position;
            setText(String.valueOf(items.get(position)));
            popupWindow.dismiss();
            if (onSpinnerItemSelectedListener != null) {
                onSpinnerItemSelectedListener.onItemSelected(this, view, position, id);
            }
        });
        popupWindow.show();
        // This runs after show, so the list exists and opens at the current choice.
        popupWindow.setSelection(selectedIndex);
    }
}
