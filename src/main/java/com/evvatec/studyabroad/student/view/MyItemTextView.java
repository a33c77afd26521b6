/*
 * A list-row widget that inflates a title, a message and a bottom divider into itself and styles
 * them from XML attributes in the two-argument constructor. Attributes are read by raw index into
 * the styleable array, and the TypedArray is recycled only after every read is done. The public
 * setters then change text, icon, colour, divider visibility and the trailing arrow on the child
 * views looked up in that constructor.
 */
package com.evvatec.studyabroad.student.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvatec.studyabroad.student.R;

public class MyItemTextView extends LinearLayout {

    private TextView tv_title, tv_msg;
    private View vw_line;

    private View rootView;




    public MyItemTextView(Context context) {
        super(context);
    }

    @SuppressLint("ResourceAsColor")
    public MyItemTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The numbers passed to the getters below are positions in the utils_MyItemTextView
        // styleable array, so reordering that array's attributes changes which value each read
        // picks up.
        TypedArray styles = context.obtainStyledAttributes(attrs,
                R.styleable.utils_MyItemTextView);

        // 布局填充
        rootView = LayoutInflater.from(context).inflate(R.layout.utils_widget_itemtextview,
                this);

        boolean isShowBottomLine = styles.getBoolean(
                0, true);

        // The value at index 12 is applied below as the title text size, and defaults to the
        // text_size_17 dimension in pixels.
        float titlepPaddingLeft = styles.getDimension(
                12,
                context.getResources().getDimension(R.dimen.text_size_17));


        boolean isShowNext  = styles.getBoolean(
                7, true);

        // Index 9 becomes the message's right padding and index 8 the title's left padding; both
        // default to 0 px.
        int msgPaddingLeft = styles.getDimensionPixelOffset(
                9,
                0);
        int msgPaddingRight = styles.getDimensionPixelOffset(
                8,
                0);
        int msgTextColor = styles.getColor(
                5,
                context.getResources().getColor(R.color.black));

        int bottomlineColor = styles.getColor(
                3,
                context.getResources().getColor(R.color.color_dbdbdb)
        );

        int titleTextColor = styles.getColor(
                11,
                context.getResources().getColor(R.color.black));

        float msgTextSize = styles.getDimension(
                6,
                context.getResources().getDimension(R.dimen.text_size_17));

        // Optional left icon for the title. It is null when the attribute is absent, and then no
        // icon or icon padding is set.
        Drawable digt = styles.getDrawable(
                2);
        int digtPaddingLeft = styles.getDimensionPixelOffset(
                1,
                0);
        // 标题
        tv_title = (TextView) rootView.findViewById(R.id.tv_title);
        tv_msg = (TextView) rootView.findViewById(R.id.tv_msg);
        vw_line = rootView.findViewById(R.id.vw_line);
        // With the default of true, the message shows the expand arrow on its right.
        hasNext(isShowNext);
        setMsgColor(msgTextColor);
        // getDimension already returns pixels, so the size is applied in px units to avoid scaling
        // it a second time.
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, titlepPaddingLeft);
        tv_title.setTextColor(titleTextColor);
        tv_title.setPadding(msgPaddingRight,0,0,0);
        if (digt != null) {
            // setCompoundDrawables draws nothing for a drawable without bounds, so bounds are set
            // from its minimum size first.
            digt.setBounds(0, 0, digt.getMinimumWidth(),
                    digt.getMinimumHeight());
            tv_title.setCompoundDrawablePadding(digtPaddingLeft);
            tv_title.setCompoundDrawables(digt, null, null, null);
        }

        // setTitle and setMsg skip null, so a missing title (index 10) or message (index 4)
        // attribute keeps the text the inflated layout already has.
        setTitle(styles.getString(10));

        // 标题2
        setMsg(styles.getString(4));
        tv_msg.setPadding(0,0, msgPaddingLeft, 0);
        tv_msg.setTextSize(TypedValue.COMPLEX_UNIT_PX, msgTextSize);
        // 内边距
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        // 下线条是否显示
        vw_line.setVisibility(isShowBottomLine ? VISIBLE : GONE);
        // 下线条颜色
        vw_line.setBackgroundColor(bottomlineColor);


        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

        // 回收属性集
        styles.recycle();
    }



    /**
     * Takes a drawable resource id and replaces all title compound drawables, leaving only this
     * icon on the left; the icon padding set from XML stays in effect.
     */
    public void setIcon(int icon) {
        Drawable digt = getResources().getDrawable(icon);
        digt.setBounds(0, 0, digt.getMinimumWidth(),
                digt.getMinimumHeight());
        tv_title.setCompoundDrawables(digt, null, null, null);
    }

    public void setLine(boolean isShow) {
        vw_line.setVisibility(isShow?VISIBLE:GONE);
    }

    public void setTitle(SpannableString string) {
        if (string!=null)
        tv_title.setText(string);
    }

    public void setTitle(String string) {
        if (string!=null)
        tv_title.setText(string);
    }


    /**
     * Returns plain text, so any spans set through the SpannableString overload are dropped by
     * toString.
     */
    public String  getTitle() {
        return tv_title.getText().toString();
    }

    public void visiableMsg(boolean isVisiable) {
        tv_msg.setVisibility(isVisiable ? VISIBLE : GONE);
    }

    public void setMsg(String string) {
        if (string!=null)
        tv_msg.setText(string);
    }

    public String getMsg() {
        return tv_msg.getText().toString();
    }

    /**
     * Puts the expand icon at the message's right edge, or no drawable when false; the call also
     * clears any drawables on the other three sides.
     */
    public void hasNext(boolean hasNext) {
        tv_msg.setCompoundDrawablesWithIntrinsicBounds(0,
                0, hasNext
                        ?R.mipmap.icon_class_detail_expand:
                        0, 0);
    }



    public void setMsgColor(int color) {

        tv_msg.setTextColor(color);
    }


}
