package com.evvatec.studyabroad.student.mvp.chat.input;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.chat.Container;
import com.evvatec.studyabroad.student.mvp.chat.actions.BaseAction;
import com.evvatec.studyabroad.student.mvp.chat.base.util.ScreenUtil;
import com.evvatec.studyabroad.student.mvp.chat.emoji.MoonUtil;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/**
 * 聊天输入栏，放在rootView底部：表情面板、“更多”功能面板和发送；文字输入用页面（activity）的editTextMessage。
 * 文字消息发给容器里的会话，由页面（ModuleProxy）发送。
 */
public class InputPanel {

    private final Activity activity;
    private final List<BaseAction> actions;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private Container container;
    private InputConfig inputConfig;

    private final EditText messageEditText;
    private final TextView emojiButton;
    private final TextView moreButton;
    private final TextView sendButton;
    private final GridLayout emoticonPickerView;
    private final LinearLayout actionPanelLayout;

    public InputPanel(Container container, View view, List<BaseAction> actions, InputConfig inputConfig, Activity activity) {
        this.container = container;
        this.actions = actions;
        this.inputConfig = inputConfig;
        this.activity = activity;
        Context context = view.getContext();
        int pad = ScreenUtil.dip2px(6);

        LinearLayout panel = new LinearLayout(context);
        panel.setId(R.id.chat_input_panel);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.parseColor("#F5F5F5"));

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(pad, pad, pad, pad);
        emojiButton = button(context, "\u263A");
        bar.addView(emojiButton);
        // 页面自己也往editTextMessage里写表情、发送成功后清空它
        messageEditText = activity.findViewById(R.id.editTextMessage);
        messageEditText.setImeOptions(EditorInfo.IME_ACTION_SEND);
        moreButton = button(context, "+");
        bar.addView(moreButton);
        sendButton = button(context, "发送");
        sendButton.setTextColor(Color.parseColor("#36C493"));
        bar.addView(sendButton);
        panel.addView(bar);

        emoticonPickerView = new GridLayout(context);
        emoticonPickerView.setColumnCount(7);
        emoticonPickerView.setVisibility(View.GONE);
        for (final String[] emoticon : MoonUtil.EMOTICONS) {
            TextView item = button(context, emoticon[1]);
            item.setTextSize(22);
            item.setOnClickListener(v -> insertEmoticon(emoticon[0]));
            emoticonPickerView.addView(item);
        }
        panel.addView(emoticonPickerView);

        actionPanelLayout = new LinearLayout(context);
        actionPanelLayout.setPadding(pad * 2, pad * 2, pad * 2, pad * 2);
        actionPanelLayout.setVisibility(View.GONE);
        for (final BaseAction action : actions) {
            LinearLayout item = new LinearLayout(context);
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            item.setPadding(pad * 2, 0, pad * 2, 0);
            ImageView icon = new ImageView(context);
            icon.setImageResource(action.getIconResId());
            item.addView(icon, new LinearLayout.LayoutParams(ScreenUtil.dip2px(48), ScreenUtil.dip2px(48)));
            TextView title = new TextView(context);
            title.setText(action.getTitleId());
            title.setTextSize(12);
            item.addView(title);
            item.setOnClickListener(v -> action.onClick());
            actionPanelLayout.addView(item);
        }
        panel.addView(actionPanelLayout);

        ViewGroup root = (ViewGroup) view;
        View old = root.findViewById(R.id.chat_input_panel);
        if (old != null) {
            root.removeView(old);
        }
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        root.addView(panel, lp);

        emojiButton.setOnClickListener(v -> toggleEmojiLayout());
        moreButton.setOnClickListener(v -> toggleActionPanelLayout());
        sendButton.setOnClickListener(v -> onTextMessageSendButtonPressed(messageEditText.getText().toString()));
        messageEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                onTextMessageSendButtonPressed(messageEditText.getText().toString());
                return true;
            }
            return false;
        });
        messageEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                hidePanels();
                this.container.proxy.onInputPanelExpand();
            }
        });
        reload(container, inputConfig);
    }

    private static TextView button(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(18);
        button.setGravity(Gravity.CENTER);
        int pad = ScreenUtil.dip2px(8);
        button.setPadding(pad, pad, pad, pad);
        return button;
    }

    /**
     * 换会话或按钮配置
     */
    public void reload(Container container, InputConfig inputConfig) {
        this.container = container;
        this.inputConfig = inputConfig;
        for (BaseAction action : actions) {
            action.setContainer(container);
        }
        emojiButton.setVisibility(inputConfig.isEmojiButtonShow ? View.VISIBLE : View.GONE);
        moreButton.setVisibility(inputConfig.isMoreFunctionShow && !actions.isEmpty() ? View.VISIBLE : View.GONE);
        sendButton.setVisibility(inputConfig.isSendButtonShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 发送文字；发出去了才清空输入框
     */
    public void onTextMessageSendButtonPressed(String text) {
        if (text == null || text.trim().isEmpty()) {
            return;
        }
        IMMessage message = MessageBuilder.createTextMessage(container.account, container.sessionType, text);
        if (container.proxy.sendMessage(message)) {
            messageEditText.setText("");
        }
    }

    /** 打开或收起表情面板 */
    public void toggleEmojiLayout() {
        toggle(emoticonPickerView, actionPanelLayout);
    }

    /** 打开或收起“更多”面板 */
    public void toggleActionPanelLayout() {
        toggle(actionPanelLayout, emoticonPickerView);
    }

    private void toggle(View show, View other) {
        if (show.getVisibility() == View.VISIBLE) {
            show.setVisibility(View.GONE);
            return;
        }
        hideInputMethod();
        other.setVisibility(View.GONE);
        show.setVisibility(View.VISIBLE);
        container.proxy.onInputPanelExpand();
    }

    /**
     * 收起键盘和面板
     *
     * @param immediately false时等键盘先收起再收面板，避免界面跳动
     */
    public void collapse(boolean immediately) {
        hideInputMethod();
        if (immediately) {
            hidePanels();
        } else {
            uiHandler.postDelayed(this::hidePanels, 200);
        }
    }

    private void hidePanels() {
        emoticonPickerView.setVisibility(View.GONE);
        actionPanelLayout.setVisibility(View.GONE);
    }

    private void hideInputMethod() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(messageEditText.getWindowToken(), 0);
        }
        messageEditText.clearFocus();
    }

    private void insertEmoticon(String tag) {
        Editable editable = messageEditText.getText();
        int start = Math.max(0, messageEditText.getSelectionStart());
        String text = new StringBuilder(editable.toString()).insert(start, tag).toString();
        MoonUtil.identifyFaceExpression(activity, messageEditText, text, ImageSpan.ALIGN_BOTTOM);
        messageEditText.setSelection(start + tag.length());
    }
}
