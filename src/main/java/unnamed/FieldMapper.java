package unnamed;

import com.qualera.db.ResultTable;

import java.util.Map;
import java.util.function.Function;

/**
 * Picks one field of a value in a stream, chosen by kind: 2 a response's answer, 4 a response's
 * question id, 21 and 22 the attempt number and the score of a subject's analysis entry, 23 a
 * result's total score.
 */
public final class FieldMapper implements Function {
    public final byte kind;

    public FieldMapper(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        switch (this.kind) {
            case 2:
                return ((QuestionResult) value).toMap().get("uans").toString();
            case 4:
                return ((QuestionResult) value).toMap().get("id").toString();
            case 21:
                // The entry's key is the attempt number (an Integer); the charts take Doubles.
                return ((Number) ((Map.Entry) value).getKey()).doubleValue();
            case 22:
                return (Double) ((Map.Entry) value).getValue();
            default:
                return Double.valueOf(((ResultTable) value).totalScore);
        }
    }
}
