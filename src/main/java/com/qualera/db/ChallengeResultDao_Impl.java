package com.qualera.db;

import java.util.ArrayList;
import java.util.List;

import unnamed.Connection;
import unnamed.DatabaseBase;
import unnamed.DbQueryRunner;
import unnamed.FileUtils;
import unnamed.InsertHelper;
import unnamed.InsertRunner;
import unnamed.RoundQueryRunner;

public final class ChallengeResultDao_Impl implements ChallengeResultDao {
  private final DatabaseBase __db;

  private final InsertHelper __insertAdapterOfChallengeResultTable;

  public ChallengeResultDao_Impl(final AppDB_Impl __db) {
    this.__db = __db;
    this.__insertAdapterOfChallengeResultTable = new ChallengeResultDao_Impl$1(this);
  }

  public final List getResultsByRound(final int round) {
    // A read-only query, unlike the writes below.
    return (List) FileUtils.perform(__db, true, false, new RoundQueryRunner(round));
  }

  public final List insertAndReturnIds(final ArrayList<ChallengeResultTable> data) {
    // Returns the ids assigned to inserted rows.
    return (List) FileUtils.perform(this.__db, false, true, new InsertRunner(this, data, (byte)1));
  }

  public final void deleteAll() {
    FileUtils.perform(__db, false, true, new DbQueryRunner((byte)2));
  }

  public final List insertWithStatement(Connection connection,
      ArrayList<ChallengeResultTable> arrayList) {
    return this.__insertAdapterOfChallengeResultTable.insertAll(connection, arrayList);
  }
}
