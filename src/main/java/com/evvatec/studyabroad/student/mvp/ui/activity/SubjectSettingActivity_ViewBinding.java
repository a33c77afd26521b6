/*
 * Binds SubjectSettingActivity's title, back button and subject list by resource id from the given
 * root view, which is the decor view when only the activity is passed. unbind nulls those fields.
 * Calling unbind a second time throws IllegalStateException.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatec.studyabroad.student.R;

public class SubjectSettingActivity_ViewBinding implements Unbinder {
  private SubjectSettingActivity target;

  public SubjectSettingActivity_ViewBinding(SubjectSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubjectSettingActivity_ViewBinding(SubjectSettingActivity target, View source) {
    this.target = target;

    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.back_iv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'back_iv'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SubjectSettingActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_tv = null;
    target.back_iv = null;
    target.recyclerView = null;
  }
}
