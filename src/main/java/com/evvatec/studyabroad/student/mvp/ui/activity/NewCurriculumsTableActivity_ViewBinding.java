/*
 * Binds NewCurriculumsTableActivity's list, title, back button and refresh layout by id under a
 * root view, and nulls them again in unbind. Every lookup is required, so a missing view or one of
 * the wrong class throws during construction.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.luck.picture.lib.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewCurriculumsTableActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind call throws.
     */
    private NewCurriculumsTableActivity target;

    public NewCurriculumsTableActivity_ViewBinding(NewCurriculumsTableActivity target) {
        // Uses the window's decor view as the root, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public NewCurriculumsTableActivity_ViewBinding(NewCurriculumsTableActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.title_tv = Utils.findRequiredViewAsType(source, com.evvatec.studyabroad.student.R.id.title_tv, "field 'title_tv'", TextView.class);
        target.back_iv = Utils.findRequiredViewAsType(source, com.evvatec.studyabroad.student.R.id.back_iv, "field 'back_iv'", ImageView.class);
        target.smart_refresh = Utils.findRequiredViewAsType(source, com.evvatec.studyabroad.student.R.id.smart_refresh, "field 'smart_refresh'", SmartRefreshLayout.class);
    }

    /**
     * Nulls the four fields only. No listeners are attached in this binding, so there is nothing
     * else to detach.
     */
    @Override
    public void unbind() {
        NewCurriculumsTableActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.title_tv = null;
        target.back_iv = null;
        target.smart_refresh = null;
    }
}
