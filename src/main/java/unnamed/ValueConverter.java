/*
 * One Function type whose behavior is chosen by its kind byte. The kinds cover string conversion,
 * Optional and stream wrapping, a Guava table build, entry keys, score and cache-name lookups, and
 * float parsing. Kinds without a case return a new empty list.
 */
package unnamed;

import com.google.common.collect.ImmutableTable;
import com.google.common.math.StatsAccumulator;
import com.qualera.ai.function.TakeTestAIFunction;
import com.qualera.db.ResultTable;

import java.util.ArrayList;
import java.util.Map;
import java.util.OptionalDouble;
import java.util.OptionalInt;
import java.util.OptionalLong;
import java.util.Spliterator;
import java.util.function.Function;

public final class ValueConverter implements Function {
    public final byte kind;
    public ValueConverter(byte kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final Object apply(Object o) {
        switch (kind) {
            case 0:
                // Kinds 0 to 3 resolve to String.valueOf(Object), so a null input yields the text
                // null rather than an exception.
                return String.valueOf((Integer) o);
            case 1:
                return String.valueOf((Integer) o);
            case 2:
                return String.valueOf((Integer) o);
            case 3:
                return String.valueOf((Integer) o);
            case 4:
                return ((StatsAccumulator) o).snapshot();
            case 5:
                // The Optional kinds unbox their input, so null throws NullPointerException.
                return OptionalInt.of((Integer) o);
            case 6:
                return OptionalDouble.of((Double) o);
            case 7:
                // Stream kinds 7, 8, 9 and 11 build sequential streams over the given spliterator.
                return java.util.stream.StreamSupport.doubleStream((java.util.Spliterator.OfDouble) o, false);
            case 8:
                return java.util.stream.StreamSupport.longStream((java.util.Spliterator.OfLong) o, false);
            case 9:
                return java.util.stream.StreamSupport.stream((Spliterator) o, false);
            case 10:
                return OptionalLong.of((Long) o);
            case 11:
                return java.util.stream.StreamSupport.intStream((java.util.Spliterator.OfInt) o, false);
            case 12:
                // buildOrThrow fails with IllegalArgumentException when a row and column pair is
                // repeated.
                return ((ImmutableTable.Builder) o).buildOrThrow();
            case 13:
                return ((Map.Entry) o).getKey();
            case 24:
                // The key of a map entry, e.g. the subject or topic name of a sorted entry.
                return ((Map.Entry) o).getKey();
            case 25:
                return ((ResultTable) o).totalScore;
            case 27:
                // The material code a lecture item's activity and test rows are stored under.
                return ((TopicItem) o).getCacheName();
            case 28:
            case 29:
                // A chart value written as text, e.g. " 12.5" gives 12.5f.
                return Float.parseFloat(((String) o).trim());
            default:
                // Each unmatched kind gets a fresh list, so separate calls never share one.
                return new ArrayList();
        }
    }
}
