/*
 * Message type holding a count, two flags and two repeated message lists: items of PurchaseItem
 * and entries of PurchaseEntry. Both lists start as the shared ArrayMessageList.EMPTY and are
 * swapped for a mutable copy on the first set. dynamicMethod answers framework requests by number,
 * and the static block registers DEFAULT_INSTANCE for the class.
 */
package unnamed;

import java.util.List;

public final class PurchaseRecord2 extends GeneratedMessageBase {
   /**
    * Presence bits; hasFlag reads bit 1 only.
    */
   private int bitField0;
   private MessageList items;
   private boolean firstFlag;
   private boolean secondFlag;
   private int count;
   private MessageList entries;
   private static final PurchaseRecord2 DEFAULT_INSTANCE = new PurchaseRecord2();
   private static volatile MessageParser PARSER;

   public PurchaseRecord2() {
      this.items = ArrayMessageList.EMPTY;
      this.entries = ArrayMessageList.EMPTY;
   }

   public final boolean hasFlag() {
      return (this.bitField0 & 1) != 0;
   }

   public final int getCount() {
      return this.count;
   }

   public final List getItemsList() {
      return this.items;
   }

   public final int getItemsCount() {
      return this.items.size();
   }

   public final PurchaseItem getItem(int index) {
      return (PurchaseItem) this.items.get(index);
   }

   public final MessageList getEntriesList() {
      return this.entries;
   }

   public final int getEntriesCount() {
      return this.entries.size();
   }

   public final PurchaseEntry getEntry(int index) {
      return (PurchaseEntry) this.entries.get(index);
   }

   public final void setItem(int index, PurchaseItem item) {
      MessageList list = this.items;
      // A list that is not modifiable, such as EMPTY, is copied first and the copy is stored, so
      // later sets write into it directly.
      if (!((BaseMessageList) list).modifiable) {
         list = ListUtils.mutableCopyOf(list);
         this.items = list;
      }
      list.set(index, item);
   }

   public final void setEntry(int index, PurchaseEntry entry) {
      MessageList list = this.entries;
      if (!((BaseMessageList) list).modifiable) {
         list = ListUtils.mutableCopyOf(list);
         this.entries = list;
      }
      list.set(index, entry);
   }

   @Override
   public final Object dynamicMethod(int method) {
      // The request number is shifted down by one: 1 returns byte 1, 3 the field info, 4 a new
      // instance, 5 a builder, 6 the default instance and 7 the parser; 2 and any other number
      // reach default, where throw null raises NullPointerException.
      switch (method - 1) {
         case 0:
            return (byte) 1;
         case 2:
            Object[] objects = new Object[]{"", "", "", PurchaseItem.class, "", PurchaseEntry.class, "", ""};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
         case 3:
            return new PurchaseRecord2();
         case 4:
            return new PurchaseRecordBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         case 6:
            // Double-checked creation: the volatile PARSER is read without a lock, then checked
            // again under the class lock so only one ParserWrapper is stored.
            MessageParser parser = PurchaseRecord2.PARSER;
            if (parser == null) {
               synchronized (PurchaseRecord2.class) {
                  parser = PurchaseRecord2.PARSER;
                  if (parser == null) {
                     parser = new ParserWrapper(DEFAULT_INSTANCE);
                     PurchaseRecord2.PARSER = parser;
                  }
               }
            }
            return parser;
         default:
            throw null;
      }
   }

   static {
      GeneratedMessageBase.registerDefaultInstance(PurchaseRecord2.class, DEFAULT_INSTANCE);
   }
}
