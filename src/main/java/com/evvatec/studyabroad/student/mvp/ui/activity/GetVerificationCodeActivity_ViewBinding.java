/*
 * Binds the views of GetVerificationCodeActivity. The constructor finds each view in the given
 * root by id and casts it into the activity's field. It also wires the commit button, the resend
 * label and the back area to the activity's single onClick through debouncing listeners. unbind
 * reverses this by clearing the activity fields and detaching the three click listeners it kept.
 * Every lookup is required and fails when its id is missing, so binding must happen after the
 * layout is set.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvatec.studyabroad.student.R;

public class GetVerificationCodeActivity_ViewBinding implements Unbinder {
  private GetVerificationCodeActivity target;

  /**
   * This field and the next two hold the commit button, the resend label and the back area, in
   * that order. They are kept only so unbind can remove their click listeners.
   */
  private View view2131296809;

  private View view2131297090;

  private View view2131296594;

  @UiThread
  public GetVerificationCodeActivity_ViewBinding(GetVerificationCodeActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetVerificationCodeActivity_ViewBinding(final GetVerificationCodeActivity target,
      View source) {
    this.target = target;

    View view;
    target.img_background = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'img_background'", ImageView.class);
    // Looked up without a cast first, because the same view is both stored in the field and given
    // a listener. The text names both, for the error raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.commit_btn, "field 'commit_btn' and method 'onClick'");
    target.commit_btn = Utils.castView(view, R.id.commit_btn, "field 'commit_btn'", Button.class);
    view2131296809 = view;
    // The debouncing listener drops clicks that arrive right after one it handled. It forwards the
    // rest to onClick with the clicked view, whose id onClick switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.code_edt = Utils.findRequiredViewAsType(source, R.id.code_edt, "field 'code_edt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_code_tv, "field 'get_code_tv' and method 'onClick'");
    target.get_code_tv = Utils.castView(view, R.id.get_code_tv, "field 'get_code_tv'", TextView.class);
    view2131297090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.content_tv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'content_tv'", TextView.class);
    target.activity_login_password_edt = Utils.findRequiredViewAsType(source, R.id.activity_login_password_edt, "field 'activity_login_password_edt'", EditText.class);
    target.activity_get_verification_code_hidden_or_show = Utils.findRequiredViewAsType(source, R.id.activity_get_verification_code_hidden_or_show, "field 'activity_get_verification_code_hidden_or_show'", CheckBox.class);
    // The back area is bound only for its click; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.activity_get_verification_back_ll, "method 'onClick'");
    view2131296594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GetVerificationCodeActivity target = this.target;
    // A second unbind throws, because target is set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_background = null;
    target.commit_btn = null;
    target.code_edt = null;
    target.get_code_tv = null;
    target.content_tv = null;
    target.activity_login_password_edt = null;
    target.activity_get_verification_code_hidden_or_show = null;

    // Removing the listeners ends the references from these views back to the activity.
    view2131296809.setOnClickListener(null);
    view2131296809 = null;
    view2131297090.setOnClickListener(null);
    view2131297090 = null;
    view2131296594.setOnClickListener(null);
    view2131296594 = null;
  }
}
