/*
 * Binds daily-practice question items to multi-type RecyclerView rows, and the init block picks
 * one of three layouts by question type. convert builds the shared header for every row: a
 * numbered, colour-spanned title, a collapsible media list and a difficulty badge. It then
 * branches by type. Cloze and reading-comprehension rows nest a second instance of this adapter,
 * with is_Subtopic set, over their sub-questions and switch between them with a tab strip; choice
 * and fill-in rows hand their options to AnswerAdapter; short-answer rows get a text box and a
 * picture grid. When Is_analytic is set, setting_resolution and set_view open the
 * answer-and-analysis panel and get_answer_jie turns off editing, while answers are written
 * straight back into the item's subject list and setImg adds gallery pictures to the grid
 * remembered in imgadapter.
 */
package com.evvatec.studyabroad.student.mvp.adapter

import android.app.Activity
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.evvatec.studyabroad.student.R
import com.evvatec.studyabroad.student.app.enums.DailyPractice_Type
import com.evvatec.studyabroad.student.app.enums.Question_Type
import com.evvatec.studyabroad.student.app.enums.TitleDescription_Type
import com.evvatec.studyabroad.student.mvp.model.entity.DailyPracticeEntity.ListBean
import com.evvatec.studyabroad.student.mvp.model.entity.DailyPracticeVideoPhotoBean
import com.evvatec.studyabroad.student.mvp.model.entity.TabEntity
import com.evvatec.studyabroad.student.utils.GlideUtils
import com.evvatec.studyabroad.student.utils.RefreshUtils
import com.evvatec.studyabroad.student.utils.ShortAnswerSingleton
import com.evvatec.studyabroad.student.utils.ToastUtils
import com.evvatec.studyabroad.student.utils.Utils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.makeramen.roundedimageview.RoundedImageView

import org.simple.eventbus.EventBus

/**
 * 描述：每日一练题目的适配器adapter
 */
class DailyPracticeAdapter(val mActivity: Activity, type:Int,var is_Subtopic: Boolean ,var Is_analytic:Boolean) :
    BaseMultiItemQuickAdapter<ListBean, BaseViewHolder>(null) {



    /**
     * 操作类型
     */
    var type = DailyPractice_Type.每日一练.type
    /**
     * Id of the subject whose picture grid last opened the gallery: the sub-question's subtopic_id
     * in sub-question mode, otherwise the first subject's id. It is set just before
     * PictureSelector starts and is handed to ShortAnswerSingleton.
     */
    var Subject_id=""
    /**
     * Picture grid of the short-answer row that last opened the gallery; setImg appends to it, and
     * it stays null until an add slot is tapped.
     */
    var imgadapter:BaseQuickAdapter<String, BaseViewHolder>?=null
    /**
     * Nested adapter for sub-questions; it is reassigned each time a cloze or reading row binds,
     * so it refers only to the most recently bound one.
     */
    var Subtopic_DailyPracticeAdapter: DailyPracticeAdapter?=null
    init {
        // The constructor argument replaces the default daily-practice type; this value is also
        // passed on to nested adapters.
        this.type = type
        this.Subject_id=""
        //普通题目部分
        addItemType(Question_Type.完形填空.type,R.layout.more_item_question_bank)
        addItemType(Question_Type.阅读理解.type,R.layout.more_item_question_bank)
        //选择类题目部分 有选项  但是没有值
        addItemType(Question_Type.单选题.type,R.layout.multiple_choice_question_bank)
        addItemType(Question_Type.多选题.type,R.layout.multiple_choice_question_bank)
         addItemType(Question_Type.判断题.type,R.layout.multiple_choice_question_bank)
         addItemType(Question_Type.不定向选择题.type,R.layout.multiple_choice_question_bank)
         addItemType(Question_Type.填空题.type,R.layout.multiple_choice_question_bank)
        //简答题部分
         addItemType(Question_Type.简答题.type,R.layout.item_essay_question)
    }

    override fun convert(helper: BaseViewHolder, item: ListBean) {
        // Rows are not recycled, so the listeners and child adapters created in convert stay with
        // the holder of the item that made them.
        helper.setIsRecyclable(false)

        /**
         *
         * 解析部分的界面控件
         * */
        val view_resolution=helper.getView<ConstraintLayout>(R.id.view_resolution)
        val correct_answer=helper.getView<TextView>(R.id.correct_answer)//正确答案
        val reply=helper.getView<TextView>(R.id.Reply)//是否回答正确
        val img_Reply=helper.getView<ImageView>(R.id.img_Reply)//圆圈图
        val tv_xiangqing=helper.getView<TextView>(R.id.tv_xiangqing)//解析
        val rv_content=helper.getView<RecyclerView>(R.id.rv_content)//图片音频视频是列表
        val rv_fill_the_blank=helper.getView<RecyclerView>(R.id.rv_fill_the_blank)//每空的回答
        val ll_1=helper.getView<LinearLayout>(R.id.ll_1)//所有每空标题区域


        //判断题目有无音频视频图片
        val list=ArrayList<DailyPracticeVideoPhotoBean>()
        if (!TextUtils.isEmpty(item.audio)){
            val audios=item.audio!!.split(",")
            for ( index  in  audios.indices){
                // Files and durations are comma-separated lists paired by position: audio
                // "a.mp3,b.mp3" with durations "12,30" gives entries (a.mp3, 12) and (b.mp3, 30);
                // with no durations each entry gets an empty string.
                list.add(DailyPracticeVideoPhotoBean(TitleDescription_Type.音频.type,audios[index],if (TextUtils.isEmpty(item.audio_duration)) "" else item.audio_duration!!.split(",")[index]))
            }
        }
        if (!TextUtils.isEmpty(item.picture)){
            val picture=item.picture!!.split(",")
            for ( index  in  picture.indices){
                list.add(DailyPracticeVideoPhotoBean(TitleDescription_Type.图片.type,picture[index],""))
            }
        }
        if (!TextUtils.isEmpty(item.video)){
            val videos=item.video!!.split(",")
            for ( index  in  videos.indices){
                list.add(DailyPracticeVideoPhotoBean(TitleDescription_Type.视频.type,videos[index],""))
            }
        }
        if (!is_Subtopic){
            if (item.subject!!.size==1){
                if (!TextUtils.isEmpty(item.subject!![0].description)){
                    list.add(DailyPracticeVideoPhotoBean(TitleDescription_Type.文字.type,item.subject!![0].description!!,""))
                }
            }
        }
        if (!is_Subtopic){
            if (item.subject!!.size==1){
                if (!TextUtils.isEmpty(item.subject!![0].describe_audio)){
                    val audios=item.subject!![0].describe_audio!!.split(",")
                    for ( index  in  audios.indices){
                        list.add(DailyPracticeVideoPhotoBean(TitleDescription_Type.音频.type,audios[index],if (TextUtils.isEmpty(item.subject!![0].describe_audio_duration)) "" else item.subject!![0].describe_audio_duration!!.split(",")[index]))
                    }
                }
            }
        }
        if (!is_Subtopic){
            if (item.subject!!.size==1){
                if (!TextUtils.isEmpty(item.subject!![0].describe_picture)){
                    val picture=item.subject!![0].describe_picture!!.split(",")
                    for ( index  in  picture.indices){
                        list.add(DailyPracticeVideoPhotoBean(TitleDescription_Type.图片.type,picture[index],""))
                    }
                }
            }
        }
        if (!is_Subtopic){
            if (item.subject!!.size==1){
                if (!TextUtils.isEmpty(item.subject!![0].describe_video)){
                    val videos=item.subject!![0].describe_video!!.split(",")
                    for ( index  in  videos.indices){
                        list.add(DailyPracticeVideoPhotoBean(TitleDescription_Type.视频.type,videos[index],""))
                    }
                }
            }
        }

        // The media list gets a fresh DailyPracticeVideoPhotoAdapter on every bind.
        val voice_img_video_recyclerview=helper.getView<RecyclerView>(R.id.voice_img_video_recyclerview)//获取展示图片音频视频的列表
        val Dairy_practice_voice_img_video_adapter= DailyPracticeVideoPhotoAdapter()//图片音频视频列表的适配器
        RefreshUtils.initList(mActivity,voice_img_video_recyclerview, RecyclerView.VERTICAL,5, R.color.white)
        voice_img_video_recyclerview.adapter=Dairy_practice_voice_img_video_adapter
        //如果list的大于2 那么则先展示前两个
        Dairy_practice_voice_img_video_adapter.setNewData(if (list.size>2) list.subList(0,2) else list)
        //如果图片音频视频大于2 则显示展开收起
        val tv_Unfold=helper.getView<TextView>(R.id.tv_Unfold)
        tv_Unfold.visibility=if (list.size>2) View.VISIBLE else View.GONE
        //点击展开收起点击事件
        tv_Unfold.setOnClickListener {
            // The toggle keys on the button's current text: "展开" means collapsed, so it expands to
            // the full list and relabels; any other text collapses back to the first two.
            if (TextUtils.equals(tv_Unfold.text.toString(),"展开")){
                tv_Unfold.text="收起"
                Dairy_practice_voice_img_video_adapter.setNewData(list)
            }else{
                tv_Unfold.text="展开"
                // Collapsing takes the first two entries of the same list, which has more than two
                // whenever the toggle is visible.
                Dairy_practice_voice_img_video_adapter.setNewData(list.subList(0,2))
            }
        }







        val tv_question=helper.getView<TextView>(R.id.tv_question)
       // Header shape: row number, "." then the type name and score in brackets, then a newline,
       // the title and "." when a title exists, then the miss count. For example, row 3 with score
       // 5 and 2 misses reads "3.(type)(5分)\ntitle.(2人答错)".
       val score:String="(${item.total_score}分)"//总的分值
        // The miss count shows only in analytic mode, only on top-level rows, and only when at
        // least one person answered wrong.
        val mis: String =if (Is_analytic&&!is_Subtopic&&item.miss>0) "(${item.miss}人答错)"  else ""//题干中答错人数
        val type:String="(${Question_Type.getByValue(item.itemType).name})"//是哪一种题型()
        val buffer: StringBuilder
        if (TextUtils.isEmpty(item.title)){
            // The number is adapterPosition + 1, so sub-question rows inside a nested adapter
            // count from 1 within their parent.
            buffer= StringBuilder("${helper.adapterPosition+1}.$type$score")
        }else{
            buffer= StringBuilder("${helper.adapterPosition+1}.$type$score\n").append(item.title).append(".")
        }
        val sumstring = buffer.append(mis)
        val ss = SpannableString(sumstring)
        // Each span is placed at the first indexOf occurrence of its piece in the built text. The
        // type is dark in analytic mode and green otherwise, the miss count is yellow, and the
        // score is dark for analytic top-level rows and yellow otherwise.
        if (!TextUtils.isEmpty(type)) {//添加题型标记颜色
            if (Is_analytic){
                ss.setSpan(
                    ForegroundColorSpan(mContext.resources.getColor(R.color.color_282c2f)),//字体颜色
                    sumstring.indexOf(type),
                    sumstring.indexOf(type) + type.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }else{
                ss.setSpan(
                    ForegroundColorSpan(mContext.resources.getColor(R.color.color_81d2a1)),//字体颜色
                    sumstring.indexOf(type),
                    sumstring.indexOf(type) + type.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }

        }

        if(!TextUtils.isEmpty(mis)) {//添加答错人数标记颜色
            ss.setSpan(
                ForegroundColorSpan(mContext.resources.getColor(R.color.color_f9cf7e)),//字体颜色
                sumstring.indexOf(mis),
                sumstring.indexOf(mis) + mis.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        if (Is_analytic&&!is_Subtopic){//添加分值标记颜色
            ss.setSpan(
                ForegroundColorSpan(mContext.resources.getColor(R.color.color_282c2f)),//字体颜色
                sumstring.indexOf(score),
                sumstring.indexOf(score) + score.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }else{
            ss.setSpan(
                ForegroundColorSpan(mContext.resources.getColor(R.color.color_f9cf7e)),//字体颜色
                sumstring.indexOf(score),
                sumstring.indexOf(score) + score.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        tv_question.text = ss





        //**************************************添加难度标记********************************************

        val question_difficulty=helper.getView<ImageView>(R.id.question_difficulty)
        val ll_difficulty=helper.getView<LinearLayout>(R.id.ll_difficulty)
        val layoutParams=question_difficulty.layoutParams
        // Coefficient buckets: 0 hides the badge, 66 and up is red at 150dp wide, 34 to 65 is
        // orange at 135dp, and anything else, including 1 to 33, is green at 120dp. A coefficient
        // of 50 therefore gives the orange 135×30dp image.
        when{
            item.coefficient==0-> ll_difficulty.visibility=View.GONE
            item.coefficient>=66-> {
                ll_difficulty.visibility=View.VISIBLE
                layoutParams.width=SizeUtils.dp2px(150f)
                layoutParams.height=SizeUtils.dp2px(30f)
                GlideUtils.loadnoPic(mContext,R.mipmap.img_nd_red,question_difficulty)}
            item.coefficient<66&&item.coefficient>33-> {
                ll_difficulty.visibility=View.VISIBLE
                layoutParams.width=SizeUtils.dp2px(135f)
                layoutParams.height=SizeUtils.dp2px(30f)
                GlideUtils.loadnoPic(mContext,R.mipmap.img_nd_orange,question_difficulty)}
            else-> {
                ll_difficulty.visibility=View.VISIBLE
                layoutParams.width=SizeUtils.dp2px(120f)
                layoutParams.height=SizeUtils.dp2px(30f)
                GlideUtils.loadnoPic(mContext,R.mipmap.img_nd_green,question_difficulty)}
        }
        // The changed params are assigned back so the new size is applied to the view.
        question_difficulty.layoutParams=layoutParams


        // Per-type body; a type outside these three branches gets only the shared header.
        when {
            //完形填空或者阅读理解的
            item.itemType==Question_Type.完形填空.type|| item.itemType==Question_Type.阅读理解.type-> {

                val tab_layout=helper.getView<CommonTabLayout>(R.id.tl_2)
                val mTopTabCount=helper.getView<HorizontalScrollView>(R.id.hsv)
                val option_recyclerview=helper.getView<RecyclerView>(R.id.option_recyclerview)
                RefreshUtils.initList_Swipe_right_prohibited(mActivity,option_recyclerview,LinearLayout.HORIZONTAL)
                //设置需要显示的几个小题数字即选择完形填空或者阅读理解小题的题数
                val tabEntities=ArrayList<CustomTabEntity> ()
                // One tab per subject, labelled 1 to n: three subjects give tabs "1", "2" and "3".
                for (index in 1..item.subject!!.size){
                    tabEntities.add(TabEntity("$index",0,0))
                }
                tab_layout.setTabData(tabEntities)
                //小题列表的adapter适配器
                val list_DailyPractice=ArrayList<ListBean>()
                // The nested adapter runs in sub-question mode with the same type and analytic
                // flag, so its rows skip the single-subject media block and look up their subject
                // by id.
                Subtopic_DailyPracticeAdapter=DailyPracticeAdapter( mContext as Activity,this.type,true,Is_analytic)
                option_recyclerview.adapter=Subtopic_DailyPracticeAdapter
                for (index in  item.subject!!.indices){
                    // Each subject becomes its own ListBean row. Its description becomes the
                    // title, its describe_* media become the row's media, and fraction and
                    // coefficient give the score and difficulty. The whole subject list is shared
                    // so the child row can find its own entry by matching subtopic_id against
                    // subject ids; miss and number are copied from the parent.
                    list_DailyPractice.add( ListBean().apply {
                        subtopic=true
                        subtopic_id=item.subject!![index].id
                        topic_type=item.subject!![index].question_type
                        title=item.subject!![index].description
                        picture=item.subject!![index].describe_picture
                        audio=item.subject!![index].describe_audio
                        audio_duration=item.subject!![index].describe_audio_duration
                        video=item.subject!![index].describe_video
                        total_score=item.subject!![index].fraction
                        coefficient=item.subject!![index].coefficient
                        subject=item.subject
                        miss=item.miss
                        this.number=item.number//题号赋值
                    })
                }
                Subtopic_DailyPracticeAdapter!!.setNewData(list_DailyPractice)



                //小题的tablayout切换点击事件
                tab_layout.setOnTabSelectListener(object : OnTabSelectListener {
                    // Selecting a tab scrolls the sub-question list to that index, records it in
                    // subtopic_number, scrolls the tab strip, and posts this row's position as a
                    // string under the "Control_question_number" tag.
                    override fun onTabSelect(position: Int) {
                        option_recyclerview.scrollToPosition(position)
                        item.subtopic_number=position

                        if (tab_layout != null) {
                            val screenPx = mTopTabCount.width
                            // The offset assumes equal tab widths: a 600px strip with 6 tabs gives
                            // 100px per tab, so tab 4 scrolls to x 400. This happens only when the
                            // strip is wider than its HorizontalScrollView.
                            val mItem = tab_layout.width / tab_layout.tabCount
                            if (tab_layout.width > screenPx) {
                                mTopTabCount.smoothScrollTo(mItem * position, 0)
                            }
                        }
                        EventBus.getDefault().post(helper.adapterPosition.toString(),"Control_question_number")
                    }
                    override fun onTabReselect(position: Int) {
                    }
                })
                // On rebind this jumps back to the sub-question of the tab already selected; the
                // first tab needs no scroll.
                if (tab_layout.currentTab>0)
                    option_recyclerview.scrollToPosition(tab_layout.currentTab)




            }

            //多选题 单选题  不定向选择 判断题 填空题
            item.itemType==Question_Type.判断题.type|| item.itemType==Question_Type.不定向选择题.type|| item.itemType==Question_Type.多选题.type|| item.itemType==Question_Type.单选题.type|| item.itemType==Question_Type.填空题.type-> {

                val option_recyclerview=helper.getView<RecyclerView>(R.id.Small_option_recyclerview)//显示A B C D 或者填空的box控件
                RefreshUtils.initList(mActivity,option_recyclerview,RecyclerView.VERTICAL)


                // In sub-question mode the matching subject is found by id; a top-level row always
                // uses subject 0.
                if (is_Subtopic){
                    for (index in item.subject!!.indices){
                        if (item.subtopic_id==item.subject!![index].id){
                            set_answer(item, index, option_recyclerview)
                        }
                    }
                }else{
                    set_answer(item, 0, option_recyclerview)
                }


                // Passing null for the edit box means no text field gets disabled for these types.
                setting_resolution(view_resolution,item, correct_answer, reply, img_Reply, tv_xiangqing, rv_content,null,rv_fill_the_blank,ll_1)
            }
            //简答题
            item.itemType==Question_Type.简答题.type-> {

                val mRecyclerView=helper.getView<RecyclerView>(R.id.recyclerView)
                val input_edt=helper.getView<EditText>(R.id.input_edt)
                // Every edit is written into the matching subject's fill_in_the_blank at once, so
                // the typed answer lives in the data and survives rebinding.
                input_edt.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        p0: CharSequence?,
                        p1: Int,
                        p2: Int,
                        p3: Int
                    ) {
                    }
                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    }
                    override fun afterTextChanged(p0: Editable?) {
                        if (is_Subtopic){
                            for (index in item.subject!!.indices)
                                if (TextUtils.equals(item.subtopic_id,item.subject!![index].id))
                                    item.subject!![index].fill_in_the_blank=input_edt.text.toString()
                        }else{
                            item.subject!![0].fill_in_the_blank=input_edt.text.toString()
                        }

                    }
                })
                //设置内容区域
                RefreshUtils.initGrid(mRecyclerView, 3)
                // Grid data starts with an empty string, which the grid draws as the add button;
                // existing pictures follow it.
                val data:MutableList<String> =ArrayList()

                data.add("")

                if (is_Subtopic){
                    for (index in item.subject!!.indices) {
                        //加入原有图片
                        if (TextUtils.equals(item.subtopic_id,item.subject!![index].id)){
                            if (item.subject!![index].short_answer_question_picture!=null)
                                data.addAll(item.subject!![index].short_answer_question_picture!!)
                            SheZhiJianDa( item,index,data,input_edt)
                        }
                    }
                }else{
                    //加入原有图片
                    data.addAll(item.subject!![0].short_answer_question_picture!!)
                    SheZhiJianDa( item,0,data,input_edt)
                }
                // With nine pictures the list holds ten entries, so the add slot at 0 is dropped
                // and the grid shows only the nine pictures.
                if ((data.size>9)) data.removeAt(0)
                val adapter= object :BaseQuickAdapter<String,BaseViewHolder>(R.layout.item_add_img, data) {
                    override fun convert(helper: BaseViewHolder, item2: String) {
                        val remove=helper.getView<ImageView>(R.id.delect_img)
                        val img=helper.getView<RoundedImageView>(R.id.img)
                               // An empty entry draws the add icon without a delete button; any
                               // other entry is loaded as a picture with a delete button.
                               if (TextUtils.isEmpty(item2)){
                    remove.visibility=View.GONE
                    img.setImageResource(R.mipmap.icon_add)
                }else{
                    remove.visibility=View.VISIBLE
                    GlideUtils.loadPic(mActivity,item2, img)
                }

                        remove.setOnClickListener {

                            if (is_Subtopic){
                                for (index in item.subject!!.indices) {
                                    //删除对应的已选图片
                                    if (TextUtils.equals(item.subtopic_id,item.subject!![index].id)){
                                        // The grid position maps to a picture index by subtracting
                                        // one while the add slot sits at 0: with the slot present,
                                        // deleting position 2 removes picture 1.
                                        item.subject!![index].short_answer_question_picture!!.removeAt(helper.adapterPosition-(if (TextUtils.isEmpty(this.data[0])) 1 else 0))
                                    }
                                }
                            }else{
                                //删除对应的已选图片
                                item.subject!![0].short_answer_question_picture!!.removeAt(helper.adapterPosition-(if (TextUtils.isEmpty(this.data[0])) 1 else 0))
                            }
                            // After removal, a grid that had no add slot because it was full gets
                            // one back at position 0, and the answer sheet is asked to refresh.
                            remove( helper.adapterPosition)
                            if (!TextUtils.isEmpty(this.data[0])) {
                                this.data.add(0,"")
                                notifyDataSetChanged()
                            }
                        EventBus.getDefault().post("","Refresh_the_answer_sheet")
                        }

                        // Delete is turned off whenever get_answer_jie says the row may no longer
                        // be edited.
                        remove.isEnabled=get_answer_jie(item)

                    }

                }

                adapter.setOnItemClickListener { _, _, position ->
                    if (position == 0&&TextUtils.isEmpty(adapter.data[0])&&get_answer_jie(item)) {
                            // Capacity counts the add slot: with the slot and three pictures,
                            // data.size is 4, so 9 - 4 + 1 = 6 more may be chosen.
                            val size = 9 - adapter.data.size + 1
                            if (size <= 0) {
                                ToastUtils.showShort(mContext, "图片最多选择9张")
                                return@setOnItemClickListener

                            }else{
                                // The grid and subject id are stored, and this adapter is
                                // registered with ShortAnswerSingleton, before the gallery opens,
                                // so a later setImg appends to this grid.
                                imgadapter=adapter
                                Subject_id=if (is_Subtopic) item.subtopic_id!! else item.subject!![0].id!!
                                ShortAnswerSingleton.getInstance().setAnswerSing(Subject_id,is_Subtopic,this)
                                // The gallery is set to images only, 1 to size pictures, multiple
                                // selection, compression and camera on; the result returns to the
                                // activity under PictureConfig.CHOOSE_REQUEST.
                                PictureSelector.create(mActivity)
                                    .openGallery(PictureMimeType.ofImage())
                                    .maxSelectNum(size)
                                    .minSelectNum(1)
                                    .imageSpanCount(3)
                                    .selectionMode(PictureConfig.MULTIPLE)
                                    .compress(true)
                                    .isCamera(true)
                                    .forResult(PictureConfig.CHOOSE_REQUEST)
                            }
                    }

                }
                mRecyclerView.adapter=adapter

                // The short-answer edit box is passed so that analysis mode disables it.
                setting_resolution(view_resolution,item, correct_answer, reply, img_Reply, tv_xiangqing, rv_content,input_edt,rv_fill_the_blank,ll_1)




            }
        }
    }


    /**
     * Returns whether the row may still be edited. In analytic mode a top-level row gets false,
     * and a sub-question row gets false when its subtopic_id matches one of the shared subject
     * ids. Outside analytic mode, or when no id matches, it returns true.
     */
    fun get_answer_jie(    item: ListBean):Boolean{
        if (Is_analytic){
            if (is_Subtopic){
                for (index in    item.subject!!.indices)
                    if (TextUtils.equals(item.subtopic_id,item.subject!![index].id))
                        return false
            }else{
                    if (!is_Subtopic)
                        return false

            }
        }
        return true
    }
    fun setting_resolution(view_resolution:ConstraintLayout,item:ListBean, correct_answer:TextView, reply:TextView, img_Reply:ImageView, tv_xiangqing:TextView, rv_content:RecyclerView,input_edt:EditText?,rv_fill_the_blank:RecyclerView,ll_1:LinearLayout){
        // The panel is hidden first, so rows outside analytic mode, or sub-question rows with no
        // matching subject, show nothing; only set_view makes it visible.
        view_resolution.visibility=View.GONE
        if (Is_analytic){

                if (is_Subtopic){
                    for (index in item.subject!!.indices)
                        if (TextUtils.equals(item.subtopic_id,item.subject!![index].id))
                              set_view(view_resolution, item.subject!![index], correct_answer,   reply,   img_Reply,   tv_xiangqing,   rv_content,input_edt,rv_fill_the_blank,ll_1)
                }else{
                    if (!is_Subtopic)
                    set_view(view_resolution, item.subject!![0], correct_answer,   reply,   img_Reply,   tv_xiangqing,   rv_content,input_edt,rv_fill_the_blank,ll_1)
                }


        }
    }
    /**
     * Fills the analysis panel for one subject: the analysis text, the correct-answer line, the
     * right/wrong mark or per-blank answers, and the subject's own media. It also disables the
     * short-answer edit box when one is given.
     */
    fun set_view(view_resolution:ConstraintLayout,item: ListBean.SubjectBean, correctAnswer:TextView, reply:TextView, imgReply:ImageView, tvXiangqing:TextView, rvContent:RecyclerView,input_edt:EditText?,rv_fill_the_blank:RecyclerView,ll_1:LinearLayout){
        view_resolution.visibility=View.VISIBLE
        tvXiangqing.text=item.analysis
        input_edt?.isEnabled=false
        // Short answer and fill-in show only the label; choice types list the letters of the
        // correct options.
        if (item.question_type==Question_Type.简答题.type||item.question_type==Question_Type.填空题.type )
            correctAnswer.text="正确答案"
        else
        {
            // answer_id is a comma list of option ids, and every option whose id appears in it
            // appends Utils.getLetter of its position. For example, ids "7,3" with options [3,5,7]
            // append the letters for positions 0 and 2, in option order whatever order the ids
            // came in.
            val ab=item.answer_id!!.split(",")
            var sss="正确答案："
            for (index in item.answer!!.indices)
                for (index2 in ab.indices)
                    if (TextUtils.equals(item.answer!![index].id,ab[index2])) {
                        sss =sss+ Utils.getLetter(index)
                        break
                    }
            correctAnswer.text=sss
        }
        // Fill-in rows pair each option with the learner's answer at the same index in answers and
        // list them through FillTheBankAdapter; the right/wrong mark stays hidden.
        if (item.question_type==Question_Type.填空题.type){
            RefreshUtils.initList(mActivity,rv_fill_the_blank,RecyclerView.VERTICAL,5, R.color.white)
            reply.visibility=View.GONE
            imgReply.visibility=View.GONE
            if (item.answers!=null&&item.answers!!.size>0){
                for (index in item.answer!!.indices)
                    item.answer!![index].fill_in_the_blank_for_Own_answer=item.answers!![index]
                val FillTheBank_adapter=FillTheBankAdapter()
                rv_fill_the_blank.adapter=FillTheBank_adapter
                FillTheBank_adapter.setNewData(item.answer)

            }
       }else{
            reply.visibility=View.VISIBLE
            imgReply.visibility=View.VISIBLE
            // is_exactness 1 means correct and shows the green label with the tick image; any
            // other value shows the red wrong label.
            if (item.is_exactness==1){
                reply.text="回答正确"
                reply.setTextColor(mContext.resources.getColor(R.color.color_81d2a1))
                GlideUtils.loadPic(mContext,R.mipmap.icon_xz_bg_new,imgReply)
            }else{
                reply.text="回答错误"
                reply.setTextColor(mContext.resources.getColor(R.color.color_de1d13))
                GlideUtils.loadPic(mContext,R.mipmap.icon_wrong,imgReply)
            }
        }
        // Per-blank answers show only when is_exactness is above zero.
        ll_1.visibility=if (item.is_exactness>0) View.VISIBLE else View.GONE
        rv_fill_the_blank.visibility= if (item.is_exactness>0) View.VISIBLE else View.GONE

        //判断题目有无音频视频图片
        val list=ArrayList<DailyPracticeVideoPhotoBean>()
        if (!TextUtils.isEmpty(item.subject_audio)){
            val audios=item.subject_audio!!.split(",")
            for ( index  in  audios.indices){
              list.add(DailyPracticeVideoPhotoBean(TitleDescription_Type.音频.type,audios[index],if (TextUtils.isEmpty(item.subject_audio_duration)) "" else item.subject_audio_duration!!.split(",")[index]))
            }
        }
        if (!TextUtils.isEmpty(item.subject_picture)){
            val picture=item.subject_picture!!.split(",")
            for ( index  in  picture.indices){
               list.add(DailyPracticeVideoPhotoBean(TitleDescription_Type.图片.type,picture[index],""))
            }
        }
        if (!TextUtils.isEmpty(item.subject_video)){
            val videos=item.subject_video!!.split(",")
            for ( index  in  videos.indices){
              list.add(DailyPracticeVideoPhotoBean(TitleDescription_Type.视频.type,videos[index],""))
            }
        }
        val wrong_answer_video_photo_adapter= DailyPracticeVideoPhotoAdapter()
        RefreshUtils.initList(mActivity,rvContent, RecyclerView.VERTICAL,5, R.color.white)
        rvContent.adapter=wrong_answer_video_photo_adapter
        wrong_answer_video_photo_adapter.setNewData(list)



    }

    /**
     * Loads a short-answer subject's saved answer into the grid data and edit box. Server pictures
     * in picture are moved into short_answer_question_picture and added to data, and picture is
     * then nulled so a later bind does not add them again. The text comes from fill_in_the_blank,
     * but a non-empty answers list wins with its first entry and is then cleared, so later binds
     * show the locally edited text.
     */
    private fun SheZhiJianDa(item: ListBean,index:Int,data:MutableList<String>,input_edt:EditText) {
        if (item.subject!![index].picture!=null&&item.subject!![index].picture!!.size>0)
        {
            item.subject!![index].short_answer_question_picture!!.addAll(item.subject!![index].picture!!)
            data.addAll(item.subject!![index].picture!!)
            item.subject!![index].picture=null
        }
        if (item.subject!![index]. fill_in_the_blank!=null){
            input_edt.setText( item.subject!![index]. fill_in_the_blank)
        }
        if (item.subject!![index].answers!=null&&item.subject!![index].answers!!.size>0){
            input_edt.setText( item.subject!![index].answers!![0])
            item.subject!![index].answers=null
        }
    }

    /**
     * Does nothing when the subject list is null or empty; otherwise it gives the indexed
     * subject's options to a new AnswerAdapter along with the row type and analytic flag.
     */
    private fun set_answer(item: ListBean, index: Int, option_recyclerview: RecyclerView?) {
        if (item.subject!=null&&item.subject!!.size!=0){
            val answerAdapter= AnswerAdapter(item.itemType,item.subject!![index],Is_analytic)
            option_recyclerview!!.adapter=answerAdapter
            answerAdapter.setNewData(item.subject!![index].answer)
            answerAdapter.bindToRecyclerView(option_recyclerview)
        }

    }


    /**
     * Appends a chosen picture url to the grid kept in imgadapter, and does nothing if no add slot
     * has been tapped yet. When the grid goes past nine entries its first entry is removed: with
     * the add slot and eight pictures, a ninth picture makes ten entries and removes the slot.
     */
    fun setImg(url:String){

        if (imgadapter!=null){
            imgadapter!!.addData(url)
            if (imgadapter!!.data.size>9){
                imgadapter!!.data.removeAt(0)
                imgadapter!!.notifyDataSetChanged()
            }
        // The answer sheet refresh event is posted only when a grid was present.
        EventBus.getDefault().post("","Refresh_the_answer_sheet")
        }

    }

    /**
     * Only rows bound after this call see the new flag; nested adapters created earlier keep the
     * value given to their constructor.
     */
    fun set_Is_analytic(is_analytic:Boolean){
        this.Is_analytic=is_analytic
    }
}
