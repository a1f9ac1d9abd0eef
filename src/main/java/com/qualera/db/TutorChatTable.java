/*
 * Plain record for one chat message row; `role` holds one of the three role strings declared here.
 */
package com.qualera.db;

public class TutorChatTable {
    public static final String USER_ROLE = "user";
    public static final String TOOL_ROLE = "tool";
    public static final String ASSISTANT_ROLE = "assistant";
    static final int MAX_THREAD =500;
    public long id;

    public String threadCode;

    public String materialCode;
    public String data = "";
    public String role="";

    public long entryDate = 0;
}
