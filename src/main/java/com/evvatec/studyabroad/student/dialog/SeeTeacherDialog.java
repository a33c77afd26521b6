/*
 * Displays a teacher's QR code image and lets the user save the area around it to the photo album,
 * dimming the host Activity while visible. The caller supplies the image URL through set_database
 * after the dialog has been created, because img_qr is only found in onCreate. Saving renders
 * ll_save_bitmap to a JPEG; with no URL set, a message is shown instead.
 */
package com.evvatec.studyabroad.student.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ImageUtils;
import com.evvatec.studyabroad.student.utils.AlbumUtils;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.utils.GlideUtils;
import com.evvatec.studyabroad.student.utils.ToastUtils;

import java.io.File;

public class SeeTeacherDialog extends Dialog {
    private Activity mContext;
    private ImageView dismess_view;
    private ImageView img_qr;
    private RelativeLayout rel_save;
    private LinearLayout ll_save_bitmap;
    /**
     * Stays empty until set_database is called; the save button checks it to choose between saving
     * and showing the no-QR-code message.
     */
    private String url = "";

    public SeeTeacherDialog(Activity context) {
        super(context, R.style.LOGINT_Transparent);
        mContext = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_see_teacher);
        dismess_view = findViewById(R.id.dismess_view);
        img_qr = findViewById(R.id.img_qr);
        rel_save = findViewById(R.id.rel_save);
        ll_save_bitmap = findViewById(R.id.ll_save_bitmap);
        dismess_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        rel_save.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(url)) {
                Bitmap bitmap = ImageUtils.view2Bitmap(ll_save_bitmap);
                File file = AlbumUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG);
                ToastUtils.showShort(getContext(), file.exists() ? "保存成功" : "保存失败");
            } else {
                ToastUtils.showShort(getContext(), "老师暂无二维码");
            }
        });
    }

    /**
     * Stores the URL for the save check and loads it into img_qr, passing icon_face_my_default to
     * GlideUtils. Calling this before onCreate would find img_qr still null.
     */
    public void set_database(String teacherDatabaseUrl) {
        url = teacherDatabaseUrl;
        GlideUtils.loadPic(getContext(), url,img_qr,R.mipmap.icon_face_my_default);
    }

    /**
     * Resets the Activity window to full opacity, undoing the 0.5 set in show().
     */
    @Override
    public void dismiss() {
        bgAlpha(1f);
        super.dismiss();

    }

    @Override
    public void show() {
        bgAlpha(0.5f);
        super.show();
    }

    private void bgAlpha(float f) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = f;
        mContext.getWindow().setAttributes(lp);
    }


}
