/*
 * Declares RoundDao, an interface with no methods.
 */
package com.qualera.db;

public interface RoundDao {
}
