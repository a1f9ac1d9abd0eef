/*
 * Bookmark row. computeHash hashes content name, exam type, subject, season and question id joined
 * without separators, so a null field enters as "null".
 */
package com.qualera.db;

import unnamed.AndroidUtils;

/**
 * A table to store bookmark data
 */
public class BookmarkTable {
    public String hash;
    public long id;
    public String examType;
    public String questionID;
    public String contentName;
    public String subject;
    public String season;
    public String questionNo;
    public long entryDate;

    public final String computeHash() {
        return AndroidUtils.sha1Hex(contentName + examType + subject + season + questionID);
    }
}
