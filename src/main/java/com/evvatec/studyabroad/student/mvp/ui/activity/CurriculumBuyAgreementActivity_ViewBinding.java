/*
 * Binds the agreement activity's four view fields to the views with matching ids. unbind clears
 * those fields again.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatec.studyabroad.student.R;

public class CurriculumBuyAgreementActivity_ViewBinding implements Unbinder {
  private CurriculumBuyAgreementActivity target;

  public CurriculumBuyAgreementActivity_ViewBinding(CurriculumBuyAgreementActivity target) {
    // With no explicit source, the window's decor view is the root that the ids are searched from.
    this(target, target.getWindow().getDecorView());
  }

  public CurriculumBuyAgreementActivity_ViewBinding(CurriculumBuyAgreementActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so the
    // layout must contain all four views.
    target.back_iv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'back_iv'", ImageView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.content_tv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'content_tv'", TextView.class);
    target.content_web = Utils.findRequiredViewAsType(source, R.id.content_web, "field 'content_web'", WebView.class);
  }

  @Override
  public void unbind() {
    CurriculumBuyAgreementActivity target = this.target;
    // A second unbind call fails here because the target was already cleared to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_iv = null;
    target.title_tv = null;
    target.content_tv = null;
    target.content_web = null;
  }
}
