package com.evvatec.studyabroad.student.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvatec.studyabroad.student.Driver;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.ui.activity.CouponActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.NewCourseDetailsActivity;

import org.junit.Test;

/** The user's coupons by state; a coupon to use leads to the course it is for. */
public class CouponTest extends JobTest {

    @Test
    public void aCouponToUseLeadsToItsCourse() {
        Activity coupons = open(CouponActivity.class);
        RecyclerView list = coupons.findViewById(R.id.rv_coupon);
        Driver.until("the coupons to use", () -> rows(list) == 1 && list.getChildCount() > 0);
        View coupon = list.getChildAt(0);
        assertEquals("10", ((TextView) coupon.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("使用说明：仅限高一物理力学测试课", ((TextView) coupon.findViewById(R.id.shuoming)).getText().toString());

        assertEquals(View.VISIBLE, coupon.findViewById(R.id.tv_shiyong).getVisibility());
        coupon.findViewById(R.id.tv_shiyong).performClick();
        Intent course = shadowOf(coupons).getNextStartedActivity();
        assertEquals(NewCourseDetailsActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("3", course.getStringExtra("course_id"));
        assertEquals(1, course.getIntExtra("is_ordinary_public", 0));
    }

    @Test
    public void theExpiredTabListsTheExpiredOnesWithoutAUseButton() {
        Activity coupons = open(CouponActivity.class);
        RecyclerView list = coupons.findViewById(R.id.rv_coupon);
        Driver.until("the coupons to use", () -> rows(list) == 1);

        ((ViewGroup) ((ViewGroup) coupons.findViewById(R.id.tl_tab)).getChildAt(0)).getChildAt(2).performClick();
        Driver.until("the expired coupons", () -> rows(list) == 1 && list.getChildCount() > 0
                && "使用说明：习题课八折".contentEquals(((TextView) list.getChildAt(0).findViewById(R.id.shuoming)).getText()));
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.tv_shiyong).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.img_type).getVisibility());
    }

    private static int rows(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }
}
