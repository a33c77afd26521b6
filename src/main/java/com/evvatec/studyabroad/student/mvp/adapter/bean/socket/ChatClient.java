/*
 * Keeps one process-wide WebSocket client for chat. It logs each connection event (open, text
 * message, close, error) and then forwards it to a single WebsocketStatus listener.
 */
package com.evvatec.studyabroad.student.mvp.adapter.bean.socket;

import android.util.Log;

import com.evvatec.studyabroad.student.mvp.model.api.Api;

import java.net.URI;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

/**
 * Description:聊天socket客户端
 */
public class ChatClient extends WebSocketClient {
  private static final String TAG = "ChatClientWhy";
  /**
   * Volatile so that the double-checked locking in getInstance gives other threads a fully built
   * client.
   */
  private static volatile ChatClient client;
  public WebsocketStatus websocketStatus;

  private ChatClient() {
    // The endpoint is the api.socket system property if it is set, else Api.APP_SOCKET_DOMAIN; a
    // malformed value makes URI.create throw IllegalArgumentException.
    super(URI.create(System.getProperty("api.socket", Api.APP_SOCKET_DOMAIN)));
  }


  public static ChatClient getInstance() {
    if (client == null){
      synchronized (ChatClient.class){
        if (client == null)
          client = new ChatClient();
      }
    }

    return client;

  }

  /**
   * Set this before connecting, because every callback calls the listener with no null check; a
   * new call replaces the previous listener.
   */
  public void setOnWebsocketStatusOnliners(WebsocketStatus websocketStatus) {
    this.websocketStatus = websocketStatus;

  }


  @Override
  public void onOpen(ServerHandshake handshakedata) {

    Log.e(TAG, "onOpen: " + handshakedata.getHttpStatusMessage());
    websocketStatus.onOpen(handshakedata);
  }

  @Override
  public void onMessage(String message) {
    Log.e(TAG, "onMessage: " + message);
    websocketStatus.onMessage(message);
  }

  @Override
  public void onClose(int code, String reason, boolean remote) {
    Log.e(TAG, "onClose: ");
    websocketStatus.onClose(code, reason, remote);

  }

  @Override
  public void onError(Exception ex) {
    Log.e(TAG, "onError: ");
    websocketStatus.onError(ex);


  }


}
