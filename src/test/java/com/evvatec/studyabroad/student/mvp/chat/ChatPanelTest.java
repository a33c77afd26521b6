/*
 * Checks the class chat end to end with the test itself standing in as the ModuleProxy: text sent
 * from InputPanel is captured by the test's sendMessage, and the captured message is then fed back
 * into MessageListPanelEx. Both panels share one Container built for session "team1" of type Team.
 * They also share one RelativeLayout, which holds the message box and is where the list's
 * RecyclerView is later looked up. The test checks what the panel builds from the typed text and
 * how many rows the list keeps from a batch.
 */
package com.evvatec.studyabroad.student.mvp.chat;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.chat.input.InputConfig;
import com.evvatec.studyabroad.student.mvp.chat.input.InputPanel;
import com.evvatec.studyabroad.student.mvp.chat.module.MessageListPanelEx;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The class chat: text typed in the panel goes to the class's team; the list shows that team's messages once each. */
@RunWith(RobolectricTestRunner.class)
public class ChatPanelTest implements ModuleProxy {

    /**
     * Receives each message the input panel hands to sendMessage; the assertions read only from
     * this list.
     */
    private final List<IMMessage> sent = new ArrayList<>();

    @Test
    public void sendsTextToTheSessionAndListsEachOfItsMessagesOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout chat = new RelativeLayout(activity);
        activity.setContentView(chat);
        // the page's own box, which the panel types in
        EditText box = new EditText(activity);
        box.setId(R.id.editTextMessage);
        chat.addView(box);
        // The Container passes this test as the proxy, so sending from InputPanel lands in
        // sendMessage below.
        Container container = new Container(activity, "team1", SessionTypeEnum.Team, this);
        MessageListPanelEx list = new MessageListPanelEx(container, chat, true, true);
        InputPanel input = new InputPanel(container, chat, Collections.emptyList(), new InputConfig(false, false, true), activity);

        // A whitespace-only text goes first; the size of one checked next shows it never reached
        // sendMessage.
        input.onTextMessageSendButtonPressed("   ");
        input.onTextMessageSendButtonPressed("老师好[微笑]");
        assertEquals(1, sent.size());
        assertEquals("team1", sent.get(0).getSessionId());
        assertEquals(SessionTypeEnum.Team, sent.get(0).getSessionType());
        assertEquals("老师好[微笑]", sent.get(0).getContent());

        // The sent message is reported as sent and then arrives again in the incoming batch, with
        // one message for another team and one new team1 message. The expected count of 2 means
        // the repeat and the other team's message are both left out.
        list.onMsgSend(sent.get(0));
        list.onIncomingMessage(Arrays.asList(sent.get(0),
                MessageBuilder.createTextMessage("team2", SessionTypeEnum.Team, "别的班"),
                MessageBuilder.createTextMessage("team1", SessionTypeEnum.Team, "同学好")));
        RecyclerView messages = chat.findViewById(R.id.chat_message_list);
        assertEquals(2, messages.getAdapter().getItemCount());
    }

    /**
     * Returning true reports the send as accepted.
     */
    @Override
    public boolean sendMessage(IMMessage message) {
        sent.add(message);
        return true;
    }

    @Override
    public boolean isLongClickEnabled() {
        return false;
    }

    /**
     * The remaining proxy callbacks do nothing, since this test checks no collapsing or expanding
     * of the input panel.
     */
    @Override
    public void shouldCollapseInputPanel() {
    }

    @Override
    public void onInputPanelExpand() {
    }
}
