package com.qualera.db;

import unnamed.UpdateHelper;

class BookmarkDao_Impl$2 extends UpdateHelper {
  /**
   * Reference to the enclosing DAO.
   */
  final BookmarkDao_Impl this$0;

  public BookmarkDao_Impl$2(final BookmarkDao_Impl BookmarkDao_Impl_this) {
    super();
    this.this$0 = BookmarkDao_Impl_this;
  }

}
