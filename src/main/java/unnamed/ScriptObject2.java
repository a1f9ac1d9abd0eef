/*
 * Base for named script objects that keep their properties in a map. Lookups of missing keys yield
 * ScriptValue.UNDEFINED, and setProperty deletes the key for null, so it never stores null. Calls
 * named "toString" return the name, all other method calls go to ScriptObject.invokeMember, and
 * subclasses supply invoke. Such objects are always truthy, convert to NaN and are their own
 * primitive.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public abstract class ScriptObject2 implements ScriptValue, ScriptObject {

   public final HashMap properties = new HashMap();
   public final String name;


   public ScriptObject2(String name) {
      this.name = name;
   }

   @Override
   public final Boolean toBoolean() {
      return Boolean.TRUE;
   }

   @Override
   public final String getName() {
      return this.name;
   }

   @Override
   public final ScriptValue callMethod(String methodName, DataSeries context, ArrayList args) {
      ScriptValue result;
      if("toString".equals(methodName)) {
         result = new ScriptString(this.name);
      } else {
         result = ScriptObject.invokeMember(this, new ScriptString(methodName), context, args);
      }

      return result;
   }

   @Override
   public final ScriptValue getProperty(String key) {
      ScriptValue result;
      if(this.properties.containsKey(key)) {
         result = (ScriptValue)this.properties.get(key);
      } else {
         result = ScriptValue.UNDEFINED;
      }

      return result;
   }

   @Override
   public final boolean equals(Object other) {
      boolean same = true;
      if(this != other) {
         if(!(other instanceof ScriptObject2)) {
            same = false;
         } else {
            ScriptObject2 that = (ScriptObject2)other;
            if(this.name != null) {
               same = this.name.equals(that.name);
            } else {
               same = false;
            }
         }
      }

      return same;
   }

   @Override
   public final Iterator keyIterator() {
      // Keys come from the map's key set, in HashMap order with no guaranteed sequence.
      return new KeyIteratorWrapper(this.properties.keySet().iterator());
   }

   @Override
   public final void setProperty(String key, ScriptValue value) {
      if(value == null) {
         this.properties.remove(key);
      } else {
         this.properties.put(key, value);
      }
   }

   public abstract ScriptValue invoke(DataSeries context, List args);

   @Override
   public final int hashCode() {
      int hash;
      if(this.name != null) {
         hash = this.name.hashCode();
      } else {
         hash = 0;
      }

      return hash;
   }

   @Override
   public final Double toNumber() {
      return Double.NaN;
   }

   @Override
   public final boolean hasProperty(String key) {
      return this.properties.containsKey(key);
   }

   @Override
   public ScriptValue toPrimitive() {
      return this;
   }
}
