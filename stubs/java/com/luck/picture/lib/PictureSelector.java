// Stand-in for the picture selector library's PictureSelector (not served by any registry). The
// library's pick screen is the device's gallery and camera, which a machine without a device
// lacks: this stand-in takes as the picked files those named by the setting
// "picture.selector.files" (a JVM system property; paths separated by File.pathSeparator) and
// delivers them to the activity's onActivityResult as if the pick screen had just closed.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelector {
    static final String EXTRA_RESULT = "extra_result_media";

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** Picks from the gallery. */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, false);
    }

    /** Takes one picture. */
    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, true);
    }

    /** The files of a pick's result; empty when there are none. */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        Object media = data == null ? null : data.getSerializableExtra(EXTRA_RESULT);
        return media instanceof List ? (List<LocalMedia>) media : new ArrayList<LocalMedia>();
    }
}
