/*
 * Binds the answer options of one question, subjectbean, to rows whose layout depends on itemType.
 * For Question_Type.填空题, each row is an EditText whose text is written back into
 * item.fill_in_the_blank. For every other type, a row shows audio, a picture, a video or text, and
 * a tap toggles item.selected. Selection starts from subjectbean.answer_ids until the first tap
 * sets that list to null. Every edit or tap posts the "Refresh_the_answer_sheet" EventBus event.
 * When Is_analytic is set, input is locked, and rows are marked against subjectbean's answers when
 * is_exactness is 1 or 2.
 */
package com.evvatec.studyabroad.student.mvp.adapter

import android.app.Activity
import android.graphics.Rect
import android.support.constraint.ConstraintLayout
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evvatec.studyabroad.student.R
import com.evvatec.studyabroad.student.app.enums.Question_Type
import com.evvatec.studyabroad.student.mvp.model.entity.DailyPracticeEntity
import com.evvatec.studyabroad.student.mvp.ui.activity.ImageLookActivity
import com.evvatec.studyabroad.student.utils.GlideUtils
import com.evvatec.studyabroad.student.utils.JumpVideoPlayUtils
import com.evvatec.studyabroad.student.utils.Utils
import com.previewlibrary.GPreviewBuilder
import com.previewlibrary.enitity.ThumbViewInfo
import com.ruffian.library.widget.RImageView
import org.simple.eventbus.EventBus

/**
 * itemType, subjectbean and Is_analytic are fixed for the adapter, so every row uses the same mode
 * and reads and writes the same subjectbean.
 */
class AnswerAdapter( var itemType: Int, var subjectbean: DailyPracticeEntity.ListBean.SubjectBean,
                     var Is_analytic: Boolean) : BaseQuickAdapter<DailyPracticeEntity.ListBean.SubjectBean.AnswerBean, BaseViewHolder>(R.layout.item_option_question) {
    override fun convert(helper: BaseViewHolder, item: DailyPracticeEntity.ListBean.SubjectBean.AnswerBean) {
        val serialNumberTv = helper.getView<TextView>(R.id.serial_number_tv)
        val inputEdt = helper.getView<EditText>(R.id.input_edt)
        val contentTv = helper.getView<TextView>(R.id.content_tv)
        val voiceTv = helper.getView<TextView>(R.id.voice_tv)
        val imgView = helper.getView<RImageView>(R.id.img_view)
        val selectImg = helper.getView<ImageView>(R.id.select_img)
        val rlSelected = helper.getView<RelativeLayout>(R.id.rl_selected)
        val parseAnswer = helper.getView<TextView>(R.id.parse_answer)
        val clPhotoVideo = helper.getView<ConstraintLayout>(R.id.cl_photo_video)
        val video = helper.getView<ImageView>(R.id.video)
        //填空题
        var index = if (itemType == Question_Type.填空题.type) (helper.adapterPosition + 1).toString() else Utils.getLetter(helper.adapterPosition)
        serialNumberTv.text = index
        if (itemType == Question_Type.填空题.type) {
            clPhotoVideo.visibility = View.GONE
            imgView.visibility = View.GONE
            inputEdt.visibility = View.VISIBLE
            contentTv.visibility = View.GONE
            voiceTv.visibility = View.GONE
            selectImg.visibility = View.GONE
            voiceTv.text = item.answer_audio_duration
            inputEdt.inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            (inputEdt.tag as? TextWatcher)?.let { inputEdt.removeTextChangedListener(it) }
            inputEdt.setText("")
            val watcher = object : TextWatcher {
                override fun afterTextChanged(p0: Editable?) {
                    item.fill_in_the_blank = inputEdt.text.toString()
                    EventBus.getDefault().post("", "Refresh_the_answer_sheet")
                }

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

            }
            // The watcher is attached before the saved text is restored, so the setText below also
            // fires afterTextChanged. That writes the same value back into item.fill_in_the_blank
            // and posts the refresh event. The tag keeps the watcher for the next rebind.
            inputEdt.addTextChangedListener(watcher)
            inputEdt.tag = watcher
            // A non-empty value already typed wins. Otherwise subjectbean.answers is read by row
            // position, so a non-empty answers list needs an entry for every row.
            if (!TextUtils.isEmpty(item.fill_in_the_blank)) {
                inputEdt.setText(item.fill_in_the_blank)
            } else {
                if (subjectbean.answers != null) {
                    if (subjectbean.answers!!.size > 0) {
                        inputEdt.setText(subjectbean.answers!!.get(helper.adapterPosition))
                    }
                }
            }
            // The typed text is trimmed and compared to item.content ignoring case, so " Paris "
            // matches "paris". On a match, parseAnswer is hidden. On a mismatch, parseAnswer shows
            // item.content and the input turns color_de1d13.
            if (Is_analytic) {
                inputEdt.setEnabled(false)
                val is_exactness = subjectbean.`is_exactness`
                if (is_exactness == 1 || is_exactness == 2) {
                    val s = inputEdt.text.toString().trim()
                    if (s.equals(item.content, true)) {
                        parseAnswer.visibility = View.GONE
                        parseAnswer.setTextColor(mContext.resources.getColor(R.color.color_81d2a1))
                        inputEdt.setTextColor(mContext.resources.getColor(R.color.color_81d2a1))
                    } else {
                        parseAnswer.visibility = View.VISIBLE
                        parseAnswer.text = item.content
                        parseAnswer.setTextColor(mContext.resources.getColor(R.color.color_81d2a1))
                        inputEdt.setTextColor(mContext.resources.getColor(R.color.color_de1d13))
                    }
                }
            }
        } else {
            // The first non-empty field wins, in the order answer_audio, answer_picture,
            // answer_video, content. If all four are empty, no visibility is set here, and the row
            // keeps what its recycled view last showed.
            if (!TextUtils.isEmpty(item.answer_audio)) {
                clPhotoVideo.visibility = View.GONE
                imgView.visibility = View.GONE
                inputEdt.visibility = View.GONE
                contentTv.visibility = View.GONE
                selectImg.visibility = View.GONE
                voiceTv.visibility = View.VISIBLE
                // Only the part before the first comma is shown, so "12,34" displays "12".
                voiceTv.text = if (TextUtils.isEmpty(item.answer_audio_duration)) "" else item.answer_audio_duration!!.split(",")[0]
                voiceTv?.setOnClickListener {
                    JumpVideoPlayUtils.goToVideoPickPlayer(mContext as Activity, it, item.answer_audio)
                }
            } else if (!TextUtils.isEmpty(item.answer_picture)) {
                clPhotoVideo.visibility = View.VISIBLE
                imgView.visibility = View.VISIBLE
                video.visibility = View.GONE
                contentTv.visibility = View.GONE
                voiceTv.visibility = View.GONE
                inputEdt.visibility = View.GONE
                selectImg.visibility = View.GONE
                GlideUtils.loadPic(mContext, item.answer_picture, imgView)
                contentTv.text = "查看大图"
                // The preview gets a single image with an empty Rect as its bounds and opens at
                // index 0.
                clPhotoVideo.setOnClickListener {
                    var list = ArrayList<ThumbViewInfo>()
                    var bounds = Rect()
                    var thumbViewInfo = ThumbViewInfo(item.answer_picture)
                    thumbViewInfo.setBounds(bounds)
                    list.add(thumbViewInfo)
                    GPreviewBuilder.from(mContext as Activity)
                            .to(ImageLookActivity::class.java)
                            .setData(list)
                            .setCurrentIndex(0)
                            .setSingleFling(true)
                            .setType(GPreviewBuilder.IndicatorType.Number)
                            .start()
                }
            } else if (!TextUtils.isEmpty(item.answer_video)) {
                clPhotoVideo.visibility = View.VISIBLE
                imgView.visibility = View.VISIBLE
                video.visibility = View.VISIBLE
                contentTv.visibility = View.GONE
                voiceTv.visibility = View.GONE
                inputEdt.visibility = View.GONE
                selectImg.visibility = View.GONE
                // GlideUtils is given the video URL to fill the thumbnail; a tap plays the video
                // instead of previewing it.
                GlideUtils.loadPic(mContext, item.answer_video, imgView)
                contentTv.text = "查看视频"
                clPhotoVideo.setOnClickListener {
                    JumpVideoPlayUtils.goToVideoPickPlayer(mContext as Activity, it, item.answer_video)
                }

            } else if (!TextUtils.isEmpty(item.content)) {
                clPhotoVideo.visibility = View.GONE
                imgView.visibility = View.GONE
                inputEdt.visibility = View.GONE
                contentTv.visibility = View.VISIBLE
                voiceTv.visibility = View.GONE
                selectImg.visibility = View.GONE
                contentTv.setText(item.content)
            }
            // The loop sets selected to true on the first matching id and stops there. Each id
            // that does not match sets it to false. An empty list leaves item.selected unchanged.
            // Once a tap has set answer_ids to null, this block is skipped, so the toggled
            // item.selected survives rebinding.
            if (subjectbean.answer_ids != null) {
                var size = subjectbean.answer_ids!!.size
                for (i in 0..size - 1) {
                    if (TextUtils.equals(subjectbean.answer_ids!!.get(i), item.id)) {
                        item.selected = true
                        break
                    } else {
                        item.selected = false
                    }
                }

            }
            selectImg.visibility = if (item.selected) View.VISIBLE else View.GONE
            // answer_ids is set to null so the next bind does not overwrite the user's toggles
            // with the stored list. For 单选题 and 判断题, the tapped row flips and every other row is
            // cleared, so all rows must redraw. Other types flip only this row.
            rlSelected.setOnClickListener {
                subjectbean.answer_ids = null
                if (itemType == Question_Type.单选题.type || itemType == Question_Type.判断题.type) {
                    for (i in 0..data.size - 1) {
                        if (i == helper.adapterPosition) {
                            item.selected = !item.selected
                        } else {
                            data.get(i).selected = false
                        }
                    }
                    notifyDataSetChanged()
                } else {
                    item.selected = !item.selected
                    notifyItemChanged(helper.adapterPosition)
                }
                EventBus.getDefault().post("", "Refresh_the_answer_sheet")
            }
            // In this mode the tap handler is disabled, so answer_ids is not set to null and still
            // holds the stored choices.
            if (Is_analytic) {
                rlSelected.setEnabled(false)
                //解析答案
                var is_exactness = subjectbean.`is_exactness`
                // answer_id is a comma-separated id list; for "3,5", rows with id "3" or "5" get a
                // visible mark.
                if (is_exactness == 1 || is_exactness == 2) {
                    selectImg.visibility = View.GONE
                    var answerId = subjectbean.answer_id!!
                    var s = answerId.split(",")
                    var size = s.size
                    for (i in 0..size - 1) {
                        if (TextUtils.equals(s.get(i), item.id)) {
                            selectImg.visibility = View.VISIBLE
                            break
                        }
                    }
                    // answer_ids must be non-null here. A row found in answer_ids but hidden after
                    // the previous loop gets icon_wrong. A row found in both lists stops with the
                    // layout's icon. A row not in answer_ids gets icon_right_red on the last
                    // iteration if it is visible. For example, with answer_id "1" and answer_ids
                    // ["2"], row 1 shows icon_right_red and row 2 shows icon_wrong.
                    var size1 = subjectbean.answer_ids!!.size
                    for (i in 0..size1 - 1) {
                        if (TextUtils.equals(subjectbean.answer_ids!!.get(i), item.id)) {
                            if (selectImg.visibility == View.GONE) {
                                selectImg.visibility = View.VISIBLE
                                GlideUtils.loadPic(mContext, R.mipmap.icon_wrong, selectImg)
                            }
                            break
                        } else {
                            if (i == subjectbean.answer_ids!!.size - 1) {
                                if (selectImg.visibility == View.VISIBLE)
                                    GlideUtils.loadPic(mContext, R.mipmap.icon_right_red, selectImg)
                            }
                        }
                    }
                }
            }
        }

    }

}
