/*
 * Lets the user pick interests from a grid of subjects and save the picked ones. initData asks the
 * presenter for the subject list, builds a three-column grid with its adapter, and then wires the
 * listeners. Each entity's state field is the selection flag. A tap flips it between 0 and 1, and
 * the save button sends the ids of every entity whose state is 1, as a JSON array. handleMessage
 * fills the adapter when message.what is 0. When it is 1, it marks an integral task as finished,
 * shows a toast and closes the screen.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity

import android.os.Bundle
import android.view.View

import com.google.gson.Gson
import com.evvatec.studyabroad.student.R
import com.evvatec.studyabroad.student.app.enums.IntegralTask_Type
import com.evvatec.studyabroad.student.mvp.adapter.HobbyAdapter
import com.evvatec.studyabroad.student.mvp.model.entity.SubjectEntity
import com.evvatec.studyabroad.student.mvp.presenter.HobbyPresenter
import com.evvatec.studyabroad.student.utils.IntegralTaskUtil
import com.evvatec.studyabroad.student.utils.RefreshUtils
import com.evvatec.studyabroad.student.utils.ToastUtils

import kotlinx.android.synthetic.main.activity_hobby.*

import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.Preconditions

class HobbyActivity : BaseActivity<HobbyPresenter>(), IView {


    override fun showLoading() {
    }

    override fun hideLoading() {
    }


    var hobbyAdapter: HobbyAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    override fun initData(savedInstanceState: Bundle?) {
        mPresenter.get_subject(Message.obtain(this, "msg"))


        title_tv.text = "兴趣爱好"
        right_tv.text = "保存"
        right_tv.visibility = View.VISIBLE
        right_tv.setTextColor(resources.getColor(R.color.color_81d2a1))
        RefreshUtils.initGrid2(this, Rv_hobby, 3)
        hobbyAdapter = HobbyAdapter()
        Rv_hobby.adapter = hobbyAdapter
        // This must run after hobbyAdapter is assigned, because it registers the item click
        // listener through hobbyAdapter!!.
        oncilck()

    }

    /**
     * Holds the ids of the selected subjects. It is rebuilt on every save click, so it only
     * reflects the states at that moment.
     */
    var check_list: ArrayList<Int> = ArrayList()
    private fun oncilck() {
        right_tv.setOnClickListener {

            // Clearing first stops ids from an earlier save click from being sent twice.
            check_list.clear()
            for (i in 0 until hobbyAdapter!!.data.size) {
                if ((hobbyAdapter!!.data[i] as SubjectEntity).state == 1)
                    check_list.add((hobbyAdapter!!.data[i] as SubjectEntity).id)

            }
            // Example: entities with ids 4, 7 and 9 and states 1, 0 and 1 produce the JSON string
            // [4,9].
            mPresenter.subject_setting(Message.obtain(this, "msg"), Gson().toJson(check_list))

        }
        back_iv.setOnClickListener {
            finish()
        }
        hobbyAdapter!!.setOnItemClickListener { adapter, view, position ->
            val entity = adapter.getItem(position) as SubjectEntity
            entity.state = if (entity.state == 1) 0 else 1//这里将点击到的实体内的state取反
            // Only the tapped row is redrawn, so its flipped state shows at once.
            adapter.notifyItemChanged(position)
        }
    }

    override fun initView(savedInstanceState: Bundle?): Int =
            R.layout.activity_hobby


    override fun obtainPresenter(): HobbyPresenter =
            HobbyPresenter(ArtUtils.obtainAppComponentFromContext(this));

    override fun showMessage(message: String) {
        Preconditions.checkNotNull(message)
        ToastUtils.showShort(this, message)

    }

    override fun handleMessage(message: Message) {


        when (message.what) {
            0 -> {
                // Replaces the whole list. The states that come with these entities are what a
                // save click reads, unless the user taps an item.
                hobbyAdapter!!.setNewData(message.obj as List<SubjectEntity>)
            }
            1 -> {
                // The task is recorded before the toast and finish, so it is reported only when
                // the save reply arrives.
                IntegralTaskUtil.getInstance()!!.set_finsh_task(this, IntegralTask_Type.完善兴趣爱好.type)
                ToastUtils.showShort(this, "保存成功")
                finish()
            }

        }


    }
}
