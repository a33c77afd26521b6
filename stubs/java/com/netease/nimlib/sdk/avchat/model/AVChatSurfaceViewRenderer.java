/* Stands in for the NIM SDK (com.netease.nimlib.sdk.avchat.model): AVChatSurfaceViewRenderer, the surface a room member's video is shown on; no video flows here, so it stays dark. */
package com.netease.nimlib.sdk.avchat.model;

import android.content.Context;
import android.view.SurfaceView;

public class AVChatSurfaceViewRenderer extends SurfaceView {

    public AVChatSurfaceViewRenderer(Context context) {
        super(context);
    }
}
