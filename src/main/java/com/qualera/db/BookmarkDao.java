package com.qualera.db;

/**
 * Data access object for the bookmark table.
 */
public interface BookmarkDao {
}
