/*
 * Turns stored tutor chat rows into chat messages and shows them through the tutor window. Each
 * row's data JSON becomes a map and then a ChatMessage, keeping row order, and the list goes with
 * the listener and session id to a TutorWindowRunnable.
 */
package com.qualera.ai;

import android.os.Handler;

import com.google.gson.Gson;
import com.qualera.db.TutorChatTable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AppContext;
import unnamed.BaseActivity2;
import unnamed.ChatMessage;
import unnamed.ResultCallback2;
import unnamed.TutorWindowRunnable;

public final class ChatHistoryCallback implements ResultCallback2 {
    public final BaseActivity2 context;
    public final AppContext listener;
    public final String sessionId;

    public ChatHistoryCallback(BaseActivity2 context, AppContext listener, String sessionId) {
        this.context = context;
        this.listener = listener;
        this.sessionId = sessionId;
    }

    @Override
    public final void onResult(Object messages) {
        List<TutorChatTable> list = (List<TutorChatTable>)messages;
        List<ChatMessage> messagesList = new ArrayList<ChatMessage>();
        Gson gson = new Gson();
        for (TutorChatTable tutorChatTable : list) {
            Map<String, Object> map = gson.fromJson(tutorChatTable.data, new MessageMapTypeToken().getType());
            messagesList.add(new ChatMessage(map));
        }
        // Binding the Handler to the activity's main looper runs the window update on the UI
        // thread, 500 ms later, whatever thread delivered the rows.
        Handler handler = new Handler(context.getMainLooper());
        handler.postDelayed(new TutorWindowRunnable(listener, messagesList, sessionId), 500L);
    }
}
