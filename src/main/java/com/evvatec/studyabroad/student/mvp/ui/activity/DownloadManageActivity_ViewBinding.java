/*
 * Finds the download management screen's views in a root view and stores them in the activity's
 * fields. Taps on the three tab labels and on the back button are sent to the activity's onClick.
 * The first constructor binds against the window decor view, so the content view must already be
 * set. unbind clears those fields and the four listeners, and throws if it runs twice.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvatec.studyabroad.student.R;

/**
 * <pre>
 * app download manage
 * </pre>
 */
public class DownloadManageActivity_ViewBinding implements Unbinder {
    /**
     * Bound activity; null after unbind, which is how a repeat call is detected.
     */
    private DownloadManageActivity target;

    /**
     * view1 to view4 hold courseware_tv, video_tv, courseware_tv2 and back, the views given click
     * listeners, so unbind can detach them.
     */
    private View view1;

    private View view2;

    private View view3;

    private View view4;


    public DownloadManageActivity_ViewBinding(DownloadManageActivity target) {
        this(target, target.getWindow().getDecorView());
    }


    /**
     * Each lookup is required and throws, quoting its description, when the id is missing or the
     * view has the wrong type. This stops a layout change from leaving a null field behind.
     */
    public DownloadManageActivity_ViewBinding(final DownloadManageActivity target, View source) {
        this.target = target;
        View view;
        view = Utils.findRequiredView(source, R.id.title_tv, "field 'title_tv'");
        target.title_tv = Utils.castView(view, R.id.title_tv, "field 'title_tv'", TextView.class);

        view = Utils.findRequiredView(source, R.id.activity_download_manage_sd_info, "field 'activity_download_manage_sd_info'");
        target.activity_download_manage_sd_info = Utils.castView(view, R.id.activity_download_manage_sd_info, "field 'activity_download_manage_sd_info'", TextView.class);

        view = Utils.findRequiredView(source, R.id.courseware_tv, "field 'courseware_tv' and method 'onClick'");
        target.courseware_tv = Utils.castView(view, R.id.courseware_tv, "field 'courseware_tv'", TextView.class);
        this.view1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.video_tv, "field 'video_tv' and method 'onClick'");
        target.video_tv = Utils.castView(view, R.id.video_tv, "field 'video_tv'", TextView.class);
        this.view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // These three are plain View fields, so the found view is stored without a cast; they are
        // the tab underlines that initTitle shows and hides.
        target.courseware_view = Utils.findRequiredView(source, R.id.courseware_view, "field 'courseware_view'");

        target.video_view = Utils.findRequiredView(source, R.id.video_view, "field 'video_view'");

        target.courseware_view2 = Utils.findRequiredView(source, R.id.courseware_view2, "field 'courseware_view2'");

        view = Utils.findRequiredView(source, R.id.courseware_tv2, "field 'courseware_tv2' and method 'onClick'");
        target.courseware_tv2 = Utils.castView(view, R.id.courseware_tv2, "field 'courseware_tv2'", TextView.class);
        this.view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.activity_download_manage_view_pager, "field 'activity_download_manage_view_pager'");
        target.activity_download_manage_view_pager = Utils.castView(view, R.id.activity_download_manage_view_pager, "field 'activity_download_manage_view_pager'", ViewPager.class);

        // back is bound only for its click, so no activity field is set for it.
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        this.view4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing this.target first makes a second call throw rather than run the cleanup twice.
        DownloadManageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.title_tv = null;
        target.activity_download_manage_sd_info = null;
        target.courseware_tv = null;
        target.video_tv = null;
        target.courseware_view = null;
        target.video_view = null;
        target.courseware_view2 = null;
        target.courseware_tv2 = null;
        target.activity_download_manage_view_pager = null;
        // Each anonymous listener holds the activity through the captured target, so removing the
        // listeners drops those references.
        view1.setOnClickListener(null);
        view1 = null;
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
        view4.setOnClickListener(null);
        view4 = null;
    }
}
