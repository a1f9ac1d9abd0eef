/*
 * Forwards an accepted value to the onResult overload chosen by kind: 0 casts to ResultTable, 2 to
 * ScoreTable, and 1 or any other kind to List. A value of the wrong type for its kind throws
 * ClassCastException at the cast.
 */
package unnamed;

import com.qualera.db.ResultTable;
import com.qualera.db.ScoreTable;

import java.util.List;
import java.util.function.Consumer;

public final class TypedResultConsumer implements Consumer {

   public final byte kind;
   public final ResultCallback2 callback;

   public TypedResultConsumer(ResultCallback2 callback, byte kind) {
      this.kind = kind;
      this.callback = callback;
   }

   @Override
   public final void accept(Object value) {
      byte kind = this.kind;
      ResultCallback2 callback = this.callback;
      switch(kind) {
      case 0:
         callback.onResult((ResultTable)value);
         break;
      case 1:
         callback.onResult((List)value);
         break;
      case 2:
         callback.onResult((ScoreTable)value);
         break;
      default:
         callback.onResult((List)value);
      }

   }
}
