/*
 * Captures the Map<String, Object> type so Gson can parse data despite erasure.
 */
package com.qualera.db;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class ResultTable$1 extends TypeToken<Map<String, Object>> {
   final ResultTable table;

   public ResultTable$1(ResultTable table) {
      this.table = table;
   }
}
