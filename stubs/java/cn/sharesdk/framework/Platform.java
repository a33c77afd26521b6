/*
 * Stands in for ShareSDK's Platform (cn.sharesdk.framework), one social platform (WeChat, QQ, ...).
 * There is no platform service here:
 * - signing in (showUser) completes with the user the setting (JVM system property)
 *   "sharesdk.user.<platform name>", else "sharesdk.user", names, as "unionid[,openid[,nickname]]";
 *   with no such setting the sign-in is cancelled;
 * - a share is handed to the platform's app as an ACTION_SEND intent: it completes when an app
 *   takes it and fails when none can.
 * The listener is told on the main thread.
 */
package cn.sharesdk.framework;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;

public class Platform {

    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private boolean ssoDisabled;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    /** The stand-in plays the platform's client, so it is always there. */
    public boolean isClientValid() {
        return true;
    }

    /** True once a user has signed in through this platform. */
    public boolean isAuthValid() {
        return db.getUserId() != null;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformActionListener getPlatformActionListener() {
        return listener;
    }

    /** True: sign in without the platform's single-sign-on app. */
    public void SSOSetting(boolean disable) {
        this.ssoDisabled = disable;
    }

    /** Signs in and fetches the user's profile (the account argument is not used). */
    public void showUser(String account) {
        String user = System.getProperty("sharesdk.user." + name, System.getProperty("sharesdk.user"));
        if (TextUtils.isEmpty(user)) {
            db.clear();
            cancelled(ACTION_USER_INFOR);
            return;
        }
        String[] parts = user.split(",");
        String unionId = parts[0].trim();
        String openId = parts.length > 1 ? parts[1].trim() : unionId;
        String nickname = parts.length > 2 ? parts[2].trim() : unionId;
        db.put("unionid", unionId);
        db.put("openid", openId);
        db.put("userID", openId);
        db.put("nickname", nickname);
        HashMap<String, Object> profile = new HashMap<>();
        profile.put("unionid", unionId);
        profile.put("openid", openId);
        profile.put("nickname", nickname);
        completed(ACTION_USER_INFOR, profile);
    }

    /** Hands the share to the platform's app (any app that shares when none is known). */
    public void share(Context context, ShareParams params) {
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{params.getText(), params.getUrl() != null ? params.getUrl() : params.getTitleUrl()}) {
            if (!TextUtils.isEmpty(part)) {
                text.append(text.length() == 0 ? "" : "\n").append(part);
            }
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, params.getTitle());
        send.putExtra(Intent.EXTRA_TEXT, text.toString());
        String appPackage = appPackage();
        Intent intent = appPackage != null ? send.setPackage(appPackage) : Intent.createChooser(send, params.getTitle());
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            completed(ACTION_SHARE, new HashMap<String, Object>());
        } catch (ActivityNotFoundException e) {
            failed(ACTION_SHARE, e);
        }
    }

    private String appPackage() {
        if (name == null) {
            return null;
        }
        switch (name) {
            case "Wechat":
            case "WechatMoments":
                return "com.tencent.mm";
            case "QQ":
            case "QZone":
                return "com.tencent.mobileqq";
            case "Line":
                return "jp.naver.line.android";
            default:
                return null;
        }
    }

    private void completed(final int action, final HashMap<String, Object> result) {
        final PlatformActionListener target = listener;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(() -> target.onComplete(this, action, result));
        }
    }

    private void failed(final int action, final Throwable error) {
        final PlatformActionListener target = listener;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(() -> target.onError(this, action, error));
        }
    }

    private void cancelled(final int action) {
        final PlatformActionListener target = listener;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(() -> target.onCancel(this, action));
        }
    }

    /** What a share carries; the app may change it per platform before it goes. */
    public static class ShareParams {
        private String text;
        private String title;
        private String titleUrl;
        private String url;
        private String site;
        private String siteUrl;
        private String comment;
        private String imagePath;
        private Bitmap imageData;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitleUrl() {
            return titleUrl;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getSite() {
            return site;
        }

        public void setSite(String site) {
            this.site = site;
        }

        public String getSiteUrl() {
            return siteUrl;
        }

        public void setSiteUrl(String siteUrl) {
            this.siteUrl = siteUrl;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public Bitmap getImageData() {
            return imageData;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }
    }
}
