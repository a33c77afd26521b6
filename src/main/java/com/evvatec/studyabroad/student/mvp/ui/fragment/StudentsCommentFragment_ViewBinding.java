/*
 * Connects StudentsCommentFragment to its inflated layout. The constructor finds each required
 * view by id and writes it into the fragment's package-visible fields, and unbind sets them back
 * to null.
 */
package com.evvatec.studyabroad.student.mvp.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.luck.picture.lib.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StudentsCommentFragment_ViewBinding implements Unbinder {
  private StudentsCommentFragment target;

  public StudentsCommentFragment_ViewBinding(StudentsCommentFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is of another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smallLabel = Utils.findRequiredViewAsType(source, com.evvatec.studyabroad.student.R.id.smallLabel, "field 'smallLabel'", SmartRefreshLayout.class);
    target.comment_et = Utils.findRequiredViewAsType(source, com.evvatec.studyabroad.student.R.id.comment_et, "field 'comment_et'", EditText.class);
    target.comment_ll = Utils.findRequiredViewAsType(source, com.evvatec.studyabroad.student.R.id.comment_ll, "field 'comment_ll'", RelativeLayout.class);
    target.view_line = Utils.findRequiredView(source, com.evvatec.studyabroad.student.R.id.view_line, "field 'view_line'");
  }

  @Override
  public void unbind() {
    StudentsCommentFragment target = this.target;
    // A second unbind throws, because target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smallLabel = null;
    target.comment_et = null;
    target.comment_ll = null;
    target.view_line = null;
  }
}
