/*
 * Sets up RecyclerViews with a linear, grid or staggered-grid layout manager, and in some variants
 * an item decoration for gaps or dividers, with sizes given in dp and passed through Utils.dip2px.
 * The two nested decorations work out each item's offsets from its layout position and the column
 * count. Decorations are added with addItemDecoration, so calling a decorating method again on the
 * same view stacks another decoration on top of the earlier ones.
 */
package com.evvatec.studyabroad.student.utils

import android.content.Context
import android.graphics.Rect
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.View
import com.evvatec.studyabroad.student.mvp.ui.widget.SpacesItemDecoration

object RefreshUtils {

    /**
     * 设置布局格式

     * @param recyclerView recyclerView
     * *
     * @param type         垂直orientation还是水平orientation
     */
    fun initList(context: Context, recyclerView: RecyclerView, type: Int) {
        // type goes straight to setOrientation, so it must be LinearLayoutManager.VERTICAL or
        // HORIZONTAL, because other values make setOrientation throw IllegalArgumentException.
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = type
        recyclerView.layoutManager = layoutManager
    }


    /**
     * 设置布局格式

     * @param recyclerView recyclerView
     * *
     * @param type         垂直orientation还是水平horizontal
     */
    fun initList_Swipe_right_prohibited(context: Context, recyclerView: RecyclerView, type: Int) {
        val linearLayoutManager = LinearLayoutManager(context)
        // With canScrollHorizontally returning false, a horizontal list cannot be dragged by the
        // user, while vertical scrolling still works.
        val llm = object : LinearLayoutManager(context) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }
        llm.orientation = type
        recyclerView.layoutManager = llm
    }


    /**
     * itermargin is in dp, and SpaceItemDecoration splits it between neighbouring columns and adds
     * it below every item.
     */
    fun initGrid(context: Context, recyclerView: RecyclerView, column: Int, itermargin: Int) {
        val spacing = Utils.dip2px(context, itermargin.toFloat())
        recyclerView.addItemDecoration(SpaceItemDecoration(column, spacing))
        val layoutManager = StaggeredGridLayoutManager(column, StaggeredGridLayoutManager.VERTICAL)
        recyclerView.layoutManager = layoutManager
    }

    /**
     * 设置布局格式

     * @param recyclerView recyclerView
     * *
     * @param column       列数
     */
    fun initGrid(recyclerView: RecyclerView, column: Int) {
        val layoutManager = StaggeredGridLayoutManager(column, StaggeredGridLayoutManager.VERTICAL)
        recyclerView.layoutManager = layoutManager
    }

    fun initGrid2(context: Context, recyclerView: RecyclerView, column: Int) {
        // Unlike the staggered variants, GridLayoutManager lines items up in even rows.
        val gridLayoutManager = GridLayoutManager(context, column)
        gridLayoutManager.orientation = GridLayoutManager.VERTICAL
        recyclerView.layoutManager = gridLayoutManager
    }

    fun initGridSpacing(context: Context, recyclerView: RecyclerView, column: Int, space: Float) {
        val layoutManager = GridLayoutManager(context, column)
        recyclerView.addItemDecoration(SpacesItemDecoration(column, Utils.dip2px(context, space), false))
        recyclerView.layoutManager = layoutManager
    }


    /**
     * Each item gets half the gap on each side and the full gap below, then position modulo number
     * clears the outer edge of the first and last columns. With number 3 and space 20, positions
     * 0, 1 and 2 get left/right of 0/10, 10/10 and 10/0. Odd gaps lose a pixel to integer
     * division, so 15 gives halves of 7.
     */
    class SpaceItemDecoration(val number: Int, private val space: Int) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.left = space / 2
            outRect.bottom = space
            outRect.right = space / 2

            when (parent.getChildLayoutPosition(view) % number) {
                0 -> {
                    outRect.left = 0
                    // With one column every position matches this branch first, so both sides are
                    // 0 and the number - 1 branch, which is also 0, is never reached.
                    outRect.right = if (number == 1) 0 else space / 2
                }
                number - 1 -> {
                    outRect.left = space / 2
                    outRect.right = 0
                }
                else -> {
                }
            }
        }
    }

    /**
     * 获取recyclerview 列表
     * @param recyclerView recyclerview控件
     * *
     * @param type   列表方向
     * @param model  设置分割线的粗细，单位dp
     * *
     * @param color  分割线的颜色
     */
    fun initList(context: Context, recyclerView: RecyclerView, type: Int, model: Int, color: Int) {
        // color is a color resource id resolved by ContextCompat.getColor, not an ARGB value.
        recyclerView.addItemDecoration(DividerItemDecoration(
                context, type, Utils.dip2px(context, model.toFloat()), ContextCompat.getColor(context, color)))
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = type
        recyclerView.layoutManager = layoutManager
    }


    //条目间有间隔
    fun initList(context: Context, recyclerView: RecyclerView, type: Int, model: Float, color: Int) {
        recyclerView.addItemDecoration(DividerItemDecoration(
                context, type, Utils.dip2px(context, model), ContextCompat.getColor(context, color)))
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = type
        recyclerView.layoutManager = layoutManager
    }


    /**
     * Only items at layout position number or higher get space on top, so the first row has no top
     * gap. With number 2, position 2 is the first item offset.
     */
    class SpaceItemDecoration4(val number: Int, private val space: Int) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            if (parent.getChildLayoutPosition(view) >= number) {
                outRect.top = space
            }
        }

    }

    /**
     * 设置布局格式

     * @param recyclerView recyclerView
     * *
     * @param column       列数
     */
    fun initGrid4(context: Context, recyclerView: RecyclerView, column: Int, itermargin: Int) {
        val spacing = Utils.dip2px(context, itermargin.toFloat())
        recyclerView.addItemDecoration(SpaceItemDecoration4(column, spacing))
        val layoutManager = StaggeredGridLayoutManager(column, StaggeredGridLayoutManager.VERTICAL)
        recyclerView.layoutManager = layoutManager
    }
}
