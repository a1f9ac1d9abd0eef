/*
 * Implements the challenge result DAO. Lookups by round, bulk inserts and clearing all run as
 * blocking tasks on the shared RoomDatabase, and the insert adapter built in the constructor does
 * the row binding.
 */
package com.qualera.db;

import java.util.ArrayList;
import java.util.List;

import androidx.sqlite.SQLiteConnection;
import androidx.room.RoomDatabase;
import unnamed.DbQueryRunner;
import unnamed.FileUtils;
import androidx.room.EntityInsertAdapter;
import unnamed.EntityDaoTask;
import unnamed.ChallengeResultQuery;

public final class ChallengeResultDao_Impl implements ChallengeResultDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter __insertAdapterOfChallengeResultTable;

  public ChallengeResultDao_Impl(final AppDB_Impl __db) {
    this.__db = __db;
    this.__insertAdapterOfChallengeResultTable = new ChallengeResultDao_Impl$1(this);
  }

  public final List getResultsByRound(final int round) {
    // Passes the flag pair true, false to performBlocking, where the insert and delete paths below
    // pass false, true.
    return (List) FileUtils.performBlocking(__db, true, false, new ChallengeResultQuery(round));
  }

  public final List insertAndReturnIds(final ArrayList<ChallengeResultTable> data) {
    return (List) FileUtils.performBlocking(this.__db, false, true, new EntityDaoTask(this, data, (byte)1));
  }

  public final void deleteAll() {
    FileUtils.performBlocking(__db, false, true, new DbQueryRunner((byte)2));
  }

  public final List insertWithStatement(SQLiteConnection connection,
      ArrayList<ChallengeResultTable> arrayList) {
    // Expects a connection the caller already holds and returns the row ids the adapter produces
    // for the list.
    return this.__insertAdapterOfChallengeResultTable.insertAndReturnIdsList(connection, arrayList);
  }
}
