/*
 * Returns data chosen by the kind byte. Kind 0 returns ChartUtils.render for the chat id. Any
 * other kind loads that thread's messages from the shared database's tutor chat DAO.
 */
package unnamed;

import com.qualera.db.AppDB;
import com.qualera.db.TutorChatDao_Impl;

import java.util.List;
import java.util.function.Supplier;

public final class ChatHistorySupplier implements Supplier {
   public final byte kind;
   public final String chatId;

   public ChatHistorySupplier(String chatId, byte kind) {
      this.kind = kind;
      this.chatId = chatId;
   }

   @Override
   public final Object get() {
      byte kind = this.kind;
      String chatId = this.chatId;
      switch (kind) {
         case 0:
            return ChartUtils.render(chatId);
         default:
            List messages = ((TutorChatDao_Impl) AppDB.getDatabase().getTutorChatDao()).getThreadMessages(chatId);
            // With 620 messages the result is subList(120, 620), which is a view backed by the
            // DAO's list rather than a copy.
            int size = messages.size();
            // only the latest 500 messages are kept
            return size <= 500 ? messages : messages.subList(size - 500, size);
      }
   }
}
