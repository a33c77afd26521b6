/*
 * Stands in for ShareSDK's OnekeyShare (cn.sharesdk.onekeyshare), the one-step share: gathers what
 * to share and hands it to the chosen platform (see Platform), whose outcome reaches the callback.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.graphics.Bitmap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {

    private final Platform.ShareParams params = new Platform.ShareParams();
    private String platform;
    private PlatformActionListener callback;
    private ShareContentCustomizeCallback customizeCallback;
    private boolean ssoDisabled;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void disableSSOWhenAuthorize() {
        ssoDisabled = true;
    }

    public void setTitle(String title) {
        params.setTitle(title);
    }

    public void setTitleUrl(String titleUrl) {
        params.setTitleUrl(titleUrl);
    }

    public void setText(String text) {
        params.setText(text);
    }

    public void setUrl(String url) {
        params.setUrl(url);
    }

    public void setImagePath(String imagePath) {
        params.setImagePath(imagePath);
    }

    public void setImageData(Bitmap imageData) {
        params.setImageData(imageData);
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.customizeCallback = callback;
    }

    /** Shares on the platform set (any sharing app when none is set). */
    public void show(Context context) {
        Platform target = ShareSDK.getPlatform(platform);
        if (customizeCallback != null) {
            customizeCallback.onShare(target, params);
        }
        target.SSOSetting(ssoDisabled);
        target.setPlatformActionListener(callback);
        target.share(context, params);
    }
}
