package com.cyvolio.treeadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A course's catalogue: chapters open and close on a tap, a lesson tap goes to the screen. */
@RunWith(RobolectricTestRunner.class)
public class TreeAdapterTest {

    private final List<Node> clicked = new ArrayList<>();

    @Test
    public void expandsAndCollapsesANodesChildrenAndReportsLeaves() {
        TreeAdapter<CourseTableContentsBean> adapter = new TreeAdapter<>(RuntimeEnvironment.getApplication());
        adapter.setListener(clicked::add);
        adapter.setNodes(Arrays.asList(item(1, 0, "第一章"), item(11, 1, "1.1"), item(12, 1, "1.2"),
                item(121, 12, "1.2.1"), item(2, 0, "第二章")));
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(adapter);

        assertEquals(Arrays.asList("第一章", "第二章"), titles(list, adapter));
        tap(list, 0);
        assertEquals(Arrays.asList("第一章", "1.1", "1.2", "第二章"), titles(list, adapter));
        tap(list, 2);
        assertEquals(Arrays.asList("第一章", "1.1", "1.2", "1.2.1", "第二章"), titles(list, adapter));
        tap(list, 0);
        assertEquals(Arrays.asList("第一章", "第二章"), titles(list, adapter));
        tap(list, 0);
        assertEquals(5, adapter.getItemCount());
        assertEquals(0, clicked.size());

        tap(list, 3);
        assertEquals(1, clicked.size());
        assertEquals("1.2.1", ((CourseTableContentsBean) clicked.get(0).getItem()).getTitle());
    }

    private static CourseTableContentsBean item(long id, long pid, String title) {
        return new CourseTableContentsBean(id, "" + id, pid, title, "1", "2", "", "", null, "", 0.0, null, 0);
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    private static void tap(RecyclerView list, int position) {
        layout(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static List<String> titles(RecyclerView list, TreeAdapter<CourseTableContentsBean> adapter) {
        layout(list);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            titles.add(((TreeAdapter.ViewHolder) list.findViewHolderForAdapterPosition(i)).title.getText().toString());
        }
        assertNull(list.findViewHolderForAdapterPosition(adapter.getItemCount()));
        return titles;
    }
}
