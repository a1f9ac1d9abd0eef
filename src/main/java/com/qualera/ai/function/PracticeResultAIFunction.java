/*
 * Lists saved practice results for an AI tool call, optionally narrowed to a date range and to one
 * subject. Each record's date is formatted as text and compared with the bounds as strings, and
 * kept records become maps of score, mark, time spent and date, holding either totals with the
 * per-subject strings or the chosen subject's figures.
 */
package com.qualera.ai.function;

import com.qualera.db.AppDB;
import com.qualera.db.ResultDao_Impl;
import com.qualera.db.ResultTable;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import unnamed.FunctionResult;

public class PracticeResultAIFunction extends BaseAIFunction {
    @Override
    public String GetBusyMessage() {
        return "Fetching Practice Result";
    }

    @Override
    public FunctionResult Execute() {

        // username must be present or GetResponse reports the generic error; subject and both
        // dates are optional and empty means no filter.
        String username = ParameterData.get("username").toString();
        String subject = "";
        if (ParameterExists("subject")) {
            subject = ParameterData.get("subject").toString();
        }
        String date_start = "";
        if (ParameterExists("start_date")) {
            date_start = ParameterData.get("start_date").toString();
        }
        String date_end = "";
        if (ParameterExists("end_date")) {
            date_end = ParameterData.get("end_date").toString();
        }

        ArrayList list = new ArrayList();
        ResultDao_Impl dao = (ResultDao_Impl) AppDB.getDatabase().getResultDao();
        List<ResultTable> resultList = dao.getAll();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        for (ResultTable result : resultList) {
            Timestamp timestamp = new Timestamp(result.entryDate * 1000L);
            Date cd = new Date(timestamp.getTime());
            String currentDate = sdf.format(cd);

            // Filter by date range
            if (date_start != null && !date_start.isEmpty() && currentDate.compareTo(date_start) < 0) {
                continue;
            }
            // The record date is cut to the end bound's length first, so an end given as a bare
            // day still keeps records from later that day.
            if (date_end != null && !date_end.isEmpty()
                    && currentDate.substring(0, Math.min(currentDate.length(), date_end.length())).compareTo(date_end) > 0) {
                continue;
            }

            if (subject != null && !subject.isEmpty()) {
                // Get details of the provided subject
                HashMap scores = result.getSubjectScores();
                HashMap marks = result.getSubjectMarks();
                // subjects and timeSpents are parallel comma-separated lists; each time is parsed
                // as an integer by position, and a shorter times list or a non-number throws.
                String[] names = result.subjects.split(",");
                String[] times = result.timeSpents.split(",");

                int len = names.length;
                HashMap<String, Integer> timeSpent = new HashMap<String, Integer>();
                for (int i = 0; i < len; i++) {
                    timeSpent.put(names[i], Integer.parseInt(times[i].trim()));
                }

                // Records lacking the subject are dropped, so the list holds only records where it
                // was practiced.
                if (scores.containsKey(subject)) {
                    HashMap hash = new HashMap();
                    hash.put("score", scores.get(subject));
                    hash.put("mark", marks.get(subject));
                    hash.put("time_spent_in_second", timeSpent.get(subject));
                    hash.put("date", sdf.format(cd));
                    list.add(hash);
                }
            } else {
                // Fetch all recorded results
                HashMap hash = new HashMap();

                hash.put("score", result.totalScore);
                hash.put("mark", result.totalMark);
                hash.put("time_spent_in_second", result.totalTimeSpent);
                hash.put("subjects", result.subjects);
                hash.put("subject_scores", result.scores);
                hash.put("date", sdf.format(cd));

                list.add(hash);
            }
        }

        if (list.size() == 0) {
            return new FunctionResult("No practice record found", false);

        } else {
            return new FunctionResult(true, "Successful", list);
        }
    }
}
