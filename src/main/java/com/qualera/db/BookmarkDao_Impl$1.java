package com.qualera.db;

import unnamed.InsertHelper;

class BookmarkDao_Impl$1 extends InsertHelper {
  /**
   * Reference to the enclosing DAO.
   */
  final BookmarkDao_Impl this$0;

  public BookmarkDao_Impl$1(final BookmarkDao_Impl BookmarkDao_Impl_this) {
    super();
    this.this$0 = BookmarkDao_Impl_this;
  }

}
