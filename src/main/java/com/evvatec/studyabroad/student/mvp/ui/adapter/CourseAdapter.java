/*
 * Feeds a 6-by-7 month calendar grid of tappable day cells to an AdapterView. The constructor
 * flattens the given week rows into a 42-entry day array. getView then shows each cell's day
 * number, blanks cells that belong to the neighbouring months and marks today. A tap on a shown
 * day is reported through OnclickBack with the year and month given at construction.
 */
package com.evvatec.studyabroad.student.mvp.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.model.entity.SignListBean;
import com.evvatec.studyabroad.student.mvp.ui.widget.DateUtils;
import com.ruffian.library.widget.RTextView;

import java.util.List;

public class CourseAdapter extends BaseAdapter {
    /**
     * Holds a row-major copy of datas, with position = row * 7 + column. More than 42 values
     * overflow the array and throw; fewer leave trailing zeros.
     */
    private int[] days = new int[42];
    private Context context;
    private int num = 1;
    private int year;
    private int month;
    private List<SignListBean> mList;
    private int monthDay;
    private CourseAdapter.OnclickBack onClickListener;

    public CourseAdapter(Context context, int[][] datas, int year, int month, List<SignListBean> mList, CourseAdapter.OnclickBack onClickListener) {
        this.context = context;
        int k = 0;
        for (int i = 0; i < datas.length; i++) {
            for (int j = 0; j < datas[i].length; j++) {
                days[k] = datas[i][j];
                k++;
            }
        }
        this.year = year;
        this.month = month;
        this.mList = mList;
        this.onClickListener = onClickListener;
    }

    @Override
    public int getCount() {
        return days.length;
    }

    @Override
    public Object getItem(int position) {
        return days[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CourseAdapter.ViewHolder viewHolder = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_course, null);

            viewHolder = new CourseAdapter.ViewHolder();

            viewHolder.date_item = (RTextView) convertView.findViewById(R.id.date_item);
            viewHolder.today = (TextView) convertView.findViewById(R.id.today);
            // The cell's original normal background colour is captured once, at inflation, so that
            // later reuses of the cell can be restored to it.
            viewHolder.backgroundNormal = viewHolder.date_item.getHelper().getBackgroundColorNormal();

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (CourseAdapter.ViewHolder) convertView.getTag();
        }
        // Views may be recycled, so the text and background colours are reset before the cell is filled in again.
        viewHolder.date_item.setTextColor(ContextCompat.getColor(context, R.color.color_3d3640));
        viewHolder.date_item.getHelper().setBackgroundColorNormal(viewHolder.backgroundNormal);
        monthDay = DateUtils.getDaysOfMonth(year, month);

        // Cells holding days of the previous or next month stay blank
        if (position < 7 && days[position] > 20) {
            // In the first row a value above 20 can only be a trailing day of the previous month.
            // For example, a row 29,30,31,1,2,3,4 blanks positions 0 to 2. The listener is removed
            // so a blank cell does not report a day.
            viewHolder.date_item.setText("");
            viewHolder.date_item.setOnClickListener(null);
        } else if (position > 20 && days[position] < 15) {
            // Likewise, from the fourth row on (position 21 and up), a value below 15 can only be
            // a day at the start of the next month. For example, 1 and 2 at positions 40 and 41
            // are blanked.
            viewHolder.date_item.setText("");
            viewHolder.date_item.setOnClickListener(null);
        } else {
            viewHolder.date_item.setText(days[position] + "");

            viewHolder.date_item.setTextColor(ContextCompat.getColor(context, R.color.color_3d3640));
            viewHolder.today.setVisibility(View.INVISIBLE);
            // Only the day number is compared with today's day of month, so the matching cell is
            // marked whatever year and month were passed in.
            if (DateUtils.getCurrentDayOfMonth() == days[position]) {
                viewHolder.date_item.setTextColor(ContextCompat.getColor(context, R.color.color_81d2a1));
                viewHolder.today.setVisibility(View.VISIBLE);
            }
            // Positions 10 and 20 always get these backgrounds when they show a day, whatever date
            // they hold.
            if (position == 10) {
                viewHolder.date_item.getHelper().setBackgroundColorNormal(ContextCompat.getColor(context, R.color.color_e7e7e7));
            } else if (position == 20) {
                viewHolder.date_item.getHelper().setBackgroundColorNormal(ContextCompat.getColor(context, R.color.color_3081D2A1));
            }
            viewHolder.date_item.setOnClickListener((v) -> {
                // The lambda captures position, so each cell reports its own day. onClickListener
                // must be non-null, or the tap throws.
                onClickListener.backClick(year, month, days[position]);
            });
        }
        return convertView;
    }

    class ViewHolder {
        RTextView date_item;
        TextView today;
        int backgroundNormal;
    }

    /**
     * Receives the constructor's year and month plus the tapped cell's day.
     */
    public interface OnclickBack {
        void backClick(int year, int month, int day);
    }

}
