// Stand-in for the picker library's TimePickerView (not served by any registry): wheels for the
// year, month, day, hour, minute and second its type shows, starting at the present time. A view
// tagged "submit" passed to onClick delivers the chosen Date to the OnTimeSelectListener; one
// tagged "cancel" closes the picker. Fields without a wheel keep today's date and a zero time.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TimePickerView extends BasePickerView implements View.OnClickListener {
    private static final int START_YEAR = 1900, END_YEAR = 2100;
    private static final int YEAR = 0, MONTH = 1, DAY = 2, HOUR = 3, MINUTE = 4, SECOND = 5;
    /** The wheel of each field, null where the type hides it. */
    private final WheelView[] fieldWheels = new WheelView[6];
    /**
     * The picker always opens at the present time here, whereas the library's TimePickerBuilder
     * can start it at another date with setDate and bound it with setRangDate.
     */
    private final Calendar initial = Calendar.getInstance();

    public TimePickerView(PickerOptions options) {
        super(options, shownCount(options.type));
        int next = 0;
        int[] values = {initial.get(Calendar.YEAR) - START_YEAR, initial.get(Calendar.MONTH),
                initial.get(Calendar.DAY_OF_MONTH) - 1, initial.get(Calendar.HOUR_OF_DAY),
                initial.get(Calendar.MINUTE), initial.get(Calendar.SECOND)};
        OnItemSelectedListener changed = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                updateDays();
                if (TimePickerView.this.options.timeSelectChangeListener != null) {
                    TimePickerView.this.options.timeSelectChangeListener.onTimeSelectChanged(selectedDate());
                }
            }
        };
        for (int field = YEAR; field <= SECOND; field++) {
            if (field >= options.type.length || !options.type[field]) continue;
            WheelView wheel = wheels.get(next++);
            fieldWheels[field] = wheel;
            // Wheels never wrap in this stub, while the library's builder makes them cyclic with
            // isCyclic(true).
            wheel.setCyclic(false);
            wheel.setLabel(field < options.labels.length ? options.labels[field] : "");
            wheel.setAdapter(new ArrayWheelAdapter<>(numbers(first(field), last(field))));
            wheel.setCurrentItem(values[field]);
            wheel.setOnItemSelectedListener(changed);
        }
        updateDays();
    }

    private static int shownCount(boolean[] type) {
        int n = 0;
        for (boolean shown : type) if (shown) n++;
        return n;
    }

    private static int first(int field) {
        return field == YEAR ? START_YEAR : field == MONTH || field == DAY ? 1 : 0;
    }

    private static int last(int field) {
        switch (field) {
            case YEAR: return END_YEAR;
            case MONTH: return 12;
            case DAY: return 31;
            case HOUR: return 23;
            default: return 59;
        }
    }

    private static List<String> numbers(int from, int to) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) list.add(String.format(Locale.US, "%02d", i));
        return list;
    }

    /** Gives the day wheel as many days as the chosen month has. */
    private void updateDays() {
        WheelView dayWheel = fieldWheels[DAY];
        if (dayWheel == null) return;
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(value(YEAR), value(MONTH), 1);
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        int day = dayWheel.getCurrentItem();
        dayWheel.setAdapter(new ArrayWheelAdapter<>(numbers(1, days)));
        dayWheel.setCurrentItem(Math.min(day, days - 1));
    }

    /** The chosen value of a field, as Calendar takes it. */
    private int value(int field) {
        WheelView wheel = fieldWheels[field];
        switch (field) {
            case YEAR: return wheel != null ? START_YEAR + wheel.getCurrentItem() : initial.get(Calendar.YEAR);
            case MONTH: return wheel != null ? wheel.getCurrentItem() : initial.get(Calendar.MONTH);
            case DAY: return wheel != null ? wheel.getCurrentItem() + 1 : initial.get(Calendar.DAY_OF_MONTH);
            // A hidden hour, minute or second gives 0 here, whereas in the library every field has
            // a wheel, hidden ones only gone from view, so they keep the initial time.
            default: return wheel != null ? wheel.getCurrentItem() : 0;
        }
    }

    private Date selectedDate() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(value(YEAR), value(MONTH), 1, value(HOUR), value(MINUTE), value(SECOND));
        c.set(Calendar.DAY_OF_MONTH, Math.min(value(DAY), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c.getTime();
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if ("submit".equals(tag)) {
            confirm(v);
        } else if ("cancel".equals(tag)) {
            dismiss();
        }
    }

    @Override
    protected void confirm(View v) {
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(selectedDate(), v);
        }
    }
}
