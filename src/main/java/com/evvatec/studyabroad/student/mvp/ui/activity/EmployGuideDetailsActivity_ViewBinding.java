/*
 * Binds the back button, the WebView and the two title views of EmployGuideDetailsActivity by id
 * under a root view, using the window's decor view when none is given. unbind sets the same four
 * fields back to null.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatec.studyabroad.student.R;

public class EmployGuideDetailsActivity_ViewBinding implements Unbinder {
    private EmployGuideDetailsActivity target;

    @UiThread
    public EmployGuideDetailsActivity_ViewBinding(EmployGuideDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EmployGuideDetailsActivity_ViewBinding(EmployGuideDetailsActivity target, View source) {
        this.target = target;

        // A missing id, or a view of another type, makes findRequiredViewAsType throw during
        // binding instead of leaving a null field.
        target.back_iv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'back_iv'", ImageView.class);
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
        target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
        target.title_tv2 = Utils.findRequiredViewAsType(source, R.id.title_tv2, "field 'title_tv2'", TextView.class);
    }

    @Override
    public void unbind() {
        EmployGuideDetailsActivity target = this.target;
        // The first unbind clears target, so any later call throws instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back_iv = null;
        target.webview = null;
        target.title_tv = null;
        target.title_tv2 = null;
    }
}
