/*
 * Marker interface for the score DAO; it declares no methods.
 */
package com.qualera.db;

public abstract interface ScoreDao {

}
