/*
 * Interface with no members; NotifyDao_Impl implements it.
 */
package com.qualera.db;

public interface NotifyDao {
}
