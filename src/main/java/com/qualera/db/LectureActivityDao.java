package com.qualera.db;

/**
 * Data access object for the lecture activity table.
 */
public interface LectureActivityDao {
}
