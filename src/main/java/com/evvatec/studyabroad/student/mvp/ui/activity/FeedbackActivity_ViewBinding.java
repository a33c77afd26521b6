/*
 * Binds FeedbackActivity's title, three image slots and text box. Clicks on the image slots, back
 * and feedback_commit go through debounced listeners to the activity's onClick. Each image slot is
 * both a field and a click source, so it is looked up once, cast for its field and kept for its
 * listener. unbind nulls the fields and detaches all five listeners, and it throws if run a second
 * time.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvatec.studyabroad.student.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind throw.
   */
  private FeedbackActivity target;

  /**
   * The five views kept here are the ones with click listeners, so unbind can remove each
   * listener.
   */
  private View view2131297037;

  private View view2131297038;

  private View view2131297039;

  private View view2131296594;

  private View view2131297036;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Uses the whole window's view tree, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // Lookups throw IllegalStateException quoting the description when the id is missing or the
    // view has another type, so a layout mismatch fails at bind time.
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.feedback_iv1, "field 'feedback_iv1' and method 'onClick'");
    target.feedback_iv1 = Utils.castView(view, R.id.feedback_iv1, "field 'feedback_iv1'", ImageView.class);
    view2131297037 = view;
    // Debounced, so a fast double tap on an image slot opens the picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_iv2, "field 'feedback_iv2' and method 'onClick'");
    target.feedback_iv2 = Utils.castView(view, R.id.feedback_iv2, "field 'feedback_iv2'", ImageView.class);
    view2131297038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_iv3, "field 'feedback_iv3' and method 'onClick'");
    target.feedback_iv3 = Utils.castView(view, R.id.feedback_iv3, "field 'feedback_iv3'", ImageView.class);
    view2131297039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activity_feedback_et = Utils.findRequiredViewAsType(source, R.id.activity_feedback_et, "field 'activity_feedback_et'", EditText.class);
    // back and feedback_commit have no fields; they are bound only for clicks.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131296594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_commit, "method 'onClick'");
    view2131297036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_tv = null;
    target.feedback_iv1 = null;
    target.feedback_iv2 = null;
    target.feedback_iv3 = null;
    target.activity_feedback_et = null;

    // Detaching the listeners drops their references to the activity.
    view2131297037.setOnClickListener(null);
    view2131297037 = null;
    view2131297038.setOnClickListener(null);
    view2131297038 = null;
    view2131297039.setOnClickListener(null);
    view2131297039 = null;
    view2131296594.setOnClickListener(null);
    view2131296594 = null;
    view2131297036.setOnClickListener(null);
    view2131297036 = null;
  }
}
