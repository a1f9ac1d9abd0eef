/*
 * Supplies Room with the insert statement for BookmarkTable rows and binds one entity's nine
 * fields to its parameters; the owning DAO creates it once and keeps it in a field.
 */
package com.qualera.db;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

class BookmarkDao_Impl$1 extends EntityInsertAdapter {
  final BookmarkDao_Impl this$0;

  public BookmarkDao_Impl$1(final BookmarkDao_Impl BookmarkDao_Impl_this) {
    super();
    this.this$0 = BookmarkDao_Impl_this;
  }

  @Override
  public final String createQuery() {
    // OR IGNORE skips a row that breaks a table constraint instead of failing. nullif turns an id
    // of 0 into NULL, which lets SQLite assign an integer primary key itself.
    return "INSERT OR IGNORE INTO `bookmark_table` (`id`,`hash`,`content_name`,`exam_type`,`subject`,`season`,`question_id`,`question_no`,`entry_date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void bind(final SQLiteStatement statement, final Object o) {
    BookmarkTable entity = (BookmarkTable) o;
    // Parameter positions are 1-based and follow the column list in createQuery. Changing the
    // order in only one place writes values into the wrong columns.
    statement.bindLong(1, entity.id);
    if (entity.hash == null) {
      statement.bindNull(2);
    } else {
      statement.bindText(2, entity.hash);
    }
    if (entity.contentName == null) {
      statement.bindNull(3);
    } else {
      statement.bindText(3, entity.contentName);
    }
    if (entity.examType == null) {
      statement.bindNull(4);
    } else {
      statement.bindText(4, entity.examType);
    }
    if (entity.subject == null) {
      statement.bindNull(5);
    } else {
      statement.bindText(5, entity.subject);
    }
    if (entity.season == null) {
      statement.bindNull(6);
    } else {
      statement.bindText(6, entity.season);
    }
    if (entity.questionID == null) {
      statement.bindNull(7);
    } else {
      statement.bindText(7, entity.questionID);
    }
    if (entity.questionNo == null) {
      statement.bindNull(8);
    } else {
      statement.bindText(8, entity.questionNo);
    }
    statement.bindLong(9, entity.entryDate);
  }
}
