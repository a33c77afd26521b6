/*
 * Wires a FamousTeacherDetailsActivity to its layout. The constructor looks up each required view
 * by id, casts it and stores it in the activity's fields. It also attaches debounced click
 * listeners to the detail_zixun_img view and the back view, and both forward to the activity's
 * OnClick. The binding keeps the activity and the two clickable views so that unbind can later
 * clear every field and detach both listeners. unbind may run only once; a second call throws.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.view.CircleImageView;
import com.evvatec.studyabroad.student.view.NoScrollViewPager;

public class FamousTeacherDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private FamousTeacherDetailsActivity target;

  /**
   * The detail_zixun_img view, kept so unbind can remove its click listener.
   */
  private View view2131296902;

  /**
   * The back view, kept only so unbind can remove its click listener.
   */
  private View view2131296594;

  public FamousTeacherDetailsActivity_ViewBinding(FamousTeacherDetailsActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // hierarchy and the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FamousTeacherDetailsActivity_ViewBinding(final FamousTeacherDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws IllegalStateException quoting the given description if the id
    // is absent, and the AsType variants also fail if the view has a different class, so a layout
    // mismatch shows up at bind time rather than as a later null.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.teacher_introduced_btn = Utils.findRequiredViewAsType(source, R.id.teacher_introduced_btn, "field 'teacher_introduced_btn'", RadioButton.class);
    target.student_assessment_btn = Utils.findRequiredViewAsType(source, R.id.student_assessment_btn, "field 'student_assessment_btn'", RadioButton.class);
    target.history_curriculum_btn = Utils.findRequiredViewAsType(source, R.id.history_curriculum_btn, "field 'history_curriculum_btn'", RadioButton.class);
    // These three are stored as plain View, with no cast.
    target.teacher_introduced_view = Utils.findRequiredView(source, R.id.teacher_introduced_view, "field 'teacher_introduced_view'");
    target.student_assessment_view = Utils.findRequiredView(source, R.id.student_assessment_view, "field 'student_assessment_view'");
    target.history_curriculum_view = Utils.findRequiredView(source, R.id.history_curriculum_view, "field 'history_curriculum_view'");
    target.noscrollpage = Utils.findRequiredViewAsType(source, R.id.noscrollpage, "field 'noscrollpage'", NoScrollViewPager.class);
    target.user_img = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'user_img'", CircleImageView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.user_tag = Utils.findRequiredViewAsType(source, R.id.user_tag, "field 'user_tag'", TextView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.rv_tag = Utils.findRequiredViewAsType(source, R.id.rv_tag, "field 'rv_tag'", RecyclerView.class);
    // This view is both a field and a click source, so it is found once, cast for the field, then
    // kept for its listener.
    view = Utils.findRequiredView(source, R.id.detail_zixun_img, "field 'detail_zixun_img' and method 'OnClick'");
    target.detail_zixun_img = Utils.castView(view, R.id.detail_zixun_img, "field 'detail_zixun_img'", ImageView.class);
    view2131296902 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The back view has no field in the activity; it only routes clicks to OnClick, which tells
    // the views apart by id.
    view = Utils.findRequiredView(source, R.id.back, "method 'OnClick'");
    view2131296594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FamousTeacherDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the activity holding no references to the bound views.
    target.radioGroup = null;
    target.teacher_introduced_btn = null;
    target.student_assessment_btn = null;
    target.history_curriculum_btn = null;
    target.teacher_introduced_view = null;
    target.student_assessment_view = null;
    target.history_curriculum_view = null;
    target.noscrollpage = null;
    target.user_img = null;
    target.user_name = null;
    target.user_tag = null;
    target.title_tv = null;
    target.rv_tag = null;
    target.detail_zixun_img = null;

    // Listeners are removed too, because each anonymous listener holds a reference to the
    // activity.
    view2131296902.setOnClickListener(null);
    view2131296902 = null;
    view2131296594.setOnClickListener(null);
    view2131296594 = null;
  }
}
