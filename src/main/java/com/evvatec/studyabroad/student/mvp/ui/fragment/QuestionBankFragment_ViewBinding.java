/*
 * Binds the two views a QuestionBankFragment needs: the constructor finds the list and the refresh
 * layout in the root view and stores them on the target's fields, and unbind sets those fields and
 * the stored target back to null.
 */
package com.evvatec.studyabroad.student.mvp.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.luck.picture.lib.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class QuestionBankFragment_ViewBinding implements Unbinder {
  private QuestionBankFragment target;

  public QuestionBankFragment_ViewBinding(QuestionBankFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smart_refresh = Utils.findRequiredViewAsType(source, com.evvatec.studyabroad.student.R.id.smart_refresh, "field 'smart_refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    QuestionBankFragment target = this.target;
    // A null target means unbind has already run, so a second call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smart_refresh = null;
  }
}
