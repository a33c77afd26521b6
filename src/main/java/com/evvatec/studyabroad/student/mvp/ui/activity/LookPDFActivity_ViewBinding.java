/*
 * Binds LookPDFActivity's PDF view and title text to their layout views and sends clicks from one
 * more view, found by a numeric id, to LookPDFActivity.onClick; unbind clears these links and
 * throws if called twice.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.evvatec.studyabroad.student.R;

public class LookPDFActivity_ViewBinding implements Unbinder {
  private LookPDFActivity target;

  private View backView;

  public LookPDFActivity_ViewBinding(LookPDFActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LookPDFActivity_ViewBinding(final LookPDFActivity target, View source) {
    this.target = target;

    View view;
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    // The click view is found by the same numeric literal that LookPDFActivity.onClick checks, so
    // the two values must stay equal.
    view = Utils.findRequiredView(source, 2131296594, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LookPDFActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pdfView = null;
    target.title_tv = null;

    // Detaching the listener drops its reference back to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
