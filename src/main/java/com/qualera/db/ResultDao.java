package com.qualera.db;

/**
 * Marker DAO type; the queries are implemented in ResultDao_Impl.
 */
public interface ResultDao {
}
