/*
 * Carries the Map<String, Object> type for Gson's generic deserialization.
 */
package com.qualera.ai;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class MessageMapTypeToken extends TypeToken<Map<String, Object>> {
}
