/*
 * Looks up each view the daily practice screen needs inside a root view, casts it to its expected
 * widget type and stores it in the matching field of the target activity. Taps on seven of those
 * views are routed to the activity's single onClick method, which tells them apart by view id. The
 * first constructor uses the activity's window decor view as the root, so it can only bind once
 * the activity's layout has been set. unbind clears the target's fields and the listeners, and may
 * be called only once.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Chronometer;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.luck.picture.lib.R;

/**
 * <pre>
 *     desc  : DailyPractice ViewBinding
 * </pre>
 */
public class DailyPracticeActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; it stays set until unbind, and null here marks the
   * bindings as already cleared.
   */
  private DailyPracticeActivity target;

  /**
   * view1 to view7 keep the views that got click listeners, in binding order (up_class_tv2,
   * next_class_tv2, right_tv, wrong_topic_set_tv, answer_sheet_cl, cl_submit, back), so unbind can
   * detach them without looking them up again.
   */
  private View view1;

  private View view2;

  private View view3;

  private View view4;

  private View view5;

  private View view6;

  private View view7;

  /**
   * The decor view is the root of the whole window, so every id below must be somewhere in the
   * layout the activity has already set.
   */
  public DailyPracticeActivity_ViewBinding(DailyPracticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: findRequiredView fails with an exception quoting the
   * description text when the id is absent, and castView fails when the view is not of the named
   * class. A layout that drops or retypes any of these ids therefore fails at bind time, not later
   * as a null field.
   */
  public DailyPracticeActivity_ViewBinding(final DailyPracticeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, com.evvatec.studyabroad.student.R.id.title_tv, "field 'title_tv'");
    target.title_tv = Utils.castView(view, com.evvatec.studyabroad.student.R.id.title_tv, "field 'title_tv'", TextView.class);

    view = Utils.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = Utils.castView(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);

    view = Utils.findRequiredView(source, com.evvatec.studyabroad.student.R.id.up_class_tv, "field 'up_class_tv'");
    target.up_class_tv = Utils.castView(view, com.evvatec.studyabroad.student.R.id.up_class_tv, "field 'up_class_tv'", TextView.class);

    // The description names both the field and the click method, so a failed lookup says which
    // binding was missing.
    view = Utils.findRequiredView(source, com.evvatec.studyabroad.student.R.id.up_class_tv2, "field 'up_class_tv2' and method 'onClick'");
    target.up_class_tv2 = Utils.castView(view, com.evvatec.studyabroad.student.R.id.up_class_tv2, "field 'up_class_tv2'", TextView.class);
    this.view1 = view;
    // The debouncing listener drops a second click that arrives before the previous click has
    // finished dispatching, then forwards the clicked view to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view = Utils.findRequiredView(source, com.evvatec.studyabroad.student.R.id.next_class_tv, "field 'next_class_tv'");
    target.next_class_tv = Utils.castView(view, com.evvatec.studyabroad.student.R.id.next_class_tv, "field 'next_class_tv'", TextView.class);

    view = Utils.findRequiredView(source, com.evvatec.studyabroad.student.R.id.next_class_tv2, "field 'next_class_tv2' and method 'onClick'");
    target.next_class_tv2 = Utils.castView(view, com.evvatec.studyabroad.student.R.id.next_class_tv2, "field 'next_class_tv2'", TextView.class);
    this.view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view = Utils.findRequiredView(source, com.evvatec.studyabroad.student.R.id.right_tv, "field 'right_tv' and method 'onClick'");
    target.right_tv = Utils.castView(view, com.evvatec.studyabroad.student.R.id.right_tv, "field 'right_tv'", TextView.class);
    this.view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view = Utils.findRequiredView(source, com.evvatec.studyabroad.student.R.id.wrong_topic_set_tv, "field 'wrong_topic_set_tv' and method 'onClick'");
    target.wrong_topic_set_tv = Utils.castView(view, com.evvatec.studyabroad.student.R.id.wrong_topic_set_tv, "field 'wrong_topic_set_tv'", TextView.class);
    this.view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view = Utils.findRequiredView(source, com.evvatec.studyabroad.student.R.id.answer_sheet_cl, "field 'answer_sheet_cl' and method 'onClick'");
    target.answer_sheet_cl = Utils.castView(view, com.evvatec.studyabroad.student.R.id.answer_sheet_cl, "field 'answer_sheet_cl'", ConstraintLayout.class);
    this.view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view = Utils.findRequiredView(source, com.evvatec.studyabroad.student.R.id.cl_submit, "field 'cl_submit' and method 'onClick'");
    target.cl_submit = Utils.castView(view, com.evvatec.studyabroad.student.R.id.cl_submit, "field 'cl_submit'", ConstraintLayout.class);
    this.view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // The chronometer, the tab layout, the lists and the remaining views below are stored only;
    // they get no listener here.
    view = Utils.findRequiredView(source, com.evvatec.studyabroad.student.R.id.chronometer, "field 'chronometer'");
    target.chronometer = Utils.castView(view, com.evvatec.studyabroad.student.R.id.chronometer, "field 'chronometer'", Chronometer.class);

    view = Utils.findRequiredView(source, com.evvatec.studyabroad.student.R.id.cl_workbook_other, "field 'cl_workbook_other'");
    target.cl_workbook_other = Utils.castView(view, com.evvatec.studyabroad.student.R.id.cl_workbook_other, "field 'cl_workbook_other'", ConstraintLayout.class);

    view = Utils.findRequiredView(source, com.evvatec.studyabroad.student.R.id.tl_2, "field 'tl_2'");
    target.tl_2 = Utils.castView(view, com.evvatec.studyabroad.student.R.id.tl_2, "field 'tl_2'", CommonTabLayout.class);

    view = Utils.findRequiredView(source, com.evvatec.studyabroad.student.R.id.voice_img_video_recyclerview, "field 'voice_img_video_recyclerview'");
    target.voice_img_video_recyclerview = Utils.castView(view, com.evvatec.studyabroad.student.R.id.voice_img_video_recyclerview, "field 'voice_img_video_recyclerview'", RecyclerView.class);

    view = Utils.findRequiredView(source, com.evvatec.studyabroad.student.R.id.tv_Unfold, "field 'tv_Unfold'");
    target.tv_Unfold = Utils.castView(view, com.evvatec.studyabroad.student.R.id.tv_Unfold, "field 'tv_Unfold'", TextView.class);

    view = Utils.findRequiredView(source, com.evvatec.studyabroad.student.R.id.tv_question, "field 'tv_question'");
    target.tv_question = Utils.castView(view, com.evvatec.studyabroad.student.R.id.tv_question, "field 'tv_question'", TextView.class);

    view = Utils.findRequiredView(source, com.evvatec.studyabroad.student.R.id.ll_difficulty, "field 'll_difficulty'");
    target.ll_difficulty = Utils.castView(view, com.evvatec.studyabroad.student.R.id.ll_difficulty, "field 'll_difficulty'", LinearLayout.class);

    view = Utils.findRequiredView(source, com.evvatec.studyabroad.student.R.id.hsv, "field 'hsv'");
    target.hsv = Utils.castView(view, com.evvatec.studyabroad.student.R.id.hsv, "field 'hsv'", HorizontalScrollView.class);

    // back is bound only for its click and has no field on the target, so view7 is the only
    // reference to it kept here.
    view = Utils.findRequiredView(source, com.evvatec.studyabroad.student.R.id.back, "method 'onClick'");
    this.view7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local and clearing this.target before any other work makes a second unbind call
    // hit the exception instead of repeating the cleanup.
    DailyPracticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to views of the layout being torn down.
    target.title_tv = null;
    target.recyclerView = null;
    target.up_class_tv = null;
    target.up_class_tv2 = null;
    target.next_class_tv = null;
    target.next_class_tv2 = null;
    target.right_tv = null;
    target.wrong_topic_set_tv = null;
    target.answer_sheet_cl = null;
    target.cl_submit = null;
    target.chronometer = null;
    target.cl_workbook_other = null;
    target.tl_2 = null;
    target.voice_img_video_recyclerview = null;
    target.tv_Unfold = null;
    target.tv_question = null;
    target.ll_difficulty = null;
    target.hsv = null;

    // Removing the listeners matters because each anonymous listener captures the activity through
    // the final target parameter.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view6.setOnClickListener(null);
    view6 = null;
    view7.setOnClickListener(null);
    view7 = null;
  }
}
