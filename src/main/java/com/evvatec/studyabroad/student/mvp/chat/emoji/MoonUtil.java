package com.evvatec.studyabroad.student.mvp.chat.emoji;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情：消息里表情写作 [标签]，显示时把认识的标签换成表情图
 */
public class MoonUtil {

    /** 标签 -> 表情字符 */
    public static final String[][] EMOTICONS = {
            {"[微笑]", "\uD83D\uDE0A"}, {"[大笑]", "\uD83D\uDE04"}, {"[流泪]", "\uD83D\uDE22"},
            {"[生气]", "\uD83D\uDE20"}, {"[惊讶]", "\uD83D\uDE2E"}, {"[疑问]", "\u2753"},
            {"[赞]", "\uD83D\uDC4D"}, {"[鼓掌]", "\uD83D\uDC4F"}, {"[OK]", "\uD83D\uDC4C"},
            {"[爱心]", "\u2764"}, {"[握手]", "\uD83E\uDD1D"}, {"[再见]", "\uD83D\uDC4B"},
            {"[加油]", "\uD83D\uDCAA"}, {"[花]", "\uD83C\uDF39"}
    };

    private static final Pattern TAG = Pattern.compile("\\[[^\\[\\]]+\\]");

    /**
     * 把value里的表情标签换成表情图后显示在textView（TextView或EditText）上
     *
     * @param align 表情图的对齐方式（ImageSpan.ALIGN_BOTTOM / ALIGN_BASELINE）
     */
    public static void identifyFaceExpression(Context context, View textView, String value, int align) {
        if (!(textView instanceof TextView)) {
            return;
        }
        TextView tv = (TextView) textView;
        tv.setText(makeSpannable(value, tv.getTextSize(), align));
    }

    static Spannable makeSpannable(String value, float textSize, int align) {
        SpannableString spannable = new SpannableString(value == null ? "" : value);
        Matcher m = TAG.matcher(spannable);
        while (m.find()) {
            String emoji = emojiOf(m.group());
            if (emoji != null) {
                spannable.setSpan(new ImageSpan(new EmojiDrawable(emoji, textSize * 1.2f), align),
                        m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    private static String emojiOf(String tag) {
        for (String[] e : EMOTICONS) {
            if (e[0].equals(tag)) {
                return e[1];
            }
        }
        return null;
    }

    /**
     * 把一个表情字符画成图
     */
    private static class EmojiDrawable extends Drawable {
        private final String emoji;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        EmojiDrawable(String emoji, float size) {
            this.emoji = emoji;
            paint.setTextSize(size * 0.85f);
            paint.setTextAlign(Paint.Align.CENTER);
            setBounds(0, 0, (int) size, (int) size);
        }

        @Override
        public void draw(Canvas canvas) {
            Paint.FontMetrics fm = paint.getFontMetrics();
            float baseline = getBounds().exactCenterY() - (fm.ascent + fm.descent) / 2;
            canvas.drawText(emoji, getBounds().exactCenterX(), baseline, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
