/*
 * Drives two server-backed flows from one lazily created shared instance. set_finsh_task reports a
 * finished task by key and, on a success response, broadcasts an EventBus refresh tagged
 * IntegralTask_Refresh. get_default looks up a today-class item either as an ordinary course or as
 * an open class. It turns the result into a list of SkuAttrBean options with the first entry
 * preselected and hands it to set_dialog, which shows a bottom sheet and opens
 * NewBuyCourseActivity for the chosen option. Each request runs on the io scheduler and delivers
 * its result on the main thread.
 */
package com.evvatec.studyabroad.student.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.evvatec.studyabroad.student.app.enums.New_Course_Type
import com.evvatec.studyabroad.student.dialog.BottomDialog
import com.evvatec.studyabroad.student.mvp.model.ChangeAndExtraApplicationRepository
import com.evvatec.studyabroad.student.mvp.model.IndexRepository
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson
import com.evvatec.studyabroad.student.mvp.model.entity.NewCourseDetailsEntity
import com.evvatec.studyabroad.student.mvp.model.entity.NewIndextodayclassBean
import com.evvatec.studyabroad.student.mvp.model.entity.OpenClassDetailsEntity
import com.evvatec.studyabroad.student.mvp.model.entity.PurchaseCourseDetailsEntity.CourseManagementBean.SkuAttrBean
import com.evvatec.studyabroad.student.mvp.ui.activity.NewBuyCourseActivity
import me.jessyan.art.utils.ArtUtils
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay
import org.simple.eventbus.EventBus

class IntegralTaskUtil private constructor() {
  /**
   * Sends name_key to the finish_the_task endpoint. The upstream subscribeOn(io) decides where the
   * request runs, while the later mainThread subscribeOn only moves the empty doOnSubscribe hook.
   * Errors go to the app's rxErrorHandler instead of onNext.
   */
  fun set_finsh_task(context: Context, name_key: String) {
    ArtUtils.obtainAppComponentFromContext(context).repositoryManager().createRepository(IndexRepository::class.java)
            .finish_the_task(name_key)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .retryWhen(RetryWithDelay(0, 2))
            .doOnSubscribe { }
            .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doFinally { }
            .subscribe(object : ErrorHandleSubscriber<BaseJson<Any?>>(ArtUtils.obtainAppComponentFromContext(context).rxErrorHandler()) {
              override fun onNext(bannerBeanBaseJson: BaseJson<Any?>) {
                if (bannerBeanBaseJson.isSuccess) {
                  // The empty payload is only a signal, and listeners tagged IntegralTask_Refresh
                  // reload on it. An unsuccessful response posts nothing.
                  EventBus.getDefault().post("", "IntegralTask_Refresh")
                }
              }
            })
  }

  /**
   * Returns the shared companion value, which starts at 180000; nothing in this class assigns it
   * again, so every caller gets the same number.
   */
  fun get_Points_class_time(): Long {
    return Points_class_time
  }

  fun get_default(mContext: Context, item: NewIndextodayclassBean) {
    // The comparison is done as text, so any type whose string form is "1" takes the
    // ordinary-course branch. Every other value, including a null type that prints as "null", is
    // handled as an open class.
    if (TextUtils.equals(item.type.toString(), "1")) {
      ArtUtils.obtainAppComponentFromContext(mContext).repositoryManager().createRepository(ChangeAndExtraApplicationRepository::class.java)
              .get_new_course_info(item.course_id)
              .subscribeOn(io.reactivex.schedulers.Schedulers.io())
              .retryWhen(RetryWithDelay(0, 2))
              .doOnSubscribe { }
              .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
              .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
              .doFinally { }
              .subscribe(object : ErrorHandleSubscriber<BaseJson<NewCourseDetailsEntity?>>(ArtUtils.obtainAppComponentFromContext(mContext).rxErrorHandler()) {
                override fun onNext(newordinarycoursedetailsentity: BaseJson<NewCourseDetailsEntity?>) {
                  if (newordinarycoursedetailsentity.isSuccess) {
                    // The course's own id, class hour, price and headcount are wrapped as an extra
                    // option, so the plain course can be chosen alongside its listed SKUs.
                    val bean = SkuAttrBean()
                    bean.id = newordinarycoursedetailsentity.data.course_management!!.id
                    bean.course_id = newordinarycoursedetailsentity.data.course_management!!.id
                    bean.buy_num = newordinarycoursedetailsentity.data.course_management!!.buy_num
                    bean.sku_class_hour = newordinarycoursedetailsentity.data.course_management!!.class_hour
                    bean.sku_price = newordinarycoursedetailsentity.data.course_management!!.total_price + ""
                    bean.number_people = newordinarycoursedetailsentity.data.course_management!!.people_num
                    // Inserting at index 0 shifts the server's SKUs up by one and changes the
                    // response list itself. In set_dialog, position 0 then means this base course
                    // entry.
                    newordinarycoursedetailsentity.data.course_management!!.sku_attr!!.add(0, bean)
                    newordinarycoursedetailsentity.data.course_management!!.sku_attr!![0].is_select = true
                    set_dialog(mContext, newordinarycoursedetailsentity.data.course_management!!.sku_attr!!, New_Course_Type.普通课程.type, newordinarycoursedetailsentity.data.course_management!!.title.toString(), item.order_id)
                  } else {
                    // On a failed response the server's message is shown and no dialog opens.
                    ToastUtils.showShort(mContext, newordinarycoursedetailsentity.msg)
                  }
                }
              })
    } else {
      ArtUtils.obtainAppComponentFromContext(mContext).repositoryManager().createRepository(ChangeAndExtraApplicationRepository::class.java)
              .open_class_details(item.course_id)
              .subscribeOn(io.reactivex.schedulers.Schedulers.io())
              .retryWhen(RetryWithDelay(0, 2))
              .doOnSubscribe { }
              .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
              .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
              .doFinally { }
              .subscribe(object : ErrorHandleSubscriber<BaseJson<OpenClassDetailsEntity?>>(ArtUtils.obtainAppComponentFromContext(mContext).rxErrorHandler()) {
                override fun onNext(bannerBeanBaseJson: BaseJson<OpenClassDetailsEntity?>) {
                  if (bannerBeanBaseJson.isSuccess) {
                    // An open class carries no SKU list, so a one-entry list is built with buy_num
                    // and number_people fixed at "0" and that entry preselected.
                    val list: ArrayList<SkuAttrBean> = ArrayList()
                    val bean = SkuAttrBean()
                    bean.id = bannerBeanBaseJson.data.id
                    bean.course_id = bannerBeanBaseJson.data.id
                    bean.buy_num = "0"
                    bean.sku_class_hour = bannerBeanBaseJson.data.class_hour
                    bean.sku_price = bannerBeanBaseJson.data.price + ""
                    bean.number_people = "0"
                    list.add(0, bean)
                    list[0].is_select = true
                    set_dialog(mContext, list, New_Course_Type.公开课程.type, bannerBeanBaseJson.data.title.toString(), item.order_id)
                  } else {
                    ToastUtils.showShort(mContext, bannerBeanBaseJson.msg)
                  }
                }
              })
    }
  }

  /**
   * 弹窗
   */
  private fun set_dialog(mContext: Context?, sku: List<SkuAttrBean>, type: Int, title: String?, orderId: String?) {
    // mContext must be an Activity or the cast throws; get_default passes through the context it
    // was given.
    BottomDialog.Companion.showDialog(mContext as Activity, true, "1", object : BottomDialog.onClickListener {
      override fun onClick(id: String, course_id: String) {
        BottomDialog.Companion.dismissDialog(mContext as Activity)
        mContext.startActivity(Intent(mContext, NewBuyCourseActivity::class.java)
                .putExtra("course_id", course_id)
                .putExtra("is_ordinary_public", type)
                .putExtra("sku_attr_id", if (id.toInt() == 0) "" else sku[id.toInt()].id)
                .putExtra("Privacy_title", title)
                .putExtra("live_class_id", orderId))
      }
    })
    // Gives the option list to the dialog after it has been shown.
    BottomDialog.Companion.setSku(sku, "1")
  }

  companion object {
    /**
     * 获取当前为单例模式
     */
    @Volatile
    private var singleton: IntegralTaskUtil? = null
    /**
     * 时长
     */
    private var Points_class_time: Long = 180000

    /**
     * Double-checked lazy creation: the volatile field and the second null check inside the lock
     * make concurrent first callers share one instance.
     */
    val instance: IntegralTaskUtil?
      get() {
        if (singleton == null) {
          synchronized(IntegralTaskUtil::class.java) {
            if (singleton == null) {
              singleton = IntegralTaskUtil()
            }
          }
        }
        return singleton
      }

    /** The same instance, in the call form some Kotlin callers use. */
    @JvmName("instanceForKotlin")
    fun getInstance(): IntegralTaskUtil? = instance
  }
}
