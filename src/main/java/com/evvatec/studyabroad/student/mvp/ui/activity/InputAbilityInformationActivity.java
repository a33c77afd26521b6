/*
 * Lets the user pick one Japanese ability level from a two-column grid of six image tiles, then
 * carries that choice into the stored questionnaire data and moves to the next screen. The `data`
 * list is the single source of state: `initData` fills it and preselects any level already saved
 * on the student's profile. The grid adapter draws tiles from it, and tile clicks rewrite it while
 * keeping `japanese_ability` in step. The Next button reads it to check that a level is chosen,
 * then `saveInfo` writes `japanese_ability` into a fresh questionnaire bean before
 * `PresentClassActivity` starts.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.model.entity.AbilityBean;
import com.evvatec.studyabroad.student.mvp.model.entity.StudentInfoBean;
import com.evvatec.studyabroad.student.mvp.model.entity.WriteQuestionnaireBean;
import com.evvatec.studyabroad.student.mvp.presenter.InputAbilityInformationPresenter;
import com.evvatec.studyabroad.student.utils.LoginUserInfoUtils;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

import org.simple.eventbus.Subscriber;

public class InputAbilityInformationActivity extends BaseActivity<InputAbilityInformationPresenter> implements IView {
    RecyclerView activity_input_ability_information_type_rv;
    /**
     * Entry order matters: the adapter picks each tile's image by list position, so index 0 must
     * stay N0 and index 5 must stay N1.
     */
    List<AbilityBean> data = new ArrayList<>();
    private BaseQuickAdapter<AbilityBean,BaseViewHolder> mAdapter;
    /**
     * Closes this screen when an event with the "main" tag is posted; the string payload is
     * ignored.
     */
    @Subscriber(tag = "main")
    public void main(String test) {
        finish();
    }
    /**
     * Name of the currently selected level, or empty when nothing is selected; `saveInfo` copies
     * this value as is.
     */
    private String japanese_ability="";
    @Override
    public void initData(Bundle savedInstanceState) {
        // The list is filled and preselected before `initAdapter` runs, so the first draw already
        // shows the saved choice.
        data.add(new AbilityBean(false, "N0"));
        data.add(new AbilityBean(false, "N5"));
        data.add(new AbilityBean(false, "N4"));
        data.add(new AbilityBean(false, "N3"));
        data.add(new AbilityBean(false, "N2"));
        data.add(new AbilityBean(false, "N1"));
        StudentInfoBean studentInfo = LoginUserInfoUtils.getStudentInfoBean();
        if (studentInfo != null) {
            String ability = studentInfo.getJapanese_ability();
            // An empty or unmatched saved value leaves every tile unselected, so Next will show
            // the prompt until the user taps a tile. For example, a saved "N3" matches index 3,
            // marks it selected and sets `japanese_ability` to "N3".
            if (!TextUtils.isEmpty(ability)) {
                for (int i = 0; i < data.size(); i++) {
                    if (ability.equals(data.get(i).getName())) {
                        data.get(i).setSelete(true);
                        japanese_ability=ability;
                    }
                }
            }
        }
        initAdapter();
    }
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_input_ability_information;
    }

    public void onClick(View view){
        switch (view.getId()){
            case R.id.activity_input_ability_information_back:
                finish();
                break;
            case R.id.activity_input_ability_information_next:
                // Next proceeds only if at least one entry is selected; otherwise it shows a short
                // toast asking the user to choose a level.
                boolean isSele = false;
                for (int i1 = 0; i1 < data.size(); i1++) {
                    if (data.get(i1).isSelete()) {
                        isSele = true;
                        break;
                    }
                }
                if (isSele) {
                    saveInfo();
                    // The extra `is_edit_type=true` is passed on unconditionally to the next
                    // screen.
                    startActivity(new Intent(this,PresentClassActivity.class).putExtra("is_edit_type",true));
                }else {
                    ToastUtils.showShort("请选择你的日语能力");
                }
                break;
        }
    }

    /**
     * Copies seven fields from the stored questionnaire bean into a new one, adds the chosen
     * level, and replaces the stored bean with it. A bean must already be stored, because each
     * getter call dereferences it.
     */
    private void saveInfo() {
        WriteQuestionnaireBean writeQuestionnaireBean = new WriteQuestionnaireBean();
        writeQuestionnaireBean.setSex(LoginUserInfoUtils.getWriteQuestionnaireBeanInfoBean().getSex());
        writeQuestionnaireBean.setBirthday(LoginUserInfoUtils.getWriteQuestionnaireBeanInfoBean().getBirthday());
        writeQuestionnaireBean.setStudy_abroad_day(LoginUserInfoUtils.getWriteQuestionnaireBeanInfoBean().getStudy_abroad_day());
        writeQuestionnaireBean.setCountry(LoginUserInfoUtils.getWriteQuestionnaireBeanInfoBean().getCountry());
        writeQuestionnaireBean.setProvince(LoginUserInfoUtils.getWriteQuestionnaireBeanInfoBean().getProvince());
        writeQuestionnaireBean.setCity(LoginUserInfoUtils.getWriteQuestionnaireBeanInfoBean().getCity());
        writeQuestionnaireBean.setReal_name(LoginUserInfoUtils.getWriteQuestionnaireBeanInfoBean().getReal_name());
        writeQuestionnaireBean.setJapanese_ability(japanese_ability);
        LoginUserInfoUtils.setWriteQuestionnaireBeanInfoBean(writeQuestionnaireBean);
    }


    private void initAdapter() {
        // Two columns over six items gives three rows.
        GridLayoutManager nike_length_layout = new GridLayoutManager(mContext, 2);
        activity_input_ability_information_type_rv.setLayoutManager(nike_length_layout);
        mAdapter = new BaseQuickAdapter<AbilityBean, BaseViewHolder>(R.layout.item_type, data) {
            @Override
            protected void convert(BaseViewHolder helper, AbilityBean item) {
                // The image pair is chosen by layout position, not by the item's name, so position
                // 2 always gets the N4 images. Positions outside 0 to 5 fall through and leave the
                // image unchanged.
                int position = helper.getLayoutPosition();
                switch (position) {
                    case 0:
                        if (item.isSelete()) {
                            helper.setImageResource(R.id.item_type_iv, R.mipmap.zero_press);
                        } else {
                            helper.setImageResource(R.id.item_type_iv, R.mipmap.zero_normal);
                        }
                        break;
                    case 1:
                        if (item.isSelete()) {
                            helper.setImageResource(R.id.item_type_iv, R.mipmap.n5_press);
                        } else {
                            helper.setImageResource(R.id.item_type_iv, R.mipmap.n5_normal);
                        }
                        break;
                    case 2:
                        if (item.isSelete()) {
                            helper.setImageResource(R.id.item_type_iv, R.mipmap.n4_press);
                        } else {
                            helper.setImageResource(R.id.item_type_iv, R.mipmap.n4_normal);
                        }
                        break;
                    case 3:
                        if (item.isSelete()) {
                            helper.setImageResource(R.id.item_type_iv, R.mipmap.n3_press);
                        } else {
                            helper.setImageResource(R.id.item_type_iv, R.mipmap.n3_normal);
                        }
                        break;
                    case 4:
                        if (item.isSelete()) {
                            helper.setImageResource(R.id.item_type_iv, R.mipmap.n2_press);
                        } else {
                            helper.setImageResource(R.id.item_type_iv, R.mipmap.n2_normal);
                        }
                        break;
                    case 5:
                        if (item.isSelete()) {
                            helper.setImageResource(R.id.item_type_iv, R.mipmap.n1_press);
                        } else {
                            helper.setImageResource(R.id.item_type_iv, R.mipmap.n1_normal);
                        }
                        break;
                }
            }
        };
        activity_input_ability_information_type_rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Single choice: every entry is cleared before the tapped one is set, so at most
                // one stays selected.
                for (int i1 = 0; i1 < data.size(); i1++) {
                    data.get(i1).setSelete(false);
                }
                data.get(position).setSelete(true);
                japanese_ability=data.get(position).getName();
                // The whole list is refreshed because the old selection may be at any position and
                // also needs redrawing.
                mAdapter.notifyDataSetChanged();
            }
        });
    }
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(Message message) {
        // A null message fails the precondition check; no message codes are handled yet.
        Preconditions.checkNotNull(message);
        switch (message.what) {

        }
    }

    @Override
    public InputAbilityInformationPresenter obtainPresenter() {
        // Builds the presenter from the application component obtained through this activity's
        // context.
        return new InputAbilityInformationPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

}
