package unnamed;

/**
 * The walk through the emoji trie while a text is scanned: mode 1 waits for a first code point,
 * mode 2 follows a match (current node, depth); flushNode is the match last completed and
 * lastCodePoint the code point seen last.
 */
public final class Selection2 {
    public final NodeTree root;
    public NodeTree current;
    public NodeTree flushNode;
    public int mode = 1;
    public int depth;
    public int lastCodePoint;

    public Selection2(NodeTree root) {
        this.root = root;
        this.current = root;
    }

    /** Back to waiting at the root. */
    public final void reset() {
        mode = 1;
        current = root;
        depth = 0;
    }

    /** A single code point counts as an emoji when followed by the emoji variation selector (U+FE0F). */
    public final boolean isEmojiStyle() {
        return lastCodePoint == 0xFE0F;
    }
}
