/*
 * Runs one insert or update on the connection passed to transform, choosing the DAO class and its
 * method by kind and casting dao and data to match. Insert branches return what the DAO method
 * returns; update branches return null.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;

import com.qualera.db.BookmarkDao_Impl;
import com.qualera.db.ChallengeResultDao_Impl;
import com.qualera.db.LectureActivityDao_Impl;
import com.qualera.db.LectureActivityTable;
import com.qualera.db.QuestionAttemptDao_Impl;
import com.qualera.db.QuestionAttemptTable;
import com.qualera.db.ResultDao_Impl;
import com.qualera.db.RoundDao_Impl;
import com.qualera.db.RoundTable;
import com.qualera.db.TutorChatDao_Impl;
import com.qualera.db.UserDao_Impl;
import com.qualera.db.UserTable;

import java.util.ArrayList;
import java.util.List;

/**
 * One DAO write run on the connection the database hands in: the kind picks the DAO and its
 * insert or update, the data is the entity or the list of entities.
 */
public final class EntityDaoTask implements Transformer {
    public final byte kind;
    public final Object dao;
    public final Object data;

    public EntityDaoTask(Object dao, Object data, byte kind) {
        this.kind = kind;
        this.dao = dao;
        this.data = data;
    }

    @Override
    public final Object transform(Object input) {
        // The input must be an SQLiteConnection.
        SQLiteConnection connection = (SQLiteConnection) input;
        // kind must agree with the classes of dao and data, or the casts below throw
        // ClassCastException.
        switch (kind) {
            case 0:
                // List data is cast to ArrayList here and in the other ArrayList branches; only
                // branch 2 takes any List.
                return ((BookmarkDao_Impl) dao).insertWithStatement(connection, (ArrayList) data);
            case 1:
                return ((ChallengeResultDao_Impl) dao).insertWithStatement(connection, (ArrayList) data);
            case 2:
                ((LectureActivityDao_Impl) dao).updateActivitiesInConnection(connection, (List) data);
                return null;
            case 3:
                // The entity comes first and the connection second in this call, unlike the list
                // inserts.
                return ((LectureActivityDao_Impl) dao).insertActivityInConnection((LectureActivityTable) data, connection);
            case 4:
                return ((QuestionAttemptDao_Impl) dao).insertAttemptWithConnection((QuestionAttemptTable) data, connection);
            case 5:
                return ((ResultDao_Impl) dao).insertResultsWithConnection(connection, (ArrayList) data);
            case 6:
                return ((RoundDao_Impl) dao).insertRoundTx((RoundTable) data, connection);
            case 7:
                ((RoundDao_Impl) dao).updateRoundsTx(connection, (ArrayList) data);
                return null;
            case 8:
                return ((TutorChatDao_Impl) dao).insertMessagesTx(connection, (ArrayList) data);
            case 9:
                return ((UserDao_Impl) dao).insertUserOn((UserTable) data, connection);
            case 11:
                ((QuestionAttemptDao_Impl) dao).updateAttemptWithConnection((QuestionAttemptTable) data, connection);
                return null;
            // Kind 10, and every value with no case above, reaches this user update.
            default:
                ((UserDao_Impl) dao).updateUsers(connection, (ArrayList) data);
                return null;
        }
    }
}
