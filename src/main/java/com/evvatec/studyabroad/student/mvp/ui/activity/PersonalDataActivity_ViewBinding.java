/*
 * Binds the personal-data screen's views to the activity and routes clicks on its rows to the
 * activity. A constructor looks up each required view by id under a root and assigns it to the
 * activity's field, cast to the stated type. It then gives each clickable row a debouncing
 * listener that passes the clicked view to target.onClick, so the activity must tell rows apart by
 * view id. The row views are kept in fields so that unbind, which may run once after binding, can
 * take the listeners off again and clear the activity's fields.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvatec.studyabroad.student.R;

/**
 * Binds the views of PersonalDataActivity and sends clicks on its rows (back, WeChat, nickname,
 * QR code, sex, head image, profile form, phone, password, address) to its onClick. unbind undoes
 * both.
 */
public class PersonalDataActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here is how unbind knows the bindings were
   * already cleared.
   */
  private PersonalDataActivity target;

  /**
   * This and the nine row fields below are kept only so unbind can remove the listener set on
   * each; each pairs with exactly one setOnClickListener in the constructor.
   */
  private View viewBackRl;

  private View viewWeixinRl;

  private View viewActivityPersonalDataNicknameRl;

  private View viewActivityPersonalDataQrcodeRl;

  private View viewActivityPersonalDataSexRl;

  private View viewActivityPersonalDataHandImgRl;

  private View viewActivityPersonalDataWriteRl;

  private View viewPhoneRl;

  private View viewLoginPasswordRl;

  private View viewUsualAddressRl;

  /**
   * Searches the whole window's decor view, so it can be used only after the activity's content
   * view is in place, or the required lookups below fail.
   */
  public PersonalDataActivity_ViewBinding(PersonalDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root under which every id below is searched; a missing view, or one of the wrong
   * type, throws rather than leaving a field null.
   */
  public PersonalDataActivity_ViewBinding(final PersonalDataActivity target, View source) {
    this.target = target;

    View view;
    // The field is named title_tv but the layout id looked up is login_title_tv; the id is what
    // decides which view is bound.
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.login_title_tv, "field 'title_tv'", TextView.class);
    target.activity_personal_data_username = Utils.findRequiredViewAsType(source, R.id.activity_personal_data_username, "field 'activity_personal_data_username'", TextView.class);
    // The cast is to CircleImageView, so the layout must declare that view type under this id or
    // binding throws.
    target.activity_personal_data_hand_img_civ = Utils.findRequiredViewAsType(source, R.id.activity_personal_data_hand_img_civ, "field 'activity_personal_data_hand_img_civ'", CircleImageView.class);
    target.activity_personal_data_sex_tv = Utils.findRequiredViewAsType(source, R.id.activity_personal_data_sex_tv, "field 'activity_personal_data_sex_tv'", TextView.class);
    target.city_rl_tv = Utils.findRequiredViewAsType(source, R.id.city_rl_tv, "field 'city_rl_tv'", TextView.class);
    target.weixin_tv = Utils.findRequiredViewAsType(source, R.id.weixin_tv, "field 'weixin_tv'", TextView.class);
    target.phone_tv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phone_tv'", TextView.class);
    target.usual_address_tv = Utils.findRequiredViewAsType(source, R.id.usual_address_tv, "field 'usual_address_tv'", TextView.class);
    // The quoted text is used only in the error message if the id is missing; here it names
    // onClick as the binding that needs this view.
    view = Utils.findRequiredView(source, R.id.back_rl, "method 'onClick'");
    viewBackRl = view;
    // The debouncing listener drops further debounced clicks, on this or any other such view,
    // until the main thread has run its re-enable step, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the row that was tapped; all ten rows call the same onClick, which must switch on
        // p0's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weixin_rl, "method 'onClick'");
    viewWeixinRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_personal_data_nickname_rl, "method 'onClick'");
    viewActivityPersonalDataNicknameRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_personal_data_qrcode_rl, "method 'onClick'");
    viewActivityPersonalDataQrcodeRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_personal_data_sex_rl, "method 'onClick'");
    viewActivityPersonalDataSexRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_personal_data_hand_img_rl, "method 'onClick'");
    viewActivityPersonalDataHandImgRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_personal_data_write_rl, "method 'onClick'");
    viewActivityPersonalDataWriteRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_rl, "method 'onClick'");
    viewPhoneRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_password_rl, "method 'onClick'");
    viewLoginPasswordRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.usual_address_rl, "method 'onClick'");
    viewUsualAddressRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared first and a second unbind fails at the check
    // below.
    PersonalDataActivity target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the bound views.
    target.title_tv = null;
    target.activity_personal_data_username = null;
    target.activity_personal_data_hand_img_civ = null;
    target.activity_personal_data_sex_tv = null;
    target.city_rl_tv = null;
    target.weixin_tv = null;
    target.phone_tv = null;
    target.usual_address_tv = null;

    // Each anonymous listener holds target, so removing it stops the row views from keeping the
    // activity reachable; the field is then dropped too.
    viewBackRl.setOnClickListener(null);
    viewBackRl = null;
    viewWeixinRl.setOnClickListener(null);
    viewWeixinRl = null;
    viewActivityPersonalDataNicknameRl.setOnClickListener(null);
    viewActivityPersonalDataNicknameRl = null;
    viewActivityPersonalDataQrcodeRl.setOnClickListener(null);
    viewActivityPersonalDataQrcodeRl = null;
    viewActivityPersonalDataSexRl.setOnClickListener(null);
    viewActivityPersonalDataSexRl = null;
    viewActivityPersonalDataHandImgRl.setOnClickListener(null);
    viewActivityPersonalDataHandImgRl = null;
    viewActivityPersonalDataWriteRl.setOnClickListener(null);
    viewActivityPersonalDataWriteRl = null;
    viewPhoneRl.setOnClickListener(null);
    viewPhoneRl = null;
    viewLoginPasswordRl.setOnClickListener(null);
    viewLoginPasswordRl = null;
    viewUsualAddressRl.setOnClickListener(null);
    viewUsualAddressRl = null;
  }
}
