/*
 * Interface with no members; LectureTestDao_Impl implements it.
 */
package com.qualera.db;

public interface LectureTestDao {
}
