/*
 * A progress row made of a horizontal bar, a percentage label and a centred label, inflated into
 * this layout. The constructor reads the maximum (index 1, default 100) and the current value
 * (index 0, default 0) from XML and passes them to setProgress. setProgress clamps the value,
 * picks which label is visible and the bar background, and finally pushes max and current to the
 * bar.
 */
package com.evvatec.studyabroad.student.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.view.MyprogressBar.MHorProgressBar;

public class MyProgressBarview extends LinearLayout {
    private View rootView;
    private MHorProgressBar my_probar;
    private TextView tv_pro,tv_center;
    //最大值
    private float new_maxProgress = 100;
    //当前值
    private float new_durProgress = 0;


    public MyProgressBarview(Context context) {
        this(context, null);
    }

    public MyProgressBarview(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray styles = context.obtainStyledAttributes(attrs,
                R.styleable.MyProgressBarview);

        // 布局填充
        rootView = LayoutInflater.from(context).inflate(R.layout.utils_widget_itemprogressbar,
                this);
        //最大进程
        new_maxProgress =    styles.getFloat(
                1,
                new_maxProgress);
        //当前进程
        new_durProgress =   styles.getFloat(
                0,
                new_durProgress);

        my_probar = (MHorProgressBar) rootView. findViewById(R.id.my_probar);
        tv_pro = (TextView) rootView.findViewById(R.id.tv_pro);
        tv_center = (TextView) rootView.findViewById(R.id.tv_center);

        // Must run after the findViewById calls above, because setProgress writes to all three
        // child views.
        setProgress(new_maxProgress,new_durProgress);

        // 回收属性集
        styles.recycle();
        my_probar.setCanTouch(false);
    }
    /**
     * The parameters shadow the fields, so later calls never update the values read from XML.
     * Example: max 3 and current 1 give ceil(0.3333 * 10000) = 3334, shown as 33.34%; current 150
     * with max 100 is clamped to 100 and treated as complete.
     */
    public void setProgress(float new_maxProgress,float new_durProgress){

        if (new_durProgress > new_maxProgress){
            new_durProgress = new_maxProgress;
        }
        // This is an exact float comparison. On completion the bar gets the grey background, its
        // progress is set to 0, and the centre label replaces the percentage. Max 0 with current 0
        // also lands here, so the division below is never reached with a zero max.
        if ((new_durProgress == new_maxProgress)){
            my_probar.setBgDrawable(getResources().getDrawable(R.color.color_cccccc));
            new_durProgress = 0;
            tv_pro.setVisibility(GONE);
            tv_center.setVisibility(VISIBLE);

        }else{
            tv_pro.setVisibility(VISIBLE);
            tv_center.setVisibility(GONE);
            my_probar.setBgDrawable(getResources().getDrawable(R.color.color_5081d2a1));
            int result = (int) Math.ceil((new_durProgress / new_maxProgress) * 10000f);
            tv_pro.setText(result/100f + "%");
        }


        my_probar.setMaxProgress(new_maxProgress);
        my_probar.setDurProgress(new_durProgress);

    }



}
