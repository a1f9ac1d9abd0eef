/*
 * Runs a script-defined function. It keeps the parameter names, its own copy of the statement list
 * and the scope it was created in. Each invoke runs the body in a fresh child of that closure
 * scope. Arguments are evaluated in the caller's scope before binding, so names inside them
 * resolve where the call was written.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class UserFunction extends ScriptObject2 {
   public final ArrayList paramNames = new ArrayList();
   public final ArrayList body;
   public final DataSeries closureScope;

   @Override
   public final ScriptValue invoke(DataSeries callerScope, List args) {
      int index = 0;
      DataSeries scope = this.closureScope.createChild();
      AppContextHelper helper = (AppContextHelper)scope.context;

      // Binds parameters by position: missing trailing arguments become UNDEFINED and extra
      // arguments are ignored. Example: with parameters (a, b) and one argument, a gets that value
      // and b gets UNDEFINED.
      while(index < this.paramNames.size()) {
         if (index < args.size()) {
            String name = (String)this.paramNames.get(index);
            ScriptValue arg = (ScriptValue)args.get(index);
            arg = ((AppContextHelper)callerScope.context).evaluate(callerScope, arg);
            scope.define(name, arg);
         } else {
            scope.define((String)this.paramNames.get(index), ScriptValue.UNDEFINED);
         }

         ++index;
      }

      for(Iterator iterator = this.body.iterator(); iterator.hasNext(); ) {
         ScriptValue statement = (ScriptValue)iterator.next();
         ScriptValue result = helper.evaluate(scope, statement);
         // A ScriptSignal result makes the same statement run a second time, and that second
         // result is the one checked for a return.
         if (result instanceof ScriptSignal) {
            result = helper.evaluate(scope, statement);
         }

         // The first ScriptReturn ends the call with its value. Getting through the whole body
         // yields UNDEFINED.
         if (result instanceof ScriptReturn) {
            return ((ScriptReturn)result).value;
         }
      }

      return ScriptValue.UNDEFINED;
   }

   @Override
   public final ScriptValue toPrimitive() {
      // The copy has its own parameter and body lists but shares the same closure scope.
      return new UserFunction(this);
   }

   public UserFunction(UserFunction other) {
      super(other.name);
      this.paramNames.ensureCapacity(other.paramNames.size());
      this.paramNames.addAll(other.paramNames);
      this.body = new ArrayList(other.body.size());
      this.body.addAll(other.body);
      this.closureScope = other.closureScope;
   }

   /**
    * Each parameter value becomes a name through asString. The body is copied, so later changes to
    * the caller's list don't affect this function.
    */
   public UserFunction(String name, ArrayList params, List body, DataSeries closureScope) {
      super(name);
      this.closureScope = closureScope;
      if (!params.isEmpty()) {
         Iterator iterator = params.iterator();

         while(iterator.hasNext()) {
            ScriptValue param = (ScriptValue)iterator.next();
            this.paramNames.add(param.asString());
         }
      }

      this.body = new ArrayList(body);
   }
}
