/*
 * Shows a modal spinner dialog that the back key cannot cancel, so whatever code shows it must
 * also dismiss it.
 */
package com.evvatec.studyabroad.student.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.evvatec.studyabroad.student.R;
import com.ldoublem.loadingviewlib.view.LVCircularRing;

public class LoadingDialog extends AlertDialog {
    LVCircularRing circular_ring;

    public LoadingDialog(Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        setCancelable(false);
        circular_ring = findViewById(R.id.dialog_loading_circular_ring);
        // The ring is drawn in white at alpha 100 of 255 with a yellow bar, and its animation
        // starts as soon as the dialog is created.
        circular_ring.setViewColor(Color.argb(100, 255, 255, 255));
        circular_ring.setBarColor(Color.YELLOW);
        circular_ring.startAnim();
    }
}
