/*
 * Shows one chat conversation's messages in a RecyclerView that is built in code and placed above
 * the input panel in the root view. Messages come in through onIncomingMessage, which keeps only
 * those of the container's session, and through onMsgSend; both pass through add, which drops any
 * uuid already shown and appends the rest in arrival order. MsgAdapter reads the shared items
 * list, and uuids must always hold exactly the uuids in items. onDestroy empties both together.
 */
package com.evvatec.studyabroad.student.mvp.chat.module;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.chat.Container;
import com.evvatec.studyabroad.student.mvp.chat.base.util.ScreenUtil;
import com.evvatec.studyabroad.student.mvp.chat.emoji.MoonUtil;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * 聊天消息列表，放在rootView里输入栏的上方：只收本会话的消息，同一条（uuid相同）只显示一次，按到达顺序排。
 */
public class MessageListPanelEx {

    private final Container container;
    private final boolean showSender;
    private final boolean showTime;
    private final RecyclerView messageListView;
    private final List<IMMessage> items = new ArrayList<>();
    /**
     * Holds the uuid of each message in items, so add can reject a repeat without scanning the
     * list.
     */
    private final Set<String> uuids = new HashSet<>();
    private final MsgAdapter adapter = new MsgAdapter();

    /**
     * @param showSender 每条前显示发送者
     * @param showTime   每条前显示时间（时:分）
     */
    public MessageListPanelEx(Container container, View rootView, boolean showSender, boolean showTime) {
        this.container = container;
        this.showSender = showSender;
        this.showTime = showTime;
        Context context = rootView.getContext();
        messageListView = new RecyclerView(context);
        messageListView.setId(R.id.chat_message_list);
        messageListView.setLayoutManager(new LinearLayoutManager(context));
        messageListView.setAdapter(adapter);
        // 点消息列表时收起输入面板
        messageListView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                this.container.proxy.shouldCollapseInputPanel();
            }
            // Returning false leaves the touch to the RecyclerView, so the list still scrolls
            // after the panel collapses.
            return false;
        });

        ViewGroup root = (ViewGroup) rootView;
        // A list left on this root by an earlier panel is removed first, so building the panel
        // twice never stacks two lists.
        View old = root.findViewById(R.id.chat_message_list);
        if (old != null) {
            root.removeView(old);
        }
        // The ABOVE rule only takes effect when the root is a RelativeLayout holding
        // chat_input_panel.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.ABOVE, R.id.chat_input_panel);
        root.addView(messageListView, lp);
    }

    /**
     * 收到消息：只留本会话的
     */
    public void onIncomingMessage(List<IMMessage> messages) {
        boolean added = false;
        for (IMMessage message : messages) {
            if (isMyMessage(message)) {
                // The |= keeps added true once any message is new. For example, in a batch of
                // three where two are already shown, the list still scrolls once for the third.
                added |= add(message);
            }
        }
        if (added) {
            scrollToBottom();
        }
    }

    /**
     * 自己发出的消息
     */
    public void onMsgSend(IMMessage message) {
        if (add(message)) {
            scrollToBottom();
        }
    }

    public void scrollToBottom() {
        // With no items the position would be -1, so the scroll is skipped.
        if (!items.isEmpty()) {
            messageListView.scrollToPosition(items.size() - 1);
        }
    }

    public void onDestroy() {
        items.clear();
        uuids.clear();
        // Every row is gone at once, so a full refresh is used instead of per-item removals.
        adapter.notifyDataSetChanged();
    }

    private boolean isMyMessage(IMMessage message) {
        // Both the session type and the session id must match; a message with a null session id is
        // never taken.
        return message.getSessionType() == container.sessionType
                && message.getSessionId() != null && message.getSessionId().equals(container.account);
    }

    private boolean add(IMMessage message) {
        // Set.add returns false for a uuid already present. This is how a message that arrives
        // through both onMsgSend and onIncomingMessage is shown once.
        if (!uuids.add(message.getUuid())) {
            return false;
        }
        items.add(message);
        adapter.notifyItemInserted(items.size() - 1);
        return true;
    }

    private String header(IMMessage message) {
        StringBuilder sb = new StringBuilder();
        // A time of 0 or less gets no time prefix. With both flags on, the header reads like
        // "14:05 alice：".
        if (showTime && message.getTime() > 0) {
            sb.append(new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(message.getTime()))).append(' ');
        }
        if (showSender && message.getFromAccount() != null) {
            sb.append(message.getFromAccount()).append('：');
        }
        return sb.toString();
    }

    private class MsgAdapter extends RecyclerView.Adapter<MsgHolder> {

        @NonNull
        @Override
        public MsgHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MsgHolder(parent.getContext());
        }

        @Override
        public void onBindViewHolder(@NonNull MsgHolder holder, int position) {
            IMMessage message = items.get(position);
            holder.header.setText(header(message));
            // An empty header is hidden so that a row without time or sender has no blank line.
            holder.header.setVisibility(holder.header.length() > 0 ? View.VISIBLE : View.GONE);
            // Holders are recycled, so each branch sets the visibility of both views. A message
            // with a file is shown as an image only.
            if (message.getFile() != null) {
                holder.content.setVisibility(View.GONE);
                holder.image.setVisibility(View.VISIBLE);
                Glide.with(holder.image).load(message.getFile()).into(holder.image);
            } else {
                holder.image.setVisibility(View.GONE);
                holder.content.setVisibility(View.VISIBLE);
                MoonUtil.identifyFaceExpression(holder.content.getContext(), holder.content, message.getContent(), ImageSpan.ALIGN_BOTTOM);
            }
            // The listener is set again on every bind so that a recycled row copies its current
            // message. Returning false leaves the long press unconsumed when long clicks are
            // disabled or the message is an image.
            holder.itemView.setOnLongClickListener(v -> {
                if (!container.proxy.isLongClickEnabled() || message.getFile() != null) {
                    return false;
                }
                ClipboardManager cm = (ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText("message", message.getContent()));
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    private static class MsgHolder extends RecyclerView.ViewHolder {
        final TextView header;
        final TextView content;
        final ImageView image;

        MsgHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout row = (LinearLayout) itemView;
            row.setOrientation(LinearLayout.VERTICAL);
            int pad = ScreenUtil.dip2px(6);
            // At a density of 2, pad is 12px, giving 24px left and right and 12px top and bottom.
            row.setPadding(pad * 2, pad, pad * 2, pad);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            header = new TextView(context);
            header.setTextSize(12);
            header.setTextColor(Color.parseColor("#999999"));
            row.addView(header);
            content = new TextView(context);
            content.setTextSize(14);
            content.setTextColor(Color.parseColor("#333333"));
            row.addView(content);
            image = new ImageView(context);
            image.setAdjustViewBounds(true);
            image.setMaxHeight(ScreenUtil.dip2px(160));
            // The image is 120dp wide and at most 160dp tall. adjustViewBounds keeps its aspect
            // ratio within those limits.
            row.addView(image, new LinearLayout.LayoutParams(ScreenUtil.dip2px(120), ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
