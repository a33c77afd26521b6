/*
 * Plays a live class stream and hosts its chat, taking the course id, catalogue id, conference id
 * and stream URL from the launching intent. initData wires everything in a fixed order: the two
 * tabs, keyboard tracking, click handlers, player options, the danmaku view, a request for
 * recommended classes, network listening, a delayed points task, emoji input, and finally
 * playback. Chat sends go to the presenter, which answers through handleMessage: what 1 stores
 * recommended classes, what 2 may switch the room and stream for the current catalogue, and what 3
 * confirms a sent message. The orientation flag on XiaoYuScreenSize is shared by Spin_view,
 * addDanmaku and onBackPressed, so landscape alone enables danmaku and turns back presses into
 * rotation.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.support.constraint.ConstraintLayout
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SizeUtils
import com.flyco.tablayout.SlidingTabLayout
import com.evvatec.studyabroad.student.R
import com.evvatec.studyabroad.student.app.enums.IntegralTask_Type
import com.evvatec.studyabroad.student.dialog.ParticularShareDialog
import com.evvatec.studyabroad.student.dialog.RecommendGoodClassDialog
import com.evvatec.studyabroad.student.mvp.adapter.FragmentAdapter
import com.evvatec.studyabroad.student.mvp.model.entity.FreeAuditionEntity
import com.evvatec.studyabroad.student.mvp.model.entity.GetDirectoryEntity
import com.evvatec.studyabroad.student.mvp.model.entity.NewCourseDetailsEntity
import com.evvatec.studyabroad.student.mvp.presenter.AttendClassPresenter
import com.evvatec.studyabroad.student.mvp.ui.fragment.ClassInteractionFragment
import com.evvatec.studyabroad.student.mvp.ui.fragment.CourseIntroductionFragment
import com.evvatec.studyabroad.student.utils.DisplayUtil
import com.evvatec.studyabroad.student.utils.GlideUtils
import com.evvatec.studyabroad.student.utils.IntegralTaskUtil
import com.evvatec.studyabroad.student.utils.LoginUserInfoUtils
import com.evvatec.studyabroad.student.utils.ToastUtils
import com.evvatec.studyabroad.student.utils.TrafficReminder
import com.evvatec.studyabroad.student.utils.XiaoYuScreenSize
import com.evvatec.studyabroad.student.utils.emoj.SimpleCommonUtils
import com.evvatec.studyabroad.student.view.MyStandardGSYVideoPlayer
import com.evvatec.studyabroad.student.xyvideo.share.screen.ScreenPresenter
import com.ruffian.library.widget.RTextView
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack
import com.shuyu.gsyvideoplayer.model.VideoOptionModel

import master.flame.danmaku.controller.DrawHandler
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.DanmakuTimer
import master.flame.danmaku.danmaku.model.IDanmakus
import master.flame.danmaku.danmaku.model.IDisplayer
import master.flame.danmaku.danmaku.model.android.Danmakus
import master.flame.danmaku.danmaku.model.android.DanmakuContext
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser
import master.flame.danmaku.ui.widget.DanmakuView

import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.Preconditions

import sj.keyboard.adpater.PageSetAdapter
import sj.keyboard.widget.EmoticonsEditText
import sj.keyboard.widget.EmoticonsFuncView
import sj.keyboard.widget.EmoticonsIndicatorView

import tv.danmaku.ijk.media.player.IjkMediaPlayer

/**
 * 文件描述: 观看直播
 */
class AttendClassActivity : BaseActivity<AttendClassPresenter>(), IView, NetworkUtils.OnNetworkStatusChangedListener {

    /**
     * Created in tab(); onBackPressed dereferences it with !!, so tab() must have run before the
     * first back press.
     */
    var classinteractionfragment: ClassInteractionFragment? = null    //聊天消息   课堂互动
    var courseintroductionfragment: CourseIntroductionFragment? = null  //课程介绍
    /**
     * Built in onCreate; the share click set up in set_cover_plan dereferences it with !!.
     */
    var particularShareDialog: ParticularShareDialog? = null//分享dialog
    var singleCaseAdapter: FragmentAdapter? = null
    /**
     * Stays null until initDanmaku runs; addDanmaku dereferences it with !!, so danmaku can only
     * be added after initData.
     */
    var danmakuContext: DanmakuContext? = null
    /**
     * Filled from the "conferenceid" extra; tab() passes it to the chat fragment and init_data
     * copies it into outgoingNumber.
     */
    var conferenceid: String = ""
    /**
     * Room number that chat messages are sent to. It starts as conferenceid and is replaced by
     * meeting_room_number when a what 2 message matches catalogue_id.
     */
    var outgoingNumber: String = ""
    /**
     * Only read through null-safe calls in onResume and onStop, so both are no-ops while it is
     * null.
     */
    private var screenPresenter: ScreenPresenter? = null
    private var isShowingPip: Boolean = false
    /**
     * Holds the delayed points-task runnable; onDestroy removes all of its callbacks so the task
     * cannot fire after the screen is gone.
     */
    private val classTaskHandler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Lets the stream window appear over the lock screen, wake the display and keep it on
        // while the class plays.
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState)
        particularShareDialog = ParticularShareDialog(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        // Resize mode shrinks the window when the keyboard opens, which the keyboard listener in
        // SoftKeyboardSetting builds on by also resizing a spacer.
        this.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return R.layout.activity_attend_class//如果你不需要框架帮你设置 setContentView(id) 需要自行设置,请返回-1
    }

    override fun onStart() {
        super.onStart()
        // Every start syncs the big-view flag with the requested orientation, which Spin_view,
        // addDanmaku and onBackPressed all read.
        XiaoYuScreenSize.instance!!.isIs_big_view = requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    /*老师暂时关闭或开启直播间*/
    fun Public_class_refresh_live(is_refreshing: Boolean) {
        // Hides the overlay shown by Teacher_Temporarily_Closes_Liveroom; passing true also
        // restarts playback of the current source, while onPrepared passes false because the
        // stream is already running.
        findViewById<RelativeLayout>(R.id.teacher_type).visibility = View.GONE
        if (is_refreshing) {
            findViewById<MyStandardGSYVideoPlayer>(R.id.speak_video_view).startPlayLogic()
        }
    }

    /*老师暂时关闭或开启直播间  展示页面*/
    fun Teacher_Temporarily_Closes_Liveroom(title: String) {
        // Covers the player with a notice carrying the given text until Public_class_refresh_live
        // hides it again.
        findViewById<RelativeLayout>(R.id.teacher_type).visibility = View.VISIBLE
        findViewById<TextView>(R.id.teacher_text).text = title
    }

    //设置封面图片
    fun set_cover_plan(bean: NewCourseDetailsEntity.CourseManagementBean) {
        // Each call replaces the share click listener, so sharing uses the id and open type of the
        // most recent bean.
        GlideUtils.loadPic(this, bean.getCover_plan(), findViewById<ImageView>(R.id.cover_plan))
        findViewById<ImageView>(R.id.share_img).setOnClickListener {
            particularShareDialog!!.get_share(bean.getId(), bean.getOpen_type()) //分享课程
            particularShareDialog!!.show()
        }
    }

    /**
     * Returns an empty set, so the danmaku view starts with nothing preloaded and every item comes
     * from addDanmaku.
     */
    private val parser = object : BaseDanmakuParser() {
        override fun parse(): IDanmakus {
            return Danmakus()
        }
    }

    private fun initDanmaku() {
        // Drawing starts only from the prepared callback, so the callback is registered before
        // prepare is called at the end of this method.
        findViewById<DanmakuView>(R.id.mDanmakuView).setCallback(object : DrawHandler.Callback {
            override fun updateTimer(timer: DanmakuTimer) {}
            override fun drawingFinished() {}
            override fun danmakuShown(danmaku: BaseDanmaku) {}
            override fun prepared() {
                findViewById<DanmakuView>(R.id.mDanmakuView).start()
            }
        })
        findViewById<DanmakuView>(R.id.mDanmakuView).enableDanmakuDrawingCache(true)
        danmakuContext = DanmakuContext.create()
        // Stroke style with width 3, merging of identical items, and scrolling 1.2 times the
        // default speed.
        danmakuContext!!.setDanmakuStyle(IDisplayer.DANMAKU_STYLE_STROKEN, 3f)
        danmakuContext!!.setDuplicateMergingEnabled(true)
        danmakuContext!!.setScrollSpeedFactor(1.2f)
        findViewById<DanmakuView>(R.id.mDanmakuView).prepare(parser, danmakuContext)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // These extras feed tab(), init_play and init_data, which is why they are read before any
        // of those calls.
        course_id = intent.getStringExtra("course_id")
        catalogue_id = intent.getStringExtra("catalog_id")
        conferenceid = intent.getStringExtra("conferenceid")
        rtmp_url = intent.getStringExtra("rtmp_url")
        tab()
        SoftKeyboardSetting()
        onclick()
        // Player options are placed on the shared manager here, before init_data starts the first
        // playback.
        init_play()
        initDanmaku()
        // Asks for recommended classes for this catalogue; the result comes back as what 1 and
        // fills item_list for the recommend dialog.
        mPresenter.recommend(Message.obtain(this, "msg"), catalogue_id, "1", 50.toString())
        // Checks the current connection right away; later changes reach onConnected through the
        // listener registered next, which onDestroy unregisters.
        TrafficReminder.getInstance().Determine_mobile_network(this)
        NetworkUtils.registerNetworkStatusChangedListener(this)
        //上课一段时间后完成积分任务
        classTaskHandler.postDelayed(Runnable {
            IntegralTaskUtil.instance!!.set_finsh_task(this@AttendClassActivity, IntegralTask_Type.上课得积分.type)
        }, IntegralTaskUtil.instance!!.get_Points_class_time())

        initEmoj()
        // Runs last so playback starts after the player options, callbacks and chat views are in
        // place.
        init_data()
    }

    //初始化聊天数据
    private fun init_data() {
        // Until a what 2 message arrives, chat goes to the intent's conference id and the class id
        // is the course id.
        outgoingNumber = conferenceid
        public_class_id = course_id
        // The first stream is the intent's rtmp_url; handleMessage case 2 may later replace it
        // with a directory entry's rtmp.
        runOnUiThread {
            findViewById<MyStandardGSYVideoPlayer>(R.id.speak_video_view).setUp(rtmp_url, true, "")
            findViewById<MyStandardGSYVideoPlayer>(R.id.speak_video_view).startPlayLogic()
        }
    }

    /*初始化播放器*/
    private fun init_play() {
        // Start, fullscreen and back buttons are hidden because play, rotation and exit are driven
        // by img_Zoom_in, back_iv and the activity.
        findViewById<MyStandardGSYVideoPlayer>(R.id.speak_video_view).startButton.visibility = View.GONE
        findViewById<MyStandardGSYVideoPlayer>(R.id.speak_video_view).fullscreenButton.visibility = View.GONE
        findViewById<MyStandardGSYVideoPlayer>(R.id.speak_video_view).backButton.visibility = View.GONE
        findViewById<MyStandardGSYVideoPlayer>(R.id.speak_video_view).setNeedLockFull(true)
        findViewById<MyStandardGSYVideoPlayer>(R.id.speak_video_view).setThumbPlay(false)

        // IJK format, player and codec options for the live stream; the timeout is in
        // milliseconds, as noted.
        val model1 = VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "rtsp_transport", "tcp")
        val model = VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "rtsp_flags", "prefer_tcp")
        val m1 = VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "allowed_media_types", "video")
        val model2 = VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "timeout", 20000)//单位ms
        val m3 = VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "buffer_size", 1316)
        val m6 = VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "infbuf", 1)
        val m7 = VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 1)
        val m8 = VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzemaxduration", 100)
        val m9 = VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probesize", 10240)
        val m10 = VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "flush_packets", 1)
        val m11 = VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0)
        val m12 = VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1)
        val m13 = VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0)
        val m14 = VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 0)
        val m15 = VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48)
        val m16 = VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 8)
        val itemsList = ArrayList<VideoOptionModel>()
        itemsList.add(model1)
        itemsList.add(model)
        itemsList.add(m1)
        itemsList.add(model2)
        itemsList.add(m3)
        itemsList.add(m6)
        itemsList.add(m7)
        itemsList.add(m8)
        itemsList.add(m9)
        itemsList.add(m10)
        itemsList.add(m11)
        itemsList.add(m12)
        itemsList.add(m13)
        itemsList.add(m14)
        itemsList.add(m15)
        itemsList.add(m16)
        // Assigned to the shared manager instance rather than to this player view, so the list
        // affects playback set up through that manager afterwards.
        GSYVideoManager.instance().optionModelList = itemsList
    }

    override fun onResume() {
        super.onResume()
        // Hides the floating screen-share view when returning to this screen.
        screenPresenter?.hideFloatView()

    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        // On API 23 and up, forwards onStop to the screen presenter only while it reports that a
        // screen share is active.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (screenPresenter != null && screenPresenter!!.isSharingScreen) {
                screenPresenter?.onStop()
            }
        }
    }

    /*软键盘显示监听*/
    private fun SoftKeyboardSetting() {
        // Mirrors the keyboard height onto the spacer view_height, so the input row sits above the
        // keyboard; e.g. a keyboard of 800 px gives an 800 px spacer.
        KeyboardUtils.registerSoftInputChangedListener(this) { height: Int ->
            val params = findViewById<View>(R.id.view_height).layoutParams as ConstraintLayout.LayoutParams
            params.width = ConstraintLayout.LayoutParams.MATCH_PARENT
            // A height of 0 means match-constraint in ConstraintLayout, so a closed keyboard is
            // kept as a 1 px spacer instead.
            params.height = if (height <= 0) 1 else height
            findViewById<View>(R.id.view_height).layoutParams = params
            if (height > 0) {
                set_edit_focus(true)
            } else {
                // When the keyboard closes, the edit box keeps focus only if the emoji panel is
                // open, since emoji still go into it.
                set_edit_focus(findViewById<ConstraintLayout>(R.id.cl_emoj).visibility == View.VISIBLE)
            }
        }

        findViewById<EmoticonsEditText>(R.id.edit_send).setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEND -> { //发送消息
                    if (LoginUserInfoUtils.isLogin()) {
                        // Sends the typed text to the current outgoingNumber; the box is cleared
                        // only when the presenter replies with what 3.
                        mPresenter.save_chat(Message.obtain(this, "msg"), outgoingNumber, findViewById<EmoticonsEditText>(R.id.edit_send).text.toString())
                    } else {
                        // Guests are sent to login instead, and their text stays in the box.
                        startActivity(Intent(this@AttendClassActivity, LoginActivity::class.java))
                    }
                }
            }
            // Returning true consumes every editor action, including ones other than send.
            true
        }
    }

    //初始化表情
    private fun initEmoj() {
        // Links the emoji grid and its page indicator to the edit box, then fills the grid with
        // the common emoji page set.
        SimpleCommonUtils.initEmoticonsEditText(findViewById<EmoticonsEditText>(R.id.edit_send),
                findViewById<EmoticonsFuncView>(R.id.v_expression),
                findViewById<EmoticonsIndicatorView>(R.id.view_eiv))

        val emoticonClickListener = SimpleCommonUtils.getCommonEmoticonClickListener(findViewById<EmoticonsEditText>(R.id.edit_send))
        val pageSetAdapter = PageSetAdapter()

        SimpleCommonUtils.addEmojiPageSetEntity(pageSetAdapter, this, emoticonClickListener)
        findViewById<EmoticonsFuncView>(R.id.v_expression).setAdapter(pageSetAdapter)
    }

    //屏幕旋转
    fun Spin_view() {
        // Toggles orientation and flag together; onConfigurationChanged then resizes the video
        // area for the new orientation.
        if (XiaoYuScreenSize.instance!!.isIs_big_view) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            XiaoYuScreenSize.instance!!.isIs_big_view = false
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            XiaoYuScreenSize.instance!!.isIs_big_view = true
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)

        // Reads the orientation from resources.configuration rather than newConfig, then writes
        // the adjusted height back at the end of this method.
        val layoutParams = findViewById<ConstraintLayout>(R.id.cl_video).layoutParams as ConstraintLayout.LayoutParams
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape the video area is as tall as DisplayUtil.getScreenWidth reports, and
            // the zoom icon switches to the exit-fullscreen image.
            layoutParams.height = DisplayUtil.getScreenWidth()
            GlideUtils.loadPic(this@AttendClassActivity, R.mipmap.icon_class_detail_fullscreen_quit, findViewById<ImageView>(R.id.img_Zoom_in))
            if (Build.VERSION.SDK_INT >= 16) {
                // API 21 and up gets sticky immersive mode hiding both status and navigation bars;
                // API 16 to 20 only hides the status bar.
                if (Build.VERSION.SDK_INT >= 21) {
                    val decorView = window.decorView
                    val option = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    decorView.systemUiVisibility = option
                } else {
                    val decorView = window.decorView
                    val option = View.SYSTEM_UI_FLAG_FULLSCREEN
                    decorView.systemUiVisibility = option
                }
            }
        } else if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Portrait restores the 230 dp video area, visible system bars and the base class's
            // immersion bar styling.
            layoutParams.height = DisplayUtil.dp2px(230F)
            GlideUtils.loadPic(this@AttendClassActivity, R.mipmap.icon_class_detail_fullscreen, findViewById<ImageView>(R.id.img_Zoom_in))
            var decorView = window.decorView
            val uiOptions = View.SYSTEM_UI_FLAG_VISIBLE
            decorView.systemUiVisibility = uiOptions
            set_ImmersionBar(this)

        }
        findViewById<ConstraintLayout>(R.id.cl_video).layoutParams = layoutParams
    }

    private fun onclick() {
        findViewById<ImageView>(R.id.back_iv).setOnClickListener {
            // Routed through onBackPressed so the top-left back button rotates out of landscape
            // before it leaves the screen.
            onBackPressed()
        }
        findViewById<RTextView>(R.id.tv_recommend).setOnClickListener {
            // Shows item_list as it stands, which stays empty until the presenter answers with
            // what 1.
            RecommendGoodClassDialog.showDialog(this, item_list, true, null)
        }
        findViewById<ImageView>(R.id.img_Zoom_in).setOnClickListener {
            Spin_view()
        }

        findViewById<EmoticonsEditText>(R.id.edit_send).setOnClickListener {
            // Tapping the box opens the keyboard if the emoji panel is hidden, otherwise only
            // focuses the box; the panel is hidden in both cases.
            if (findViewById<ConstraintLayout>(R.id.cl_emoj).visibility == View.GONE) {
                KeyboardUtils.showSoftInput(this)
            } else {
                set_edit_focus(true)
            }
            findViewById<ConstraintLayout>(R.id.cl_emoj).visibility = View.GONE
        }
        findViewById<ImageView>(R.id.img_expression).setOnClickListener {
            // Toggles between emoji panel and keyboard: opening the panel hides the keyboard but
            // keeps the box focusable for inserted emoji.
            if (findViewById<ConstraintLayout>(R.id.cl_emoj).visibility == View.VISIBLE) {
                findViewById<ConstraintLayout>(R.id.cl_emoj).visibility = View.GONE
                set_edit_focus(false)
            } else {
                findViewById<ConstraintLayout>(R.id.cl_emoj).visibility = View.VISIBLE
                KeyboardUtils.hideSoftInput(this)
                set_edit_focus(true)
            }
        }

        findViewById<MyStandardGSYVideoPlayer>(R.id.speak_video_view).setVideoAllCallBack(object : VideoAllCallBack {
            override fun onPlayError(url: String?, vararg objects: Any?) {
            }

            override fun onStartPrepared(url: String?, vararg objects: Any?) {
            }

            override fun onClickResume(url: String?, vararg objects: Any?) {
            }

            override fun onClickStartError(url: String?, vararg objects: Any?) {
            }

            override fun onClickBlank(url: String?, vararg objects: Any?) {
            }

            override fun onClickStartThumb(url: String?, vararg objects: Any?) {
            }

            override fun onClickSeekbar(url: String?, vararg objects: Any?) {
            }

            override fun onClickResumeFullscreen(url: String?, vararg objects: Any?) {
            }

            override fun onTouchScreenSeekPosition(url: String?, vararg objects: Any?) {
            }

            override fun onClickBlankFullscreen(url: String?, vararg objects: Any?) {
            }

            override fun onQuitFullscreen(url: String?, vararg objects: Any?) {
            }

            override fun onClickSeekbarFullscreen(url: String?, vararg objects: Any?) {
            }

            override fun onTouchScreenSeekVolume(url: String?, vararg objects: Any?) {
            }

            override fun onClickStop(url: String?, vararg objects: Any?) {

            }

            override fun onClickStopFullscreen(url: String?, vararg objects: Any?) {

            }

            // The only callback that acts: once the stream is prepared, the teacher notice is
            // hidden; runOnUiThread posts the change to the main thread if the callback arrives
            // elsewhere.
            override fun onPrepared(url: String?, vararg objects: Any?) {
                runOnUiThread {
                    Public_class_refresh_live(false)
                }
            }

            override fun onClickStartIcon(url: String?, vararg objects: Any?) {
            }

            override fun onEnterFullscreen(url: String?, vararg objects: Any?) {
            }

            override fun onEnterSmallWidget(url: String?, vararg objects: Any?) {
            }

            override fun onQuitSmallWidget(url: String?, vararg objects: Any?) {
            }

            override fun onTouchScreenSeekLight(url: String?, vararg objects: Any?) {
            }

            override fun onAutoComplete(url: String?, vararg objects: Any?) {
            }
        })

    }

    //设置编辑框焦点
    private fun set_edit_focus(focus: Boolean) {
        // With focus false the box becomes unfocusable, so the requestFocus that follows has no
        // effect.
        findViewById<EmoticonsEditText>(R.id.edit_send).isFocusable = focus
        findViewById<EmoticonsEditText>(R.id.edit_send).isFocusableInTouchMode = focus
        findViewById<EmoticonsEditText>(R.id.edit_send).requestFocus()
    }

    private fun tab() {
        // mFragments and titles are filled in the same order, so index i of each describes the
        // same tab.
        classinteractionfragment = ClassInteractionFragment.newInstance(conferenceid)
        courseintroductionfragment = CourseIntroductionFragment.newInstance(course_id)
        mFragments.add(classinteractionfragment!!)
        mFragments.add(courseintroductionfragment!!)
        titles.add("课堂互动")
        titles.add("课程介绍")

        singleCaseAdapter = FragmentAdapter(supportFragmentManager, mFragments, titles)
        findViewById<ViewPager>(R.id.view_pager).adapter = singleCaseAdapter
        // Four pages are kept alive, more than the two created here, so neither fragment is
        // destroyed when switching tabs.
        findViewById<ViewPager>(R.id.view_pager).offscreenPageLimit = 4//设置最大缓存数 避免创建销毁过程
        findViewById<SlidingTabLayout>(R.id.tl_tabs).setViewPager(findViewById<ViewPager>(R.id.view_pager))
        // Tab 0 starts bold at 18 dip and the other tab normal at 15 dip, matching the adapter's
        // initially selected page.
        for (i in 0 until mFragments.size) {
            val title = titles[i]
            val ssb = SpannableString(title)
            ssb.setSpan(StyleSpan(if (i == 0) Typeface.BOLD else Typeface.NORMAL), 0, title.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE) // 字体设置成粗体
            findViewById<SlidingTabLayout>(R.id.tl_tabs).getTitleView(i).text = ssb
            ssb.setSpan(AbsoluteSizeSpan(if (i == 0) 18 else 15, true), 0, title.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE) // 字体设置大小
            findViewById<SlidingTabLayout>(R.id.tl_tabs).getTitleView(i).text = ssb
        }

        findViewById<ViewPager>(R.id.view_pager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // Restyles every title for the new page; selecting page 1 makes "课程介绍" bold at 18 and
            // "课堂互动" normal at 15.
            override fun onPageSelected(position: Int) {
                for (i in 0 until titles.size) {
                    val title = titles[i]
                    val ssb = SpannableString(title)
                    ssb.setSpan(StyleSpan(if (i == position) Typeface.BOLD else Typeface.NORMAL), 0, title.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE) // 字体设置成粗体
                    findViewById<SlidingTabLayout>(R.id.tl_tabs).getTitleView(i).text = ssb
                    ssb.setSpan(AbsoluteSizeSpan(if (i == position) 18 else 15, true), 0, title.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE) // 字体设置大小
                    findViewById<SlidingTabLayout>(R.id.tl_tabs).getTitleView(i).text = ssb
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

    }

    override fun obtainPresenter(): AttendClassPresenter {
        // Builds the presenter from the app component held by this context.
        return AttendClassPresenter(ArtUtils.obtainAppComponentFromContext(this))
    }

    val mFragments = ArrayList<Fragment>()
    val titles = ArrayList<String>()
    var course_id = ""
    var catalogue_id = ""
    var public_class_id = ""
    var rtmp_url = ""
    /**
     * Replaced, not appended to, on each what 1 message.
     */
    var item_list: ArrayList<FreeAuditionEntity> = ArrayList()
    override fun handleMessage(message: Message) {
        when (message.what) {
            1 -> {
                // Unchecked cast: the presenter is expected to send an ArrayList of
                // FreeAuditionEntity for what 1.
                item_list = message.obj as ArrayList<FreeAuditionEntity>
            }
            2 -> {//获取成功
                // Scans directory entries for the one whose id equals catalogue_id, then takes its
                // room number, class id and stream URL.
                val list = (message.obj as GetDirectoryEntity).getList()!!
                for (bean in list) {
                    if (TextUtils.equals(catalogue_id, bean.id)) {
                        // If several entries match, each restarts the player and the last match
                        // sets the final room and stream.
                        outgoingNumber = bean.meeting_room_number!!
                        public_class_id = bean.open_class_id!!
                        runOnUiThread {
                            findViewById<MyStandardGSYVideoPlayer>(R.id.speak_video_view).setUp(bean.rtmp, true, "")
                            findViewById<MyStandardGSYVideoPlayer>(R.id.speak_video_view).startPlayLogic()
                        }
                    }
                }
            }
            3 -> {//消息发送成功
                // After a successful send the input is cleared and the keyboard closed.
                ToastUtils.showShort(this, "发送成功")
                findViewById<EmoticonsEditText>(R.id.edit_send).setText("")
                KeyboardUtils.hideSoftInput(this)
            }
        }
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun showMessage(message: String) {
        // A null message fails here before any toast is shown.
        Preconditions.checkNotNull(message)
        ToastUtils.showShort(this, message)
    }

    fun addDanmaku(content: String, withBorder: Boolean, color: String) {
        // Danmaku only appear in landscape; portrait calls return without doing anything.
        if (!XiaoYuScreenSize.instance!!.isIs_big_view) return
        // Creates a right-to-left scrolling item, padded by 5 and sized 20 sp, converted to
        // pixels.
        val danmaku = danmakuContext!!.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL)
        danmaku.text = content
        danmaku.padding = 5
        danmaku.textSize = SizeUtils.sp2px(20f).toFloat()
        // Color.parseColor throws IllegalArgumentException for strings it cannot parse, such as an
        // empty color.
        danmaku.textColor = Color.parseColor(color)
        // Stamped with the view's current time so the item starts scrolling right away.
        danmaku.time = findViewById<DanmakuView>(R.id.mDanmakuView).currentTime
        if (withBorder) {
            danmaku.borderColor = this.resources.getColor(R.color.color_81d2a1)
        }
        findViewById<DanmakuView>(R.id.mDanmakuView).addDanmaku(danmaku)
    }

    override fun onBackPressed() {
        // In landscape, back only rotates to portrait; in portrait the chat fragment is told to
        // leave the meeting and then the activity finishes.
        if (XiaoYuScreenSize.instance!!.isIs_big_view) {
            Spin_view()
        } else {
            classinteractionfragment!!.Send_message_leave_meeting()
            super.onBackPressed()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Releases all players, the network listener, the pending points task and the danmaku
        // view's resources.
        GSYVideoManager.releaseAllVideos()
        NetworkUtils.unregisterNetworkStatusChangedListener(this)
        classTaskHandler.removeCallbacksAndMessages(null)
        findViewById<DanmakuView>(R.id.mDanmakuView).release()

    }

    override fun onConnected(networkType: NetworkUtils.NetworkType?) {
        // Passes the new connection type to TrafficReminder, which decides whether to show its
        // traffic dialog.
        TrafficReminder.getInstance().set_traffic_reminder_dialog(this, networkType)
    }

    override fun onDisconnected() {

    }
}
