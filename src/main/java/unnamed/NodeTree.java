/*
 * Builds a trie of child nodes keyed by codepoints, storing a CodepointTable at the node reached
 * by its last codepoint.
 */
package unnamed;

import android.util.SparseArray;

public final class NodeTree {
    public final SparseArray children;
    public CodepointTable value;

    public NodeTree(int capacity) {
        this.children = new SparseArray(capacity);
    }

    /**
     * end is inclusive: start 0 and end 2 create or reuse nodes for positions 0, 1 and 2, and a
     * later table on the same path replaces the stored one.
     */
    public final void insert(CodepointTable table, int start, int end) {
        int codepoint = table.getCodepoint(start);
        SparseArray childMap = this.children;
        NodeTree nodeTree = (NodeTree) childMap.get(codepoint);
        if(nodeTree == null) {
            nodeTree = new NodeTree(1);
            childMap.put(table.getCodepoint(start), nodeTree);
        }

        // descend one level per codepoint until the last one holds the table
        if(end > start) {
            nodeTree.insert(table, start + 1, end);
        } else {
            nodeTree.value = table;
        }
    }
}
