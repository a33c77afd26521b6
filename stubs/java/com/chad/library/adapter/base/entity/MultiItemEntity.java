// Stands in for BaseRecyclerViewAdapterHelper's MultiItemEntity (com.chad.library, not served).
package com.chad.library.adapter.base.entity;

/** An item of a list with several item layouts: says which one it takes. */
public interface MultiItemEntity {

    int getItemType();
}
