/*
 * Summarises saved practice results as a map from each record's date to a score/mark string, for
 * the whole test or for one subject.
 */
package com.qualera.ai.function;

import com.qualera.db.AppDB;
import com.qualera.db.ResultDao_Impl;
import com.qualera.db.ResultTable;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import unnamed.FunctionResult;

public class PracticeInfoAIFunction extends BaseAIFunction {
    @Override
    public String GetBusyMessage() {
        return "Fetching Practice Info";
    }

    @Override
    public FunctionResult Execute() {
        String subject = "";
        if (ParameterExists("subject")) {
            subject = ParameterData.get("subject").toString();
        }

        HashMap map = new HashMap();
        ResultDao_Impl dao = (ResultDao_Impl) AppDB.getDatabase().getResultDao();
        List<ResultTable> list = dao.getAll();

        // Format used for the record dates
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        for (ResultTable result : list) {
            // Convert the Unix timestamp to a Timestamp
            Timestamp timestamp = new Timestamp(result.entryDate * 1000L);

            // Keys are dates to the second, so two records saved in the same second keep only the
            // one read last.
            String date = sdf.format(new Date(timestamp.getTime()));

            // With a subject, records whose scores lack it are skipped; otherwise totals are used,
            // so totalScore 34 and totalMark 50 give "34/50".
            if (subject != null && !subject.isEmpty()) {
                // Get details of the provided subject
                HashMap subjectScoreMap = result.getSubjectScores();
                HashMap subjectMarksMap = result.getSubjectMarks();

                if (subjectScoreMap.containsKey(subject))
                    map.put(date, subjectScoreMap.get(subject) + "/" + subjectMarksMap.get(subject));
            } else {
                map.put(date, result.totalScore + "/" + result.totalMark);
            }
        }

        // An empty map, including when no record has the requested subject, is reported as
        // failure.
        if (map.size() == 0) {
            return new FunctionResult("No practice record found", false);
        } else {
            return new FunctionResult(true, "Successful", map);
        }
    }
}
