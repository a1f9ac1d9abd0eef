package unnamed;

import java.util.Arrays;
import java.util.Random;

public final class IntPermutation {
  public final int[] permutation;
  public final int[] inverse;
  public final Random random;

  public IntPermutation() {
    this(new Random());
  }

  public IntPermutation(Random random) {
    // Start with the identity permutation
    this(new int[0], random);
  }

  public IntPermutation(int[] permutation, Random random) {
    this.permutation = permutation;
    this.random = random;
    inverse = new int[permutation.length];
    for (int i = 0; i < permutation.length; i++) {
      inverse[permutation[i]] = i;
    }
  }

  public IntPermutation expand(int toAdd) {
    // For each new element, pick a random insertion point among the old elements,
    // and shuffle the new elements into a random order.
    int[] positions = new int[toAdd];
    int[] previousPositions = new int[toAdd];
    for (int i = 0; i < toAdd; i++) {
      positions[i] = random.nextInt(permutation.length + 1);
      int swapIndex = random.nextInt(i + 1);
      previousPositions[i] = previousPositions[swapIndex];
      previousPositions[swapIndex] = i;
    }

    Arrays.sort(positions);
    int newN = permutation.length + toAdd;
    int[] newPermutation = new int[newN];
    // Merge the old elements and the new elements into newPermutation;
    // old elements are shifted up past the new ones
    int newPermutationIndex = 0;
    int j = 0;
    int i = 0;
    while (newPermutationIndex < newN) {
      if (j < toAdd && i == positions[j]) {
        newPermutation[newPermutationIndex] = previousPositions[j];
        j++;
      } else {
        int el = permutation[i];
        if (el < 0) {
          newPermutation[newPermutationIndex] = el;
        } else {
          newPermutation[newPermutationIndex] = el + toAdd;
        }
        i++;
      }
      newPermutationIndex++;
    }
    return new IntPermutation(newPermutation, new Random(random.nextLong()));
  }
}
