/*
 * Marker interface for the user DAO; it declares no methods.
 */
package com.qualera.db;

public abstract interface UserDao {

}
