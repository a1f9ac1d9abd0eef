package unnamed;

import java.util.ArrayList;

/**
 * A subject requirement of a programme (an "sreq" element of the syllabus): at least number
 * subjects, the combinations that must all be taken, the "or" groups of which each must be met
 * by exactly its own count, and the mutations (groups of subjects that count only once).
 */
public final class MatchRule {
    public int number;
    public ArrayList combinations = new ArrayList();
    public ArrayList orRules = new ArrayList();
    public ArrayList mutations = new ArrayList();
}
