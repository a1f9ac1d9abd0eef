package com.qualera.db;

import java.util.List;

/**
 * DAO type for result_table; the queries are implemented in ResultDao_Impl.
 */
public interface ResultDao {
    List getAll();

    List getAllWithDetails();
}
