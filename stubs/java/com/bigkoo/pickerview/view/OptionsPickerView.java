// Stand-in for the picker library's OptionsPickerView (not served by any registry): up to three
// linked wheels (the second shows the list of the first's choice, the third that of the first
// two), reporting the chosen positions to the OnOptionsSelectListener. Items show their toString().
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    public OptionsPickerView(PickerOptions options) {
        super(options, 3);
        wheels.get(0).setCyclic(options.cyclic1);
        wheels.get(1).setCyclic(options.cyclic2);
        wheels.get(2).setCyclic(options.cyclic3);
        wheels.get(0).setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                wheels.get(1).setCurrentItem(0);
                linkWheels();
            }
        });
        wheels.get(1).setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                linkWheels();
            }
        });
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        wheels.get(0).setAdapter(new ArrayWheelAdapter<T>(options1Items));
        wheels.get(0).setCurrentItem(0);
        wheels.get(1).setCurrentItem(0);
        wheels.get(2).setCurrentItem(0);
        wheels.get(1).setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        wheels.get(2).setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
        linkWheels();
    }

    /** Shows in the second and third wheel the lists that belong to the choices before them. */
    private void linkWheels() {
        int i1 = wheels.get(0).getCurrentItem();
        List<T> second = options2Items != null && i1 < options2Items.size() ? options2Items.get(i1) : null;
        wheels.get(1).setAdapter(new ArrayWheelAdapter<T>(second != null ? second : new ArrayList<T>()));
        int i2 = wheels.get(1).getCurrentItem();
        List<List<T>> thirdLists = options3Items != null && i1 < options3Items.size() ? options3Items.get(i1) : null;
        List<T> third = thirdLists != null && i2 < thirdLists.size() ? thirdLists.get(i2) : null;
        wheels.get(2).setAdapter(new ArrayWheelAdapter<T>(third != null ? third : new ArrayList<T>()));
    }

    /** Reports the current positions of the wheels to the OnOptionsSelectListener. */
    public void returnData() {
        confirm(null);
    }

    @Override
    protected void confirm(View v) {
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(wheels.get(0).getCurrentItem(),
                    wheels.get(1).getCurrentItem(), wheels.get(2).getCurrentItem(), v);
        }
    }
}
