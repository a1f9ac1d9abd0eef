/*
 * Serves two unrelated uses through the same fields. Built from a QuestionSet, allBuffers holds
 * the accepted questions and sizeSortedBuffers a list of Integer positions into it, with
 * currentSize as the cursor shared by getCurrentStrings, getCurrentId and advance. Built with no
 * arguments, it is a byte-array pool: allBuffers keeps buffers in arrival order, sizeSortedBuffers
 * keeps them in comparator order, and currentSize holds their total bytes. The two uses must not
 * be mixed, since each casts list elements to its own type.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public final class QuestionSelector {
    public static Random random;

    public static final LayerComparator comparator = new LayerComparator((byte) 0);

    public final ArrayList allBuffers;
    public ArrayList sizeSortedBuffers;
    public int currentSize;

    public QuestionSelector(QuestionSet set) {
        super();
        currentSize = 0;
        sizeSortedBuffers = new ArrayList();
        allBuffers = new ArrayList();

        int c = 0;
        for (Question question : (List<Question>) set.questions) {
            // A question is kept only if its topic is not introduction in any case, isUnstyled
            // rejects neither its text nor any option, it has at least four options, its unescaped
            // trimmed text has at most 200 characters and every unescaped option has at most 40.
            if (!question.topic.toLowerCase().equals("introduction")
                    && !Question.isUnstyled(question.questionText)
                    && question.options.length >= 4
                    && HtmlUtils.unescapeHtml(question.questionText).trim().length() <= 200) {
                boolean outLength = false;
                for (String s : question.options) {
                    if (Question.isUnstyled(s) || HtmlUtils.unescapeHtml(s).length() > 40) {
                        outLength = true;
                        break;
                    }
                }
                if (!outLength) {
                    c++;
                    if (4 < question.options.length) {
                        // Keep the correct answer plus three others, the answer at a random position.
                        String[] options = new String[4];
                        // The answer is a 1-based position, so answer 2 selects options[1].
                        String s = question.options[NumberHelper.toInt(question.answer) - 1];
                        Random generator = Question.random;
                        if (generator == null) {
                            generator = new Random();
                            Question.random = generator;
                        }
                        // The correct option goes to random slot i, and the stored answer becomes
                        // i + 1.
                        int i = generator.nextInt(4);
                        int l = i + 1;
                        options[i] = s;
                        int index = NumberHelper.toInt(question.answer);
                        int k = -1;
                        int j = 0;
                        // The other options fill the free slots in order until four are filled:
                        // with six options, answer 2 and i 0, the result is the old options 1, 0,
                        // 2, 3 with answer 1.
                        while (question.options.length > j) {
                            if (j != index - 1) {
                                k++;
                                if (k == i) k++;
                                if (k >= 4) break;
                                options[k] = question.options[j];
                            } else {
                                if (j == 3) break;
                            }
                            j++;
                        }
                        question.options = options;
                        question.answer = "" + l;
                    }
                    // Text and options are stored unescaped, so callers receive plain strings.
                    question.questionText = HtmlUtils.unescapeHtml(question.questionText);
                    for (int i = 0; question.options.length > i; i++) {
                        question.options[i] = HtmlUtils.unescapeHtml(question.options[i]);
                    }

                    allBuffers.add(question);
                }
            }
            // Unless AppConfig.activated is set, construction stops once 20 questions have been
            // accepted.
            if (!AppConfig.activated && c == 20) {
                break;
            }
        }
        // With no accepted questions the order list stays empty and no shuffle runs.
        if (allBuffers.size() == 0) return;
        shuffle();
    }

    
    public int getCurrentId() {
        // The stored answer string is parsed back into its 1-based option position.
        return Integer.valueOf(((Question)allBuffers.get(((Integer) sizeSortedBuffers.get(currentSize)).intValue())).answer);
    }

    public void advance() {
        if (++currentSize >= allBuffers.size()) {
            // 已经显示完所有的题目
            shuffle();
            // After the last question the order is rebuilt and the cursor restarts at 0.
            currentSize = 0;
        }
    }

    public String[] getCurrentStrings() {
        return ((Question)allBuffers.get(((Integer) sizeSortedBuffers.get(currentSize)).intValue())).options;
    }

    public void shuffle() {
        // Positions start in natural order and are shuffled only when AppConfig.activated is set.
        int[] rangeArray = ListShuffler.range(0, allBuffers.size() - 1);
        ArrayList<Integer> rangeList = new ArrayList<>();
        for(int i : rangeArray) {
            rangeList.add(i);
        }
        sizeSortedBuffers = rangeList;
        
        if (AppConfig.activated) {
            ListShuffler.shuffle(rangeList);
            sizeSortedBuffers = rangeList;
        }
    }

    /**
     * @param importantSize Desired array size
     * @return a pooled buffer of at least that size, or a new one
     */
    public synchronized byte[] getBuffer(int importantSize) {
        // Scans in comparator order and takes the first buffer at least as long as requested,
        // removing it from both lists and subtracting its length from the total; with no fit, a
        // new array of exactly that size is returned and not pooled.
        for (int i = 0; i < sizeSortedBuffers.size(); i++) {
            byte[] candidate = (byte[])sizeSortedBuffers.get(i);
            if (candidate.length >= importantSize) {
                currentSize -= candidate.length;
                sizeSortedBuffers.remove(i);
                allBuffers.remove(candidate);
                return candidate;
            }
        }
        return new byte[importantSize];
    }

    // Returns a buffer to the pool, dropping the oldest ones when the pool grows past 4 KB.
    public void returnBuffer(byte[] buffer) {
        synchronized (this) {
            if (buffer == null) {
                return; // don't store null
            }
            if (buffer.length > 0x1000) {
                // 大于 4KB 的缓冲区，不保留
                return;
            }
            // allBuffers keeps arrival order, which the eviction loop below uses to drop the
            // oldest buffer first.
            allBuffers.add(buffer);
            int pos = Collections.binarySearch(sizeSortedBuffers, buffer, comparator);
            if (pos < 0) {
                // not found: use the insertion point
                pos = -pos - 1;
            }
            sizeSortedBuffers.add(pos, buffer);
            currentSize += buffer.length;
            synchronized (this) {
                // Evicts the oldest buffers until the total fits: a 3500-byte pool receiving 1000
                // bytes reaches 4500, and removing an 800-byte oldest buffer leaves 3700.
                while (currentSize > 0x1000) {
                    byte[] buf = (byte[])allBuffers.remove(0);
                    sizeSortedBuffers.remove(buf);
                    currentSize -= buf.length;
                }
            }
        }
    }

    public QuestionSelector() {
        allBuffers = new ArrayList();
        // Starts empty, with room for 64 buffers before the list has to grow.
        sizeSortedBuffers = new ArrayList(64);
        currentSize = 0;
    }
}
