/*
 * Marker interface for the usage DAO; it declares no methods.
 */
package com.qualera.db;

public abstract interface UsageDao {
}
