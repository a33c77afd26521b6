/*
 * Feeds a 6-by-7 sign-in calendar grid to an AdapterView. As in CourseAdapter, the constructor
 * flattens the week rows into 42 days, and getView blanks cells of the neighbouring months. Among
 * the shown cells, today becomes the sign-in cell and is the only one given the click listener.
 * The first and last columns are dimmed, and any day found in mList switches to the signed
 * background.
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

import java.util.List;

public class DateAdapter extends BaseAdapter {
    /**
     * Holds a row-major copy of datas, with position = row * 7 + column. More than 42 values
     * throw; fewer leave trailing zeros.
     */
    private int[] days = new int[42];
    private Context context;
    private int num = 1;
    private int year;
    private int month;
    private List<SignListBean> mList;
    private int monthDay;
    private View.OnClickListener onClickListener;

    public DateAdapter(Context context, int[][] datas, int year, int month, List<SignListBean> mList, View.OnClickListener onClickListener) {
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

        ViewHolder viewHolder = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_date, null);

            viewHolder = new ViewHolder();

            viewHolder.date_item = (TextView) convertView.findViewById(R.id.date_item);
            viewHolder.today = (TextView) convertView.findViewById(R.id.today);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Every state the branches below may set is reset first: colour, background, listener,
        // clickability and today marker. Otherwise a reused cell would keep another day's look and
        // listener.
        viewHolder.date_item.setTextColor(ContextCompat.getColor(context, R.color.color_3d3640));
        viewHolder.date_item.setBackgroundResource(0);
        viewHolder.date_item.setOnClickListener(null);
        viewHolder.date_item.setClickable(false);
        viewHolder.today.setVisibility(View.INVISIBLE);
        monthDay = DateUtils.getDaysOfMonth(year, month);

        // Cells holding days of the previous or next month stay blank
        if (position < 7 && days[position] > 20) {
            // For example, a first row 30,31,1,2,3,4,5 blanks positions 0 and 1. Blank cells keep
            // the reset, non-clickable state.
            viewHolder.date_item.setText("");
        } else if (position > 20 && days[position] < 15) {
            viewHolder.date_item.setText("");
        } else {
            viewHolder.date_item.setText(days[position] + "");

            viewHolder.date_item.setTextColor(ContextCompat.getColor(context, R.color.color_3d3640));
            viewHolder.today.setVisibility(View.INVISIBLE);
            if (DateUtils.getCurrentDayOfMonth() == days[position]) {
                viewHolder.date_item.setTextColor(ContextCompat.getColor(context, R.color.white));
                // Today's cell shows the sign-in label on the sign background. Setting the
                // listener also makes the view clickable again, so this is the only cell that can
                // be tapped.
                viewHolder.date_item.setText("签");
                viewHolder.date_item.setBackgroundResource(R.mipmap.icon_my_sign_qian_back);
                viewHolder.today.setVisibility(View.VISIBLE);
                viewHolder.date_item.setOnClickListener(onClickListener);
            }
            // First and last column of each week row
            if (position == 0 || position == 6 || position == 7 || position == 13 || position == 14 || position == 20
                    || position == 21 || position == 27 || position == 28 || position == 34
                    || position == 35 || position == 41) {
                // These are exactly the positions where position % 7 is 0 or 6. A today cell in
                // one of these columns also gets this colour, because this check runs after the
                // today block.
                viewHolder.date_item.setTextColor(ContextCompat.getColor(context, R.color.f5f5f5));
            }

            // Mark days that already have a sign-in record
            for (int i = 0; i < mList.size(); i++) {
                // Takes the third dash-separated field of each record's date and matches it
                // against the day number alone; for example, "08" parses to 8. mList must be
                // non-null, and a date with fewer than three fields or a non-numeric day throws.
                // Because this loop runs last, a match replaces the today label and the column
                // colour with the number on the signed background.
                String newDate = mList.get(i).getDate().split("-")[2];
                int newInt = Integer.parseInt(newDate);
                if (newInt == days[position]) {
                    viewHolder.date_item.setTextColor(ContextCompat.getColor(context, R.color.white));
                    viewHolder.date_item.setText("" + days[position]);
                    viewHolder.date_item.setBackgroundResource(R.mipmap.icon_my_sign_ok_back);
                    viewHolder.today.setTextColor(ContextCompat.getColor(context, R.color.color_36C493));
                }
            }


        }
        return convertView;
    }

    class ViewHolder {
        TextView date_item;
        TextView today;
    }

}
