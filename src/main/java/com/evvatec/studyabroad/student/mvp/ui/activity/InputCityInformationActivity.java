/*
 * Collects the user's country, region, district and real name through three chained option
 * pickers, then stores them and moves on to InputAbilityInformationActivity. initData prefills the
 * labels from the logged-in user, builds the fixed country picker and starts background threads
 * that parse Japanese prefecture and city JSON from assets. The 中国 region file is parsed when 中国
 * is chosen, or when the Japanese data arrives while 中国 is shown. The parsing threads post to
 * loadAddressInfohandler, which builds the region picker on the main thread, and picking a region
 * builds the district picker. The flags country, city and dis decide which pickers open and
 * whether the next button may proceed.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.model.entity.AddressBean;
import com.evvatec.studyabroad.student.mvp.model.entity.CityInJapanBean;
import com.evvatec.studyabroad.student.mvp.model.entity.JapanBean;
import com.evvatec.studyabroad.student.mvp.model.entity.User;
import com.evvatec.studyabroad.student.mvp.model.entity.WriteQuestionnaireBean;
import com.evvatec.studyabroad.student.mvp.presenter.InputCityInformationPresenter;
import com.evvatec.studyabroad.student.utils.LoginUserInfoUtils;
import com.evvatec.studyabroad.student.utils.Utils;
import com.ruffian.library.widget.REditText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

import org.simple.eventbus.Subscriber;

public class InputCityInformationActivity extends BaseActivity<InputCityInformationPresenter> implements IView {

    /**
     * The binding class assigns these views, so they are package-private and stay null until
     * binding has run.
     */
    TextView activity_input_city_information_country_tv;
    TextView activity_input_city_information_city_tv;
    TextView activity_input_city_information_district_tv;
    REditText rev_name;
    /**
     * pvCustomOptions is built once in initData. The region and district pickers are rebuilt
     * whenever their data changes, and each stays null until its first build.
     */
    OptionsPickerView pvCustomOptions, cityCustomOptions, districtCustomOptions;
    /**
     * Country names for the country picker. The picker's option index is used directly as an index
     * into this list.
     */
    List<String> cardItem = new ArrayList<>();
    /**
     * Backs the region picker and is refilled in place on each rebuild. Index k matches entry k of
     * addressBeens or japanBeans, which is how the select listener finds a Japanese prefecture id.
     */
    List<String> optionsForAddress1Items = new ArrayList<>();
    /**
     * Backs the district picker. getDistrict clears and refills it each time a region is chosen.
     */
    List<String> optionsForAddress2Items = new ArrayList<>();
    /**
     * addressBeens and japanBeans are written on background threads and read on the main thread
     * only after the handler message for that thread arrives.
     */
    private ArrayList<AddressBean> addressBeens;//中国
    private ArrayList<JapanBean> japanBeans;//日本
    /**
     * Filled by getJapanDistrict with no message posted, so it may still be null when a Japanese
     * region is picked. getDistrict then yields an empty district list.
     */
    private ArrayList<CityInJapanBean> cityInJapanBeans;
    /**
     * One flag per level. Choosing a level sets its own flag and clears the flags below it, and
     * initData sets a flag for each non-empty profile field.
     */
    private boolean country = false, city = false, dis = false;
    /**
     * Built with the no-argument constructor on the thread that creates the activity, so
     * handleMessage runs on that thread's looper and may touch views and pickers.
     */
    Handler loadAddressInfohandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what: 0 = 中国地址, 1 = 日本地址
            boolean china = TextUtils.equals("中国", activity_input_city_information_country_tv.getText().toString());
            // Example: what 1 (Japanese data) arrives while 中国 is shown, so getAddress starts and
            // its later what 0 builds the Chinese picker. If what 0 arrives after the user
            // switched to 日本, it is dropped.
            if ((msg.what == 0) != china) {
                // The data does not match the country shown; for 中国 load its regions instead.
                if (china) getAddress();
                return;
            }
            initCustomCityOptionPicker(msg.what);
        }
    };

    /**
     * Finishes this screen when an event with tag "main" is posted. The string argument is
     * ignored.
     */
    @Subscriber(tag = "main")
    public void main(String i) {
        finish();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Prefilled fields count as already chosen, so a user with a saved country, province and
        // city can press next without opening any picker.
        User user = LoginUserInfoUtils.getLoginUserInfoBean();
        if (user != null) {
            if (!TextUtils.isEmpty(user.getCountry())) {
                activity_input_city_information_country_tv.setText(user.getCountry());
                activity_input_city_information_country_tv.setTextColor(Color.parseColor("#36C493"));
                country = true;
            }
            if (!TextUtils.isEmpty(user.getProvince())) {
                activity_input_city_information_city_tv.setText(user.getProvince());
                activity_input_city_information_city_tv.setTextColor(Color.parseColor("#36C493"));
                city = true;
            }
            if (!TextUtils.isEmpty(user.getCity())) {
                activity_input_city_information_district_tv.setText(user.getCity());
                activity_input_city_information_district_tv.setTextColor(Color.parseColor("#36C493"));
                dis = true;
            }
            rev_name.setText(user.getReal_name());
        }
        // Index 0 is 中国 and index 1 is 日本. Several checks compare the country label with the exact
        // string "中国".
        cardItem.add("中国");
        cardItem.add("日本");
        initCustomOptionPicker();
        //获取日本地址
        getJapan();
        // Loads Japanese cities for district lookup. Unlike getJapan, it posts no message when
        // done.
        getJapanDistrict();
    }

    /**
     * Parses cityinjapan.json on a new thread into cityInJapanBeans. Any exception is printed, and
     * the field keeps its previous value.
     */
    private void getJapanDistrict() {
        new Thread(new Runnable() {// 开启线程
            @Override
            public void run() {
                String Json = Utils.loadAddressInfoFromAssets(mContext, "cityinjapan.json");
                // 获取assets目录下的json文件数据
                try {

                    Gson gson = new Gson();
                    cityInJapanBeans = gson.fromJson(Json.trim(), new TypeToken<List<CityInJapanBean>>() {
                    }.getType());// 通过Gson直接转成model
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Builds the single-level country picker inside the activity's content view instead of as a
     * dialog.
     */
    private void initCustomOptionPicker() {
        pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Even reselecting the same country clears region and district and restores their
                // placeholder text and colour.
                country = true;
                city = false;
                dis = false;
                activity_input_city_information_city_tv.setText("请选择地区");
                activity_input_city_information_city_tv.setTextColor(Color.parseColor("#9B9B9B"));
                activity_input_city_information_district_tv.setText("请选择市区");
                activity_input_city_information_district_tv.setTextColor(Color.parseColor("#9B9B9B"));
                activity_input_city_information_country_tv.setText(cardItem.get(options1).toString());
                activity_input_city_information_country_tv.setTextColor(Color.parseColor("#36C493"));
                // 中国 reparses region.json on a background thread, and the handler then rebuilds
                // with what = 0. Any other country rebuilds synchronously from japanBeans once
                // getJapan has filled it; until then the handler builds it when the data arrives.
                cityCustomOptions = null;
                if (TextUtils.equals("中国", activity_input_city_information_country_tv.getText().toString())) {
                    getAddress();
                } else if (japanBeans != null) {
                    initCustomCityOptionPicker(1);//日本地址初始化
                }
            }
        })
                .setLayoutRes(R.layout.custom_option_picker_content, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The custom layout supplies the title and the confirm and cancel views,
                        // so those ids must exist in custom_option_picker_content.
                        TextView tv = (TextView) v.findViewById(R.id.title);
                        tv.setText("选择国家");
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.sure_tv);
                        TextView tvCancel = (TextView) v.findViewById(R.id.cancel_tv);

                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // returnData reports the current selection through onOptionsSelect
                                // and needs a non-empty list. Confirm dismisses the picker in
                                // either case.
                                if (cardItem.size() > 0) {
                                    pvCustomOptions.returnData();
                                }
                                pvCustomOptions.dismiss();
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvCustomOptions.dismiss();
                            }
                        });

                    }
                })
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .isDialog(false)
                .build();
        // Only one column is used, so the second and third lists are null.
        pvCustomOptions.setPicker(cardItem, null, null);//添加数据源
    }

    /**
     * Parses japan.json on a new thread into japanBeans and then notifies the handler with what 1.
     */
    private void getJapan() {
        new Thread(new Runnable() {// 开启线程
            @Override
            public void run() {
                String Json = Utils.loadAddressInfoFromAssets(mContext, "japan.json");
                // 获取assets目录下的json文件数据
                try {

                    Gson gson = new Gson();
                    japanBeans = gson.fromJson(Json.trim(), new TypeToken<List<JapanBean>>() {
                    }.getType());// 通过Gson直接转成model
                    // Posted only after a successful parse. The handler then builds
                    // cityCustomOptions from Japanese prefectures unless 中国 is shown. A
                    // parse failure posts nothing, so cityCustomOptions stays null.
                    loadAddressInfohandler.sendEmptyMessage(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // The framework inflates this layout before binding and initData run.
        return R.layout.activity_input_city_information;
    }

    @Override
    public InputCityInformationPresenter obtainPresenter() {
        // The presenter gets the app component taken from this activity's context.
        return new InputCityInformationPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        // A null message throws here. Otherwise the text is shown as a snackbar.
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(me.jessyan.art.mvp.Message message) {
        Preconditions.checkNotNull(message);
        switch (message.what) {
            default:
                break;
        }
    }

    private void getJapangetDistrict(CharSequence sequence) {
    }

    /**
     * Handles the five clicks wired by the binding class. Region needs a country; district needs a
     * country and a region; next needs all three plus a non-blank name.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_input_city_information_back:
                finish();
                break;
            case R.id.activity_input_city_information_country_rl:
                pvCustomOptions.show();
                break;
            case R.id.activity_input_city_information_city_rl:
                if (!country) {
                    ToastUtils.showShort("请选择国家");
                    return;
                }
                // The region picker may not exist yet, because loading is asynchronous and
                // choosing a country clears it. The tap then does nothing.
                if (cityCustomOptions != null)
                    cityCustomOptions.show();
                break;
            case R.id.activity_input_city_information_district_rl:
                if (!country) {
                    ToastUtils.showShort("请选择国家");
                    return;
                }
                if (!city) {
                    ToastUtils.showShort("请选择地区");
                    return;
                }
                if (districtCustomOptions != null)
                    districtCustomOptions.show();
                break;
            case R.id.activity_input_city_information_next:
                if (!country) {
                    ToastUtils.showShort("请选择国家");
                    return;
                }
                if (!city) {
                    ToastUtils.showShort("请选择地区");
                    return;
                }
                if (!dis) {
                    ToastUtils.showShort("请选择市区");
                    return;
                }
                // Only a trimmed-empty name is rejected. saveInfo stores the text untrimmed.
                if (TextUtils.isEmpty(rev_name.getText().toString().trim())) {
                    ToastUtils.showShort("请输入您的真实姓名");
                    return;
                }
                // Saves before starting the next screen. This activity is not finished here, only
                // through the "main" event or the back button.
                saveInfo();
                Intent intentAgentTask = new Intent(this, InputAbilityInformationActivity.class);
                startActivity(intentAgentTask);
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds the questionnaire bean, copying sex, birthday and study_abroad_day from the stored
     * bean and replacing the location and name. A stored bean must already exist, since each
     * getter is called on its result.
     */
    private void saveInfo() {
        WriteQuestionnaireBean writeQuestionnaireBean = new WriteQuestionnaireBean();
        writeQuestionnaireBean.setSex(LoginUserInfoUtils.getWriteQuestionnaireBeanInfoBean().getSex());
        writeQuestionnaireBean.setBirthday(LoginUserInfoUtils.getWriteQuestionnaireBeanInfoBean().getBirthday());
        writeQuestionnaireBean.setStudy_abroad_day(LoginUserInfoUtils.getWriteQuestionnaireBeanInfoBean().getStudy_abroad_day());
        // The label texts are stored as shown, including any values prefilled from the user
        // profile.
        writeQuestionnaireBean.setCountry(activity_input_city_information_country_tv.getText().toString());
        writeQuestionnaireBean.setProvince(activity_input_city_information_city_tv.getText().toString());
        writeQuestionnaireBean.setCity(activity_input_city_information_district_tv.getText().toString());
        writeQuestionnaireBean.setReal_name(rev_name.getText().toString());
        LoginUserInfoUtils.setWriteQuestionnaireBeanInfoBean(writeQuestionnaireBean);

    }

    /**
     * Parses region.json again on every call and posts what 0 on success. A failed parse posts
     * nothing.
     */
    public void getAddress() {
        new Thread(new Runnable() {// 开启线程
            @Override
            public void run() {
                String Json = Utils.loadAddressInfoFromAssets(mContext, "region.json");
                // 获取assets目录下的json文件数据
                try {

                    Gson gson = new Gson();
                    addressBeens = gson.fromJson(Json.trim(), new TypeToken<List<AddressBean>>() {
                    }.getType());// 通过Gson直接转成model
                    loadAddressInfohandler.sendEmptyMessage(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * A what of 0 lists Chinese provinces from addressBeans, and any other value lists Japanese
     * prefecture names from japanBeans. The chosen list must already be loaded.
     */
    private void initCustomCityOptionPicker(int what) {
        optionsForAddress1Items.clear();
        List<String> options1ItemData = new ArrayList<>();
        if (what == 0) {
            for (int i = 0; i < addressBeens.size(); i++) {
                options1ItemData.add(addressBeens.get(i).getProvince());
            }
            optionsForAddress1Items.addAll(options1ItemData);

        } else {
            for (int i = 0; i < japanBeans.size(); i++) {
                options1ItemData.add(japanBeans.get(i).getPrefecture_ja());
            }
            optionsForAddress1Items.addAll(options1ItemData);
        }
        // Each call replaces the previous region picker with a new one built over the refilled
        // shared list.
        cityCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                city = true;
                dis = false;
                activity_input_city_information_district_tv.setText("请选择市区");
                activity_input_city_information_district_tv.setTextColor(Color.parseColor("#9B9B9B"));
                activity_input_city_information_city_tv.setText(optionsForAddress1Items.get(options1).toString());
                activity_input_city_information_city_tv.setTextColor(Color.parseColor("#36C493"));
                // Chinese districts are found by province name. Japanese ones are found by the
                // prefecture id at the same index, so picking option 2 uses
                // japanBeans.get(2).getPrefecture_id().
                if (TextUtils.equals("中国", activity_input_city_information_country_tv.getText().toString())) {
                    getDistrict(activity_input_city_information_city_tv.getText().toString(), 1);
                } else {
                    getDistrict(japanBeans.get(options1).getPrefecture_id(), 2);
                }
            }
        }).setLayoutRes(R.layout.custom_option_picker_content, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tv = (TextView) v.findViewById(R.id.title);
                tv.setText("选择地区");
                final TextView tvSubmit = (TextView) v.findViewById(R.id.sure_tv);
                TextView tvCancel = (TextView) v.findViewById(R.id.cancel_tv);

                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (optionsForAddress1Items.size() > 0) {
                            cityCustomOptions.returnData();
                        }
                        cityCustomOptions.dismiss();
                    }
                });

                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        cityCustomOptions.dismiss();
                    }
                });

            }
        })
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .isDialog(false)
                .build();
        cityCustomOptions.setPicker(optionsForAddress1Items, null, null);
    }

    /**
     * Fills the district list for the chosen region and builds a new district picker. A what of 1
     * means a Chinese province name; anything else means a Japanese prefecture id.
     */
    private void getDistrict(String id, int what) {

        optionsForAddress2Items.clear();
        List<String> options2ItemData = new ArrayList<>();
        if (what == 1) {
            // Every address entry whose province equals id adds all its cities, so two matching
            // entries would both contribute.
            for (int i = 0; i < addressBeens.size(); i++) {
                if (id.equals(addressBeens.get(i).getProvince())) {
                    for (int j = 0; j < addressBeens.get(i).getCities().size(); j++) {
                        options2ItemData.add(((AddressBean.City) addressBeens.get(i).getCities().get(j)).getCity());
                    }
                }

            }
            optionsForAddress2Items.addAll(options2ItemData);
        } else {
            // 日本的市区按都道府县筛选并去重
            for (int i = 0; cityInJapanBeans != null && i < cityInJapanBeans.size(); i++) {
                // Entries are added straight to the shared list, and the frequency check against
                // it skips duplicates. Two rows with the same prefecture id and the same city_ja
                // yield one item.
                if (id.equals(cityInJapanBeans.get(i).getPrefecture_id()) && Collections.frequency(optionsForAddress2Items, cityInJapanBeans.get(i).getCity_ja()) == 0) {
                    optionsForAddress2Items.add(cityInJapanBeans.get(i).getCity_ja());
                }
            }

        }

        // Choosing a district only sets the label and dis. No further data is loaded.
        districtCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                dis = true;
                activity_input_city_information_district_tv.setText(optionsForAddress2Items.get(options1).toString());
                activity_input_city_information_district_tv.setTextColor(Color.parseColor("#36C493"));
            }
        }).setLayoutRes(R.layout.custom_option_picker_content, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tv = (TextView) v.findViewById(R.id.title);
                tv.setText("选择市区");
                final TextView tvSubmit = (TextView) v.findViewById(R.id.sure_tv);
                TextView tvCancel = (TextView) v.findViewById(R.id.cancel_tv);

                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // An empty list, such as a prefecture with no loaded cities, skips
                        // returnData and just closes the picker.
                        if (optionsForAddress2Items.size() > 0) {
                            districtCustomOptions.returnData();
                        }
                        districtCustomOptions.dismiss();
                    }
                });

                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        districtCustomOptions.dismiss();
                    }
                });

            }
        })
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .isDialog(false)
                .build();
        districtCustomOptions.setPicker(optionsForAddress2Items, null, null);
    }

}
