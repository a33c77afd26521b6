/*
 * Binds each practice row to one of four looks picked by item.type: a voice label, a photo scaled
 * to the bitmap's aspect ratio, a photo loaded from item.url with the video view shown over it, or
 * plain text. All four share one layout, so each branch sets the visibility of all four views and
 * replaces the click listener on jumps. Two tags on photo carry state between recycled binds:
 * R.id.video keeps its first layout height and R.id.photo keeps the pending Glide target. Taps
 * pass item.url either to JumpVideoPlayUtils or to a preview in ImageLookActivity.
 */
package com.evvatec.studyabroad.student.mvp.adapter

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Rect
import android.support.constraint.ConstraintLayout
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evvatec.studyabroad.student.R
import com.evvatec.studyabroad.student.app.enums.TitleDescription_Type
import com.evvatec.studyabroad.student.mvp.model.entity.DailyPracticeVideoPhotoBean
import com.evvatec.studyabroad.student.mvp.ui.activity.ImageLookActivity
import com.evvatec.studyabroad.student.utils.GlideUtils
import com.evvatec.studyabroad.student.utils.JumpVideoPlayUtils
import com.makeramen.roundedimageview.RoundedImageView
import com.previewlibrary.GPreviewBuilder
import com.previewlibrary.enitity.ThumbViewInfo

class DailyPracticeVideoPhotoAdapter :
    BaseQuickAdapter<DailyPracticeVideoPhotoBean, BaseViewHolder>(R.layout.item_voice_video_photo) {


    override fun convert(helper: BaseViewHolder, item: DailyPracticeVideoPhotoBean) {
        val voice = helper.getView<TextView>(R.id.voice)
        val photo = helper.getView<RoundedImageView>(R.id.photo)
        val video = helper.getView<ImageView>(R.id.video)
        val tv_describe = helper.getView<TextView>(R.id.tv_describe)
        // The photo's first bound height is kept so later binds of this row can restore it.
        if (photo.getTag(R.id.video) == null) photo.setTag(R.id.video, photo.layoutParams.height)
        (photo.getTag(R.id.photo) as? SimpleTarget<*>)?.let { Glide.with(mContext).clear(it) }
        photo.setTag(R.id.photo, null)

        // A type that matches none of the branches changes nothing, so the row stays as it was
        // last bound.
        when (item.type) {
            TitleDescription_Type.音频.type -> {
                voice.visibility = View.VISIBLE
                photo.visibility = View.GONE
                video.visibility = View.GONE
                tv_describe.visibility = View.GONE
                // The voice view shows item.time, and a tap opens item.url with the same player
                // call the 视频 branch uses.
                voice.setText(item.time)
                val jumps = helper.getView<ConstraintLayout>(R.id.jumps)
                jumps.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        JumpVideoPlayUtils.goToVideoPickPlayer(mContext as Activity, view, item.url)
                    }

                })
            }
            TitleDescription_Type.图片.type -> {
                // params is photo's own LayoutParams object; the callback changes it later and
                // sets it again so the new height is laid out.
                var params = photo.layoutParams as ConstraintLayout.LayoutParams
                voice.visibility = View.GONE
                photo.visibility = View.VISIBLE
                video.visibility = View.GONE
                tv_describe.visibility = View.GONE
                photo.setTag(R.id.photo, Glide.with(mContext).asBitmap().load(item.url).into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        //获取imageView的宽
                        val imageViewWidth: Int = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(30f)
                        //按图片宽高比例计算imageView的高
                        val imageViewHeight: Int = imageViewWidth * resource.height / resource.width
                        // Example: a screen 1080 px wide at density 3 gives 1080 - 90 = 990, and
                        // an 800×600 bitmap then yields 990 * 600 / 800 = 742 after integer
                        // division. Multiplying before dividing keeps the fraction from being lost
                        // early.
                        params.height = imageViewHeight
                        photo.setLayoutParams(params)
                        photo.setImageBitmap(resource)
                    }
                }))

                val jumps = helper.getView<ConstraintLayout>(R.id.jumps)
                jumps.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        val infos: MutableList<ThumbViewInfo> = ArrayList<ThumbViewInfo>()
                        val bounds = Rect()
                        val thumbViewInfo = ThumbViewInfo(item.url)
                        thumbViewInfo.setBounds(bounds)
                        infos.add(thumbViewInfo)
                        // Builds a one-item preview list whose bounds are an empty Rect, so index
                        // 0 is always the tapped image.
                        GPreviewBuilder.from(mContext as Activity)
                            .to(ImageLookActivity::class.java)
                            .setData(infos)
                            .setCurrentIndex(0)
                            .setSingleFling(true)
                            .setType(GPreviewBuilder.IndicatorType.Number)
                            .start() //start要放在最后

                    }
                })
            }
            TitleDescription_Type.视频.type -> {
                voice.visibility = View.GONE
                photo.visibility = View.VISIBLE
                video.visibility = View.VISIBLE
                // Restores the first-bind height, because an earlier 图片 bind of this recycled row
                // may have changed it; the tag is set at the top of convert, so the cast finds an
                // Int.
                photo.layoutParams = photo.layoutParams.apply { height = photo.getTag(R.id.video) as Int }
                GlideUtils.loadPic(mContext, item.url, photo)
                tv_describe.visibility = View.GONE
                val jumps = helper.getView<ConstraintLayout>(R.id.jumps)
                jumps.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        JumpVideoPlayUtils.goToVideoPickPlayer(mContext as Activity, view, item.url)
                    }

                })
            }
            TitleDescription_Type.文字.type ->{

                voice.visibility = View.GONE
                photo.visibility = View.GONE
                video.visibility = View.GONE
                tv_describe.visibility = View.VISIBLE
                tv_describe.setText(item.url)
                // Removes the listener so a tap on a recycled row no longer opens media from a
                // previously bound item.
                helper.getView<ConstraintLayout>(R.id.jumps).setOnClickListener(null)

            }
        }

    }
}
