/*
 * Runs a live class's chat over a shared websocket client. Initialize_socket registers this
 * fragment as the client's status listener, connects or reconnects depending on the ready state,
 * and schedules a repeating heartbeat. When the socket opens, onOpen sends a login message
 * carrying conferenceid and the current user. Incoming JSON is parsed and routed by type to the
 * chat list, the host activity's danmaku, or its live-room callbacks, always on the UI thread.
 * Send_message_leave_meeting sends an exit message, closes the socket and cancels the timer.
 */
package com.evvatec.studyabroad.student.mvp.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.gson.Gson
import com.evvatec.studyabroad.student.R
import com.evvatec.studyabroad.student.app.enums.Socket_Type
import com.evvatec.studyabroad.student.dialog.CommonDialog
import com.evvatec.studyabroad.student.mvp.adapter.ChatWithAdapter
import com.evvatec.studyabroad.student.mvp.adapter.bean.socket.ChatClient
import com.evvatec.studyabroad.student.mvp.adapter.bean.socket.MsgDataBeanA
import com.evvatec.studyabroad.student.mvp.adapter.bean.socket.MsgDataEntity
import com.evvatec.studyabroad.student.mvp.adapter.bean.socket.WebsocketStatus
import com.evvatec.studyabroad.student.mvp.presenter.AttendClassPresenter
import com.evvatec.studyabroad.student.mvp.ui.activity.AttendClassActivity
import com.evvatec.studyabroad.student.utils.LoginUserInfoUtils
import com.evvatec.studyabroad.student.utils.RefreshUtils
import com.evvatec.studyabroad.student.utils.ToastUtils
import com.evvatec.studyabroad.student.utils.Utils

import java.util.Timer
import java.util.TimerTask
import java.util.TreeMap

import kotlinx.android.synthetic.main.fragment_class_interaction.*

import me.jessyan.art.base.BaseFragment
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.Preconditions

import org.java_websocket.enums.ReadyState
import org.java_websocket.handshake.ServerHandshake

class ClassInteractionFragment : BaseFragment<AttendClassPresenter>(), IView, WebsocketStatus {
    var conferenceid: String = ""
    var chatWithAdapter: ChatWithAdapter? = null
    /**
     * A cancelled Timer rejects new tasks, so Initialize_socket must not run again on this
     * instance after Send_message_leave_meeting.
     */
    var timer = Timer()
    /**
     * 41 * 1000 = 41000 ms is both the first delay and the period, so the first heartbeat goes out
     * about 41 s after Initialize_socket.
     */
    var Interval_length = (41 * 1000).toLong()
    /**
     * Maps a sender's nickname to the color picked for their first chat message, so later messages
     * from the same sender keep that color.
     */
    var name_map = TreeMap<String, String>()

    companion object {
        @JvmStatic
        fun newInstance(conferenceid: String): ClassInteractionFragment {
            val fragment = ClassInteractionFragment()
            val args = Bundle()
            args.putString("conferenceid", conferenceid)
            fragment.arguments = args
            return fragment
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // If the argument is absent, the template turns the null into the text "null" rather
            // than leaving the field empty.
            conferenceid = "${it.getString("conferenceid")}"
        }
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_class_interaction, container, false)


    override fun initData(savedInstanceState: Bundle?) {
        RefreshUtils.initList(activity!!,rv_chat_with,1)
        chatWithAdapter = ChatWithAdapter()
        rv_chat_with.adapter = chatWithAdapter
        onclick()
        // Runs after the adapter is set, because onMessage dereferences chatWithAdapter with !!.
        Initialize_socket()

    }

    fun Initialize_socket() {
        // The listener is set before any connect call, so the resulting onOpen reaches this
        // fragment and triggers the login.
        ChatClient.getInstance().setOnWebsocketStatusOnliners(this)
        if (ChatClient.getInstance() == null) {
            return
        }
        // An already open socket gets no connect call, but the heartbeat is still scheduled below.
        if (ChatClient.getInstance().isOpen) {
        } else if (ChatClient.getInstance().readyState == ReadyState.NOT_YET_CONNECTED) {
            // An IllegalStateException from connect is swallowed, so the heartbeat is still
            // scheduled.
            try {
                ChatClient.getInstance().connect()
            }catch (e: java.lang.IllegalStateException){

            }

        } else if (ChatClient.getInstance().readyState == ReadyState.CLOSING || ChatClient.getInstance().readyState == ReadyState.CLOSED) {
            // A closing or closed socket is reconnected rather than connected.
            ChatClient.getInstance().reconnect()
        }
        // The task runs on the Timer's own background thread, not the UI thread.
        timer.schedule(object : TimerTask() {
            override fun run() {
                startHeartbeat()
            }
        }, Interval_length, Interval_length)
    }

    /**
     * If the socket is not open, the login message is dropped rather than queued.
     */
    fun Send_login_message() {
        val login_message = MsgDataBeanA(Socket_Type.登录.type, conferenceid, LoginUserInfoUtils.getLoginUserInfoBean().user_id.toString(), LoginUserInfoUtils.getLoginUserInfoBean().nickname)
        if (ChatClient.getInstance().isOpen) {
            ChatClient.getInstance().send(Gson().toJson(login_message).toString())
        }
    }

     fun Send_message_leave_meeting() {
        val login_message = MsgDataBeanA(Socket_Type.退出.type, conferenceid, LoginUserInfoUtils.getLoginUserInfoBean().user_id.toString(), LoginUserInfoUtils.getLoginUserInfoBean().nickname)
        if (ChatClient.getInstance().isOpen) {
            ChatClient.getInstance().send(Gson().toJson(login_message).toString())
            // Sending before closing lets the exit message go out on the open socket.
            ChatClient.getInstance().close()
        }
        // Cancelled even when the socket was not open, so heartbeats stop in every case.
        timer.cancel()
    }

    /*开启一个心跳*/
    private fun startHeartbeat() {
        // Heartbeats while the socket is closed are skipped, not buffered.
        val msgA = MsgDataBeanA(Socket_Type.心跳.type, conferenceid, LoginUserInfoUtils.getLoginUserInfoBean().user_id.toString(), LoginUserInfoUtils.getLoginUserInfoBean().nickname)
        if (ChatClient.getInstance().isOpen) {
            ChatClient.getInstance().send(Gson().toJson(msgA).toString())
        }
    }


    override fun obtainPresenter(): AttendClassPresenter {
        return AttendClassPresenter(ArtUtils.obtainAppComponentFromContext(activity))
    }


    override fun handleMessage(message: Message) {
        when (message.what) {

        }
    }

    override fun setData(data: Any?) {

    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun showMessage(message: String) {
        Preconditions.checkNotNull(message)
        ToastUtils.showShort(activity, message)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onOpen(handshakedata: ServerHandshake?) {
        // Login happens only here, once the handshake completes.
        Send_login_message()
    }

    override fun onClose(code: Int, reason: String?, remote: Boolean) {

    }

    override fun onMessage(message: String?) {
        val msg_entity = Gson().fromJson(message, MsgDataEntity::class.java)
        // Every sender with an empty nickname becomes the same Tourist name, so they share one
        // color entry.
        if (TextUtils.isEmpty(msg_entity.nickname)) {
            msg_entity.nickname = resources.getString(R.string.Tourist)
        }
        if (TextUtils.equals(msg_entity.type, Socket_Type.消息.type)) {
            // For example, the first message from "Amy" finds no entry, gets a random color and
            // stores it; the next message from "Amy" reuses that color.
            if (!TextUtils.isEmpty(name_map[msg_entity.nickname])) {
                msg_entity.color = name_map[msg_entity.nickname].toString()
            } else {
                msg_entity.color = Utils.getRandColor()
                name_map[msg_entity.nickname] = msg_entity.color
            }
            activity!!.runOnUiThread {
                chatWithAdapter!!.addData(msg_entity)
                // addData has just run, so the size is at least 1 and the index points at the new
                // last item.
                rv_chat_with.smoothScrollToPosition(chatWithAdapter!!.data.size - 1)
                (activity as AttendClassActivity).addDanmaku(msg_entity.nickname + "：" + msg_entity.content, false, msg_entity.color)
            }
        } else if (TextUtils.equals(msg_entity.type, Socket_Type.老师临时退出直播间.type)) {
            activity!!.runOnUiThread {
                (activity as AttendClassActivity).Teacher_Temporarily_Closes_Liveroom(Socket_Type.老师临时退出直播间.toString())
            }
        } else if (TextUtils.equals(msg_entity.type, Socket_Type.老师关闭直播间.type)) {
            activity!!.runOnUiThread {
                (activity as AttendClassActivity).Teacher_Temporarily_Closes_Liveroom(Socket_Type.老师关闭直播间.toString())
                // Confirming finishes the host activity; cancelling runs no code here.
                CommonDialog(mContext, Socket_Type.老师关闭直播间.toString(), "", "取消", "退出", true, object : CommonDialog.OnCommentDialogListener {

                    override fun onConfirmClick() {
                        (activity as AttendClassActivity).finish()
                    }

                    override fun onCancelClick() {
                    }

                }).show()

            }

        } else if (TextUtils.equals(msg_entity.type, Socket_Type.老师开播.type)) {
            // This broadcast type asks the activity to refresh the live view with true.
            activity!!.runOnUiThread {
                (activity as AttendClassActivity).Public_class_refresh_live(true)
            }
        }
    }

    override fun onError(ex: Exception?) {

    }

    private fun onclick() {


    }


}
