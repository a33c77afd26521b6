// Stand-in for the adapter type of the wheel library's WheelView (not served by any registry):
// the items one wheel shows.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);
}
