/*
 * Binds the four views EmployGuideActivity declares with @BindView, looking each up by id under a
 * root view and writing it into the activity's field, and unbind later sets the same fields to
 * null. The one-argument constructor uses the window's decor view as that root, so the activity's
 * content view must already be set.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatec.studyabroad.student.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EmployGuideActivity_ViewBinding implements Unbinder {
    private EmployGuideActivity target;

    @UiThread
    public EmployGuideActivity_ViewBinding(EmployGuideActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EmployGuideActivity_ViewBinding(EmployGuideActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or the view has another type, so a
        // layout change fails at bind time rather than on first use.
        target.smart_refresh_layout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.back_iv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'back_iv'", ImageView.class);
        target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        EmployGuideActivity target = this.target;
        // target doubles as the bound flag: the first unbind clears it, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smart_refresh_layout = null;
        target.recyclerView = null;
        target.back_iv = null;
        target.title_tv = null;
    }
}
