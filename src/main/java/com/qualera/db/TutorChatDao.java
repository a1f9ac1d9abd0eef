/*
 * Marker interface for the tutor chat DAO; it declares no methods.
 */
package com.qualera.db;

public abstract interface TutorChatDao {
}
