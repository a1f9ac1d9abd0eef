/*
 * Models one saved exam result and converts between an in-memory attempt and its stored row.
 * saveResult flattens an attempt into the row: it turns the ordered subject list and each
 * per-subject figure into comma-joined strings and the whole attempt into JSON, then hands the
 * insert to TaskRunner. The reader methods undo that flattening. subjectList and the two map
 * builders split those strings by comma and pair them by position, and parseData reads the JSON
 * back. The pairing by position holds only while every list is built from the same subject order,
 * as saveResult does.
 */
package com.qualera.db;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import unnamed.AttemptState;
import unnamed.ClassroomHelper;
import unnamed.DatabaseTask;
import unnamed.ResultCallback2;
import unnamed.ResultDispatcher;
import unnamed.AdviceResultConsumer;
import unnamed.SubjectResult;
import unnamed.TaskRunner;
import unnamed.ValueConverter;

public class ResultTable {
   public long id;
   @SerializedName("content_name")
   public String contentName;
   @SerializedName("exam_type")
   public String examType;
   @SerializedName("total_score")
   public double totalScore;
   @SerializedName("total_time_spent")
   public int totalTimeSpent;
   @SerializedName("time_provided")
   public int timeProvided;
   @SerializedName("total_mark")
   public double totalMark;
   @SerializedName("total_attempted")
   public int totalAttempted;
   @SerializedName("exam_mode")
   public String examMode;
   @SerializedName("subjects")
   public String subjects;
   @SerializedName("scores")
   public String scores;
   @SerializedName("marks")
   public String marks;
   @SerializedName("time_spents")
   public String timeSpents;
   @SerializedName("number_questions")
   public String numberQuestions;
   @SerializedName("data")
   public String data;
   @SerializedName("entry_date")
   public long entryDate;

   /**
    * data starts empty rather than null, while the other text fields stay null until they are set.
    */
   public ResultTable() {
      this.data = "";
   }

   /**
    * Fills a row from the attempt and saves it off the caller's thread; the callback is reached
    * through AdviceResultConsumer once the insert finishes.
    */
   public static void saveResult(AttemptState result, String examType, String examMode, ResultCallback2 callback) {
      ResultTable table = new ResultTable();
      String contentName = result.examName;
      // The per-subject results are looked up by subject name; every name in result.subjectOrder must
      // have an entry, or the loops below fail on a null.
      LinkedHashMap attempts = result.subjectStats;
      // The names cross over here: totalScore takes the attempt's totalMark, and totalMark takes
      // its answerMark.
      table.contentName = contentName;
      table.examType = examType;
      table.examMode = examMode;
      table.totalTimeSpent = result.answerTime;
      table.timeProvided = result.timeAllowed;
      table.totalScore = result.totalMark;
      table.totalMark = result.answerMark;
      table.totalAttempted = result.totalAttempts;
      ArrayList subjectsList = result.subjectOrder;
      // Joins the subject names with commas and no trailing comma. An order of Math, Physics gives
      // "Math,Physics", and an empty order gives an empty string.
      StringBuilder subjectsJoined = new StringBuilder();
      Iterator subjectIterator = subjectsList.iterator();
      if (subjectIterator.hasNext()) {
         while (true) {
            subjectsJoined.append((CharSequence)subjectIterator.next());
            if (!subjectIterator.hasNext()) {
               break;
            }

            subjectsJoined.append((CharSequence)",");
         }
      }

      table.subjects = subjectsJoined.toString();
      ArrayList scoreValues = new ArrayList();
      Iterator scoreIterator = subjectsList.iterator();

      while (scoreIterator.hasNext()) {
         Object subject = scoreIterator.next();
         // Each subject's totalMark is cast to int, so a fractional value such as 40.7 would be
         // kept as 40 before ValueConverter turns it into text.
         scoreValues.add((int)((SubjectResult)attempts.get((String)subject)).totalMark);
      }

      Iterable scoreStrings = (Iterable)scoreValues.stream().map(new ValueConverter((byte)0)).collect(Collectors.toList());
      StringBuilder scoresJoined = new StringBuilder();
      Iterator scoreJoinIterator = scoreStrings.iterator();
      if (scoreJoinIterator.hasNext()) {
         while (true) {
            scoresJoined.append((CharSequence)scoreJoinIterator.next());
            if (!scoreJoinIterator.hasNext()) {
               break;
            }

            scoresJoined.append((CharSequence)",");
         }
      }

      // scores and each list after it follow subjectOrder, so the nth entry of each list belongs
      // to the nth subject name.
      table.scores = scoresJoined.toString();
      ArrayList markValues = new ArrayList();
      Iterator markIterator = subjectsList.iterator();

      while (markIterator.hasNext()) {
         Object subject = markIterator.next();
         // marks takes each subject's answerMark, which is the pairing that getSubjectMarks reads
         // back.
         markValues.add((int)((SubjectResult)attempts.get((String)subject)).answerMark);
      }

      Iterable markStrings = (Iterable)markValues.stream().map(new ValueConverter((byte)1)).collect(Collectors.toList());
      StringBuilder marksJoined = new StringBuilder();
      Iterator markJoinIterator = markStrings.iterator();
      if (markJoinIterator.hasNext()) {
         while (true) {
            marksJoined.append((CharSequence)markJoinIterator.next());
            if (!markJoinIterator.hasNext()) {
               break;
            }

            marksJoined.append((CharSequence)",");
         }
      }

      table.marks = marksJoined.toString();
      ArrayList timeValues = new ArrayList();
      Iterator timeIterator = subjectsList.iterator();

      while (timeIterator.hasNext()) {
         Object subject = timeIterator.next();
         // Times, and the question counts after them, are added without an int cast but in the
         // same subject order.
         timeValues.add(((SubjectResult)attempts.get((String)subject)).totalTime);
      }

      Iterable timeStrings = (Iterable)timeValues.stream().map(new ValueConverter((byte)2)).collect(Collectors.toList());
      StringBuilder timesJoined = new StringBuilder();
      Iterator timeJoinIterator = timeStrings.iterator();
      if (timeJoinIterator.hasNext()) {
         while (true) {
            timesJoined.append((CharSequence)timeJoinIterator.next());
            if (!timeJoinIterator.hasNext()) {
               break;
            }

            timesJoined.append((CharSequence)",");
         }
      }

      table.timeSpents = timesJoined.toString();
      ArrayList questionCounts = new ArrayList();
      Iterator questionIterator = subjectsList.iterator();

      while (questionIterator.hasNext()) {
         Object subject = questionIterator.next();
         questionCounts.add(((SubjectResult)attempts.get((String)subject)).questionCount);
      }

      Iterable questionStrings = (Iterable)questionCounts.stream().map(new ValueConverter((byte)3)).collect(Collectors.toList());
      StringBuilder questionCountsJoined = new StringBuilder();
      Iterator questionJoinIterator = questionStrings.iterator();
      if (questionJoinIterator.hasNext()) {
         while (true) {
            questionCountsJoined.append((CharSequence)questionJoinIterator.next());
            if (!questionJoinIterator.hasNext()) {
               break;
            }

            questionCountsJoined.append((CharSequence)",");
         }
      }

      table.numberQuestions = questionCountsJoined.toString();
      // The full attempt is also kept as JSON built from toMap, which parseData reads back into a
      // map.
      table.data = new Gson().toJson(result.toMap());
      table.entryDate = ClassroomHelper.currentTime();
      // The consumer is built with the attempt, the callback, this row and the exam type, so all
      // of them are at hand once the insert completes.
      AdviceResultConsumer saveCallback = new AdviceResultConsumer((byte)0, result, callback, table, examType);
      ArrayList data = new ArrayList();
      data.add(table);
      TaskRunner.run(new DatabaseTask(data, (byte)2), new ResultDispatcher(saveCallback, (byte)14));
   }

   /**
    * The subject names of the comma-separated subjects field, in stored order.
    */
   public final List subjectList() {
      // Arrays.asList returns a fixed-size list backed by the split array, so adding to it or
      // removing from it throws. An empty subjects string yields one empty name, and a null one
      // throws.
      return Arrays.asList(this.subjects.split(","));
   }

   /**
    * Gson parses the data JSON with the captured map type. Because the value type is Object, JSON
    * numbers come back as Double and nested objects come back as maps.
    */
   public final Map parseData() {
      Gson gson = new Gson();
      Type type = new ResultTable$1(this).getType();
      return (Map)gson.fromJson(this.data, type);
   }

   public final HashMap getSubjectMarks() {
      String[] _subjects = this.subjects.split(",");
      String[] _marks = this.marks.split(",");
      // The loop runs over the marks, so subjects needs at least as many entries. For example,
      // "Math,Physics" with "40, 35" gives {Math=40.0, Physics=35.0}, with trim removing the
      // space.
      int _length = _marks.length;
      HashMap _map = new HashMap();

      for (int index = 0; index < _length; ++index) {
         // An empty entry, such as the one an empty marks string produces, makes parseDouble throw
         // NumberFormatException.
         double _mark = Double.parseDouble(_marks[index].trim());
         _map.put(_subjects[index], _mark);
      }

      return _map;
   }

   public final HashMap getSubjectScores() {
      String[] _subjects = this.subjects.split(",");
      String[] _scores = this.scores.split(",");
      // Pairs subjects with scores the same way getSubjectMarks pairs them with marks; saveResult
      // fills scores from each subject's totalMark. A repeated subject name overwrites the earlier
      // value.
      int _length = _scores.length;
      HashMap _map = new HashMap();

      for (int index = 0; index < _length; ++index) {
         double _score = Double.parseDouble(_scores[index].trim());
         _map.put(_subjects[index], _score);
      }

      return _map;
   }
}
