package com.evvatec.studyabroad.student.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Random;

/**
 * Small helpers of the screens: sizes, the soft keyboard, HTML for web views, texts of answers
 * and timers, and the address lists kept in assets.
 */
public class Utils {
    private static final Random RANDOM = new Random();

    /** dp to pixels on this screen, rounded. */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /** The screen's width in pixels. */
    public static int getScreenWith(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    /** Whether the activity is gone or going, so that no dialog may be shown on it. */
    public static boolean activityIsFinished(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isFinishing() || activity.isDestroyed();
        }
        return context == null;
    }

    /** Hides the soft keyboard from the activity's focused view. */
    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** A file of the app's assets as text; "" when it cannot be read. */
    public static String loadAddressInfoFromAssets(Context context, String fileName) {
        StringBuilder builder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    /** The letter of an answer option: 0 gives "A", 1 "B", and so on. */
    public static String getLetter(int position) {
        return String.valueOf((char) ('A' + position));
    }

    //图片宽度自适应屏幕
    public static String getNewContent(String htmltext) {
        Document doc = Jsoup.parse(htmltext == null ? "" : htmltext);
        for (Element element : doc.getElementsByTag("img")) {
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }

    /** Wraps an HTML fragment in a page that fits the screen's width, images included. */
    public static String getHtmlData(String bodyHTML) {
        String head = "<head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> "
                + "<style>img{max-width: 100%; width:auto; height:auto;}</style>"
                + "</head>";
        return "<html>" + head + "<body>" + (bodyHTML == null ? "" : bodyHTML) + "</body></html>";
    }

    /** Narrows the images of the page shown to the web view's width. */
    public static void imgReset(WebView webView) {
        webView.loadUrl("javascript:(function(){"
                + "var objs = document.getElementsByTagName('img'); "
                + "for(var i=0;i<objs.length;i++){"
                + "var img = objs[i]; img.style.maxWidth = '100%'; img.style.height = 'auto';"
                + "}})()");
    }

    /** A count of seconds as a timer's "HH:mm:ss". */
    public static String FormatMiss(int time) {
        int hours = time / 3600;
        int minutes = time % 3600 / 60;
        int seconds = time % 60;
        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    /** A count of minutes as "X小时Y分", or "Y分" under an hour. */
    public static String get_string_hour(int minutes) {
        int hours = minutes / 60;
        int rest = minutes % 60;
        return hours > 0 ? hours + "小时" + rest + "分" : rest + "分";
    }

    /** A random colour "#RRGGBB", dark enough to read on white. */
    public static String getRandColor() {
        return String.format("#%02X%02X%02X", RANDOM.nextInt(200), RANDOM.nextInt(200), RANDOM.nextInt(200));
    }
}
