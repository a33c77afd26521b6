/*
 * Binds the six views of a PrimaryClassActivity to its fields by resource ID and clears them
 * again. The one-argument constructor searches the activity's window decor view, while the
 * two-argument one searches any root view it is given. unbind may run only once, because a second
 * call throws.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatec.studyabroad.student.view.CustomerPlayer;
import com.luck.picture.lib.R;

public class PrimaryClassActivity_ViewBinding implements Unbinder {
  private PrimaryClassActivity target;

  public PrimaryClassActivity_ViewBinding(PrimaryClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrimaryClassActivity_ViewBinding(PrimaryClassActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the ID is missing from the layout or the
    // view has another type. A layout change that drops or retypes one of these IDs therefore
    // fails when the activity binds, not later on use.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.video_player = Utils.findRequiredViewAsType(source, com.evvatec.studyabroad.student.R.id.video_player, "field 'video_player'", CustomerPlayer.class);
    target.activity_learn_detail_zixun = Utils.findRequiredViewAsType(source, com.evvatec.studyabroad.student.R.id.activity_learn_detail_zixun, "field 'activity_learn_detail_zixun'", LinearLayout.class);
    target.detail_zixun_img = Utils.findRequiredViewAsType(source, com.evvatec.studyabroad.student.R.id.detail_zixun_img, "field 'detail_zixun_img'", ImageView.class);
    target.to_buy_tv = Utils.findRequiredViewAsType(source, com.evvatec.studyabroad.student.R.id.to_buy_tv, "field 'to_buy_tv'", TextView.class);
    target.moer_tv = Utils.findRequiredViewAsType(source, com.evvatec.studyabroad.student.R.id.moer_tv, "field 'moer_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    PrimaryClassActivity target = this.target;
    // target doubles as the bound flag: it is set to null before the fields are cleared, so a
    // repeated unbind fails at once instead of clearing a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.video_player = null;
    target.activity_learn_detail_zixun = null;
    target.detail_zixun_img = null;
    target.to_buy_tv = null;
    target.moer_tv = null;
  }
}
