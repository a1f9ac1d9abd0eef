/*
 * Holds one question attempt as a plain row object that both the Room adapters and Gson use. Text
 * fields start as empty strings, so they bind as text rather than NULL unless something sets them
 * to null. Id and Code carry no SerializedName, so Gson uses the field names Id and Code for them.
 */
package com.qualera.db;

import com.google.gson.annotations.SerializedName;

public class QuestionAttemptTable {
   public int Id;
   public String Code = "";
   @SerializedName("content_name")
   public String ContentName = "";
   @SerializedName("exam_type")
   public String ExamType = "";
   @SerializedName("subject")
   public String Subject = "";
   @SerializedName("season")
   public String Season = "";
   @SerializedName("question_number")
   public String QuestionNumber = "";
   @SerializedName("topic")
   public String Topic = "";
   @SerializedName("difficulty_level")
   public int DifficultyLevel = 0;
   @SerializedName("first_answer")
   public String FirstAnswer = "";
   @SerializedName("attempt_count")
   public int AttemptCount = 0;
   @SerializedName("pass_first_attempt")
   public int PassFirstAttempt = 0;
   @SerializedName("pass_count")
   public int PassCount = 0;
   @SerializedName("first_time")
   public int FirstTime = 0;
   @SerializedName("total_time")
   public int TotalTime = 0;
   @SerializedName("entry_date")
   public long EntryDate;
   @SerializedName("update_date")
   public long UpdateDate;
}
