/*
 * Interface that declares no methods.
 */
package com.qualera.db;

public interface LiveChatMessageDao {
}
