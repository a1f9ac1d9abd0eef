/*
 * Declares an empty DAO interface with no queries.
 */
package com.qualera.db;

public interface VADao {}
