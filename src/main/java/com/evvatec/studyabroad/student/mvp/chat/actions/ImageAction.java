/*
 * Chat image action: when PickImageAction delivers a picked file, it builds a NIM image message
 * for the current account and session type, named after the file, and sends it.
 */
package com.evvatec.studyabroad.student.mvp.chat.actions;

import com.evvatec.studyabroad.student.R;
import com.netease.nimlib.sdk.msg.MessageBuilder;

import java.io.File;

public class ImageAction extends PickImageAction {

    public ImageAction() {
        super(R.mipmap.icon_login_logo, R.string.app_name, true);
    }

    @Override
    protected void onPicked(File file) {
        sendMessage(MessageBuilder.createImageMessage(getAccount(), getSessionType(), file, file.getName()));
    }
}
