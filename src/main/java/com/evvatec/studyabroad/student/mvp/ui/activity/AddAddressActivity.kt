/*
 * Edits the logged-in user's address: the stored user fills the region label and detail field, and
 * a background thread builds a three-level picker of country, province or prefecture, and city
 * from three asset JSON files. A picker choice sets the country, province and city fields. Saving
 * checks them and the detail text, then passes all four to the presenter. When handleMessage gets
 * what == 1, it copies the fields onto the user, saves it and closes. The loader thread and the UI
 * thread share the picker lists, so showPickerView does nothing while that thread is still
 * running.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evvatec.studyabroad.student.R
import com.evvatec.studyabroad.student.mvp.adapter.bean.JsonBean
import com.evvatec.studyabroad.student.mvp.model.entity.AddressBean
import com.evvatec.studyabroad.student.mvp.model.entity.CityInJapanBean
import com.evvatec.studyabroad.student.mvp.model.entity.JapanBean
import com.evvatec.studyabroad.student.mvp.model.entity.User
import com.evvatec.studyabroad.student.mvp.presenter.AddAddressPresenter
import com.evvatec.studyabroad.student.utils.LoginUserInfoUtils
import com.evvatec.studyabroad.student.utils.SharedPreferenceUtilss
import com.evvatec.studyabroad.student.utils.Utils
import com.evvatec.studyabroad.student.xyvideo.utils.TextUtils
import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils

class AddAddressActivity: BaseActivity<AddAddressPresenter>(), IView {
    override fun initData(savedInstanceState: Bundle?) {
        val title_tv: TextView = findViewById(R.id.title_tv)
        title_tv.text= "编辑常用地址"


        onClick()

        // The user must be non-null here, since each of the four field reads below uses !!.
        user= LoginUserInfoUtils.getLoginUserInfoBean()
        province=user!!.province
        city=user!!.city
        county=user!!.county
        country=user!!.country

        val activity_address_tv:TextView=findViewById(R.id.activity_address_tv)
        // Province and city are joined with no separator; county is not shown in the label but in
        // the detail field, and the detail text is what gets saved as county.
        activity_address_tv.text="$province$city"

        val et_xiangxi:EditText=findViewById(R.id.et_xiangxi)
        et_xiangxi.setText(county)

        // The picker lists stay empty until this thread finishes, which is why the picker checks
        // the thread before opening.
        get_address_data()
    }

    private fun onClick() {
        findViewById<ImageView>(R.id.back_iv).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })

        findViewById<RelativeLayout>(R.id.rl_diqu).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                showPickerView()
            }
        })

        findViewById<TextView>(R.id.tv_baochun).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // The region is checked before the detail text; if either is missing, a toast is
                // shown and nothing is sent.
                if (TextUtils.isEmpty(province)||TextUtils.isEmpty(city)){
                    ToastUtils.showShort("请先选择所在区域")
                    return
                }else{
                    var et_xiangxi:EditText=findViewById(R.id.et_xiangxi)
                    if (TextUtils.isEmpty(et_xiangxi.text.toString())){
                        ToastUtils.showShort("请先输入详细地址")
                        return
                    }else{
                        // County is replaced by the detail text as it reads at save time, so edits
                        // made after the screen opened are kept.
                        county= findViewById<EditText>(R.id.et_xiangxi).text.toString()
                        // handleMessage below acts on the reply only when its what is 1.
                        mPresenter.set_user_address_info(Message.obtain(this@AddAddressActivity,"msg"),country,province,city,county)

                    }
                }
            }
        })
    }


    private fun showPickerView() {// 弹出选择器
        if (thread?.isAlive == true) return

        val pvOptions = OptionsPickerBuilder(this, object: OnOptionsSelectListener {
            // The first level is the country, the second the province or prefecture, and the third
            // the city.
            override fun onOptionsSelect( options1: Int, option2: Int, options3: Int, v: View?) {
                //返回的分别是三个级别的选中位置
                country = if (options1Items.size > 0)
                    options1Items[options1].pickerViewText
                else
                    ""

                // The size checks only cover empty lists, such as after a failed load; in that
                // case the field becomes an empty string.
                province =if (options2Items.size > 0  && options2Items[options1].size > 0)
                    options2Items[options1][option2]
                else
                    ""

                // City stays empty when the chosen province has no city entries.
                city = if (options2Items.size > 0
                    && options3Items[options1].size > 0
                    && options3Items[options1][option2].size > 0
                ){options3Items[options1][option2][options3]
                } else ""

                findViewById<TextView>(R.id.activity_address_tv).text="$province$city"
            }
        })
            .setTitleText("城市选择")
            .setDividerColor(Color.BLACK)
            .setTextColorCenter(Color.BLACK)
            .setContentTextSize(20)
            .build<Any>()

        // The lists are passed as they are, so they must be fully built before this call; the
        // thread check at the top of this method makes sure of that.
        pvOptions.setPicker(options1Items as List<Any>?,
            options2Items as List<MutableList<Any>?>?, options3Items as List<MutableList<MutableList<Any>>?>?
        )//三级选择器
        pvOptions.show()
    }

    private fun get_address_data() {

        // Runs off the UI thread and fills fields that the picker later reads on the UI thread.
        thread = Thread(Runnable {
            val JsonData_japan = Utils.loadAddressInfoFromAssets(mContext, "japan.json")//获取assets目录下的json文件数据japan
            val JsonData_cityinjapan = Utils.loadAddressInfoFromAssets(mContext, "cityinjapan.json")//获取assets目录下的json文件数据cityinjapan
            val JsonData_region = Utils.loadAddressInfoFromAssets(mContext, "region.json")//获取assets目录下的json文件数据region
            try {
                val gson= Gson()

                // The trim strips leading and trailing characters up to the space, control
                // characters included, before Gson parses the text into its default ArrayList.
                japanBeans = gson.fromJson<List<JapanBean>>(JsonData_japan.trim { it <= ' ' }, object :
                    TypeToken<List<JapanBean>>() {}.type) as ArrayList<JapanBean>?
                cityInJapanBeans = gson.fromJson<List<CityInJapanBean>>(JsonData_cityinjapan.trim { it <= ' ' },
                    object : TypeToken<List<CityInJapanBean>>() {}.type) as ArrayList<CityInJapanBean>?
                chinaaddressBeens = gson.fromJson<List<AddressBean>>(JsonData_region.trim { it <= ' ' }, object :
                    TypeToken<List<AddressBean>>() {}.type) as ArrayList<AddressBean>?

                var options2Items_01 = ArrayList<JsonBean.CityBean>()
                var jsonBean = JsonBean()
                // Each China province becomes a CityBean named after the province, whose area list
                // holds that province's city names.
                for (i  in chinaaddressBeens!!.indices) {//遍历省份
                    val cityBean = JsonBean.CityBean()
                    val city_AreaList = ArrayList<String>()
                    for (c in chinaaddressBeens!![i].cities!!.indices) {//遍历省份下的城市
                        city_AreaList.add(chinaaddressBeens!![i].cities[c].city)//添加城市

                    }
                    cityBean.area = city_AreaList//该城市的所有地区列表
                    cityBean.name = chinaaddressBeens!![i].province//添加省份
                    options2Items_01.add(cityBean)//三级联动必须有三级数据
                }
                jsonBean.name = "中国"
                jsonBean.cityList = options2Items_01
                // China is added first, so first-level index 0 is China and 1 is Japan, the same
                // order as coutry.
                options1Items.add(jsonBean)

                options2Items_01 = ArrayList<JsonBean.CityBean>()
                jsonBean = JsonBean()
                // For each prefecture, every Japanese city is scanned and kept when its
                // prefecture_id matches, so the work grows as prefectures times cities.
                for (i in 0 until japanBeans!!.size) {//遍历省份
                    val cityBean = JsonBean.CityBean()
                    val city_AreaList = ArrayList<String>()
                    for (c in 0 until cityInJapanBeans!!.size) {//遍历省份下的地区
                        if (cityInJapanBeans!![c].prefecture_id.equals(japanBeans!![i].prefecture_id))
                            // A city with special district S is listed as its name, a space and
                            // then S; a city without one is listed by its name alone.
                            city_AreaList.add(cityInJapanBeans!![c].city_ja+(if(TextUtils.isEmpty(cityInJapanBeans!![c].special_district_ja)) "" else " ${cityInJapanBeans!![c].special_district_ja}"))//添加城市
                    }
                    cityBean.area = city_AreaList//该城市的所有地区列表
                    cityBean.name = japanBeans!![i].prefecture_ja//添加省份
                    options2Items_01.add(cityBean)//三级联动必须有三级数据
                }
                jsonBean.name = "日本"
                jsonBean.cityList = options2Items_01
                options1Items.add(jsonBean)


                //三级选择器
                for (i in options1Items.indices) {
                    // Flattens the nested beans into parallel lists: options2Items[i] holds the
                    // province names of country i, and options3Items[i][c] holds the cities of
                    // province c.
                    val options2Items_02 = ArrayList<String>()
                    val options3Items_02 = ArrayList<ArrayList<String>>()
                    for (c in options1Items[i].cityList.indices) {
                        val AreaName = options1Items[i].cityList[c].name
                        options2Items_02.add(AreaName)
                        val options3Items_03 = ArrayList<String>()
                        options3Items_03.addAll(options1Items[i].cityList[c].area)
                        options3Items_02.add(options3Items_03)
                    }
                    options2Items.add(options2Items_02)
                    options3Items.add(options3Items_02)
                }
            } catch (e: Exception) {
                // The error is only printed, and the lists keep whatever was built so far; a parse
                // failure leaves them all empty.
                e.printStackTrace()
            }
        })
        thread!!.start()
    }

    /**
     * Serves both as the loader and as the check that stops the picker from opening while loading.
     */
    var thread: Thread?=null
    var user:User?=null
    /**
     * Written by the picker and the save click, and copied onto user in handleMessage.
     */
    var country=""
    var province=""
    var city=""
    var county=""
    private var japanBeans : ArrayList<JapanBean>?=null
    private var cityInJapanBeans:ArrayList<CityInJapanBean>?=null
    private var chinaaddressBeens: ArrayList<AddressBean>?=null

    /**
     * These three levels must line up index by index, since the picker reads them together.
     */
    private var options1Items = ArrayList<JsonBean>()
    private var options2Items = ArrayList<ArrayList<String>>()
    private var options3Items = ArrayList<ArrayList<ArrayList<String>>>()

    /**
     * Lists the first-level names in the order the loader adds them.
     */
    val coutry= arrayOf("中国","日本")


    override fun obtainPresenter(): AddAddressPresenter {
        // The presenter is built from the app component taken from this context.
        return AddAddressPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_add_address
    }

    override fun showMessage(message: String) {

    }

    override fun handleMessage(message: Message) {
        // Any other value is ignored, so the screen stays open and the user is left unchanged.
        if(message.what==1){
            user!!.country=country
            user!!.province=province
            user!!.city=city
            user!!.county=county
            // The updated user is saved before the toast and before the screen closes.
            SharedPreferenceUtilss.saveLoginUserInfoBean(user)
            ToastUtils.showShort("提交成功")
            finish()
        }
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

}
