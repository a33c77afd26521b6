package com.evvatec.studyabroad.student.app.utils;

import android.util.SparseArray;
import android.view.View;

/**
 * View工具类 用于加快view的查找
 * 确定类似findviewbyid效率不高的查找可选用新的代码，如下所示即可
 * ImageView iv = ViewFindUtils.find(view,R.id.iv)
 */
public class ViewFindUtils {

    /**
     * 通过viewtag保存native控件
     *
     * @param rootView 根视图
     * @param id       指定控件id
     * @param <V>      指定显示类型
     * @return 返回指定控件
     */
    public static <V extends View> V hold(View rootView, int id) {
        // The root's tag holds the cache, so the tag must not be used for anything else or this
        // cast fails.
        SparseArray<View> viewHolder = (SparseArray<View>) rootView.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            rootView.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        // An id that is not found is stored as null, so it is looked up again on every call.
        if (childView == null) {
            childView = rootView.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (V) childView;
    }

    /**
     * @param rootView 跟视图
     * @param id       指定控件id
     * @param <V>      指定显示类型
     * @return 返回指定控件
     */
    public static <V extends View> V find(View rootView, int id) {
        return rootView.findViewById(id);
    }
}
