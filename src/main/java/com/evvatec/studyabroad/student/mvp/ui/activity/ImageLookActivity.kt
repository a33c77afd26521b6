/*
 * Reuses the preview library's image viewer screen, but with this app's own layout.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity

import com.evvatec.studyabroad.student.R
import com.previewlibrary.GPreviewActivity

/**
 * des:查看图片
 */
class ImageLookActivity : GPreviewActivity() {
    override fun setContentLayout(): Int {

        return  R.layout.activity_image_look
    }
}
