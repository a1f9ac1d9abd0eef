package com.qualera.db;

/**
 * Data access object for the challenge result table.
 */
public interface ChallengeResultDao {
}
