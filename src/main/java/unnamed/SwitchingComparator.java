/*
 * A Comparator whose rule is chosen by the kind byte, with source read differently for each kind.
 * Kind 0 sorts subject names by their SubjectResult scores, kind 1 compares map entries by key
 * with a supplied comparator, and any other kind sorts items by ItemCounter count.
 */
package unnamed;

import com.google.common.collect.ImmutableSortedMap;

import java.util.Comparator;
import java.util.Map;

public final class SwitchingComparator
  implements Comparator
{
  public SwitchingComparator(Object obj, byte kind)
  {
    this.kind = kind;
    this.source = obj;
  }

  @Override
  public final int compare(Object obj1, Object obj2)
  {
    byte kind = this.kind;
    Object d1 = this.source;
    double score1;
    double score2;
    switch(kind)
    {
      default:
        ItemCounter ranker = (ItemCounter)d1;
        // Higher counts come first: for counts 3 for obj1 and 7 for obj2, the result is 4, so obj1
        // sorts after obj2.
        return ranker.countOf(obj2) - ranker.countOf(obj1);

      case 0:
        // higher score first, then lower mark first
        SubjectResult ragerater = (SubjectResult)d1;
        String s1 = (String)obj1;
        String s2 = (String)obj2;
        // Each name must map to a map with Double "score" and "mark" entries. Example: A (score
        // 80, mark 50) and B (score 80, mark 40) have equal scores, so the lower mark puts B
        // first.
        Map map = (Map)ragerater.difficultyLevels.get(s1);
        Map map1 = (Map)ragerater.difficultyLevels.get(s2);
        score1 = ((Double)map.get("score")).doubleValue();
        score2 = ((Double)map1.get("score")).doubleValue();
        double mark1 = ((Double)map.get("mark")).doubleValue();
        double mark2 = ((Double)map1.get("mark")).doubleValue();
        if(score1 != score2)
          return Double.compare(score2, score1);
        else
          return Double.compare(mark1, mark2);

      case 1:
        // Only the keys are compared, with source used as the key comparator.
        return ((Comparator)d1).compare(((java.util.Map.Entry)obj1).getKey(), ((java.util.Map.Entry)obj2).getKey());
    }
  }

  public final byte kind;
  public final Object source;
}
