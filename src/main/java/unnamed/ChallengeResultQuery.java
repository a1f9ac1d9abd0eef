/*
 * Loads every challenge result for one round from challenge_result_table, ranked by highest
 * total_score and, on equal scores, by shortest total_time. Each row becomes a
 * ChallengeResultTable, added in order to a list that is empty when the round has no rows. The
 * prepared statement is closed in the finally block whether the mapping succeeds or throws.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.qualera.db.ChallengeResultTable;

import java.util.ArrayList;

public final class ChallengeResultQuery implements Transformer {
    public final int round;

    public ChallengeResultQuery(int round) {
        this.round = round;
    }

    @Override
    public final Object transform(Object connection) {
        int _tmpRound = round;
        SQLiteStatement _stmt = ((SQLiteConnection) connection).prepare("SELECT * FROM challenge_result_table WHERE round=? ORDER BY total_score DESC, total_time ASC");

        try {
            int _argIndex = 1;
            // Parameter indexes start at 1, matching the single ? in the query.
            _stmt.bindLong(_argIndex, _tmpRound);
            // Column positions are looked up by name once, before the loop, so the mapping does
            // not depend on the column order that SELECT * returns.
            int _columnIndexOfId = AndroidUtils.findColumnIndex(_stmt, "id");
            int _columnIndexOfHash = AndroidUtils.findColumnIndex(_stmt, "hash");
            int _columnIndexOfRound = AndroidUtils.findColumnIndex(_stmt, "round");
            int _columnIndexOfName = AndroidUtils.findColumnIndex(_stmt, "name");
            int _columnIndexOfUsername = AndroidUtils.findColumnIndex(_stmt, "username");
            int _columnIndexOfPlatform = AndroidUtils.findColumnIndex(_stmt, "platform");
            int _columnIndexOfCountry = AndroidUtils.findColumnIndex(_stmt, "country");
            int _columnIndexOfState = AndroidUtils.findColumnIndex(_stmt, "state");
            int _columnIndexOfSchool = AndroidUtils.findColumnIndex(_stmt, "school");
            int _columnIndexOfResults = AndroidUtils.findColumnIndex(_stmt, "results");
            int _columnIndexOfTotalScore = AndroidUtils.findColumnIndex(_stmt, "total_score");
            int _columnIndexOfTotalTime = AndroidUtils.findColumnIndex(_stmt, "total_time");
            ArrayList _result = new ArrayList();

            while (_stmt.step()) {
                ChallengeResultTable _item = new ChallengeResultTable();
                _item.id = _stmt.getLong(_columnIndexOfId);

                // Text columns are checked for NULL and stored as null; id, round, total_score and
                // total_time are read directly as numbers.
                if (_stmt.isNull(_columnIndexOfHash)) {
                    _item.hash = null;
                } else {
                    _item.hash = _stmt.getText(_columnIndexOfHash);
                }

                // The long is narrowed to int, so a value outside int range keeps only its low 32
                // bits.
                _item.round = (int) _stmt.getLong(_columnIndexOfRound);

                if (_stmt.isNull(_columnIndexOfName)) {
                    _item.name = null;
                } else {
                    _item.name = _stmt.getText(_columnIndexOfName);
                }

                if (_stmt.isNull(_columnIndexOfUsername)) {
                    _item.username = null;
                } else {
                    _item.username = _stmt.getText(_columnIndexOfUsername);
                }

                if (_stmt.isNull(_columnIndexOfPlatform)) {
                    _item.platform = null;
                } else {
                    _item.platform = _stmt.getText(_columnIndexOfPlatform);
                }

                if (_stmt.isNull(_columnIndexOfCountry)) {
                    _item.country = null;
                } else {
                    _item.country = _stmt.getText(_columnIndexOfCountry);
                }

                if (_stmt.isNull(_columnIndexOfState)) {
                    _item.state = null;
                } else {
                    _item.state = _stmt.getText(_columnIndexOfState);
                }

                if (_stmt.isNull(_columnIndexOfSchool)) {
                    _item.school = null;
                } else {
                    _item.school = _stmt.getText(_columnIndexOfSchool);
                }

                if (_stmt.isNull(_columnIndexOfResults)) {
                    _item.results = null;
                } else {
                    _item.results = _stmt.getText(_columnIndexOfResults);
                }

                // total_score is read as a double, while total_time is narrowed from long to int
                // like round.
                _item.totalScore = _stmt.getDouble(_columnIndexOfTotalScore);
                _item.totalTime = (int) _stmt.getLong(_columnIndexOfTotalTime);
                _result.add(_item);
            }

            // Items are appended as rows are stepped, so the list keeps the ORDER BY sequence.
            return _result;
        } finally {
            _stmt.close();
        }

    }
}
