/*
 * Shares a bitmap through the ShareSDK one-key share dialog. Whether the share completes, fails or
 * is cancelled, it shows a toast and passes the stored name_key to
 * IntegralTaskUtil.set_finsh_task. beginShare writes name_key into the shared singleton before it
 * shows the dialog, and OneKeyShareCallback reads that field only when the platform calls back. A
 * later beginShare call overwrites the field, so the key reported is whichever one was stored
 * last.
 */
package com.evvatec.studyabroad.student.utils

import android.content.Context
import android.graphics.Bitmap
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.onekeyshare.OnekeyShare
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback
import cn.sharesdk.tencent.qzone.QZone
import com.evvatec.studyabroad.student.app.MyApplication
import java.util.HashMap

class ShareUtil private constructor() {
    var name_key = ""
    /**
     * 使用图片分享

     * @param context  上下文
     * *
     * @param platform 分享平台类型
     * *
     * @param bitmap   分享图片
     * *
     * @param name_key 分享结束后要完成的任务
     */
    fun beginShare(context: Context, platform: String?, bitmap: Bitmap, name_key: String) {
        this.name_key = name_key
        val mPlatform: Platform? = ShareSDK.getPlatform(platform)
        // Sharing only goes ahead when no platform is given or the platform's client app is
        // installed; otherwise only a toast is shown.
        if (platform == null || mPlatform?.isClientValid == true) {
            val oks = OnekeyShare()
            // When no platform is set, OnekeyShare leaves the choice of platform to the user.
            if (platform != null) {
                oks.setPlatform(platform)
            }
            oks.disableSSOWhenAuthorize()
            oks.setTitle("日本名校通")
            oks.setImageData(bitmap)
            oks.setText("快去注册使用吧!")
            // Inside this lambda, platform is the ShareSDK Platform being shared to, and it
            // shadows the String parameter of beginShare.
            oks.setShareContentCustomizeCallback(ShareContentCustomizeCallback { platform, shareParams ->
                //判断如果是qq空间分享了就执行下面的代码
                if (QZone.NAME == platform.name) {
                    // For QZone every text and link field is cleared and the bitmap is set again,
                    // so only the image is posted.
                    shareParams.text = null
                    shareParams.title = null
                    shareParams.titleUrl = null
                    shareParams.site = null
                    shareParams.siteUrl = null
                    shareParams.comment = null
                    shareParams.imageData = bitmap
                }
            })
            oks.setCallback(OneKeyShareCallback())
            oks.show(context)
        } else com.blankj.utilcode.util.ToastUtils.showShort("您没有安装此应用，暂时不能分享")
    }

    private inner class OneKeyShareCallback : PlatformActionListener {
        /**
         * All three outcomes call set_finsh_task with the same name_key, even on error or cancel.
         * The !! throws NullPointerException if IntegralTaskUtil.instance is null.
         */
        override fun onComplete(platform: Platform, i: Int, hashMap: HashMap<String, Any>) {
            com.blankj.utilcode.util.ToastUtils.showShort("分享成功")
            IntegralTaskUtil.instance!!.set_finsh_task(
                    MyApplication.getInstance(), name_key
            )
        }

        override fun onError(platform: Platform, i: Int, throwable: Throwable) {
            com.blankj.utilcode.util.ToastUtils.showShort("分享失败")
            IntegralTaskUtil.instance!!.set_finsh_task(
                    MyApplication.getInstance(), name_key
            )
        }

        override fun onCancel(platform: Platform, i: Int) {
            com.blankj.utilcode.util.ToastUtils.showShort("分享取消")
            IntegralTaskUtil.instance!!.set_finsh_task(
                    MyApplication.getInstance(), name_key

            )
        }
    }

    companion object {

        @Volatile
        private var singleton: ShareUtil? = null

        val instance: ShareUtil?
            get() {
                if (singleton == null) {
                    synchronized(ShareUtil::class.java) {
                        if (singleton == null) {
                            singleton = ShareUtil()
                        }
                    }
                }
                return singleton
            }
    }

}
