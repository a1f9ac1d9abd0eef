/*
 * Turns a DataSet into quiz questions. buildChoices groups items under answer keys in one of four
 * modes, picks a matching template and shuffles the keys. nextQuestion then takes the key at
 * questionIndex, stores its items' uppercased names in answeredNames and fills the template's
 * placeholders into questionText. isComplete and allTargetsAnswered compare targetNames with
 * answeredNames. buildChoices must run first, and targetNames must already be non-null because
 * nextQuestion only clears it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class QuestionGenerator {
    public ArrayList answeredNames;
    public String questionTemplate;
    public ArrayList targetNames;
    public String answerName;
    public HashMap itemsByKey;
    public ArrayList keys;
    public DataSet dataSet;
    public String attributeName;
    public String questionText;
    public String valueMappingKey;
    public int questionIndex;
    public boolean multiValued;
    public boolean keyedByName;
    public boolean useSingularItem;
    public boolean valueAsId;

    public static String toUpperWrapped(String text) {
        return StringFormatter.surround("", text.toUpperCase(), "");
    }

    /**
     * Modes are checked in order: keyedByName first, then a single attribute when neither
     * useSingularItem nor multiValued is set, then multiValued, and otherwise groups. itemsByKey
     * and keys are recreated on every call.
     */
    public final void buildChoices() {
        boolean bl = this.multiValued;
        DataSet dataSet = this.dataSet;
        this.itemsByKey = new HashMap();
        this.keys = new ArrayList();
        if (this.keyedByName) {
            ArrayList items = dataSet.items;
            int size = items.size();
            for (int i = 0; i < size; ++i) {
                Item item = (Item)items.get(i);
                ArrayList<Item> arrayList = new ArrayList<Item>();
                arrayList.add(item);
                this.itemsByKey.put(item.name, arrayList);
                this.keys.add(item.name);
            }
            this.questionTemplate = "<b>Question</b><br>Click on [name]";
        } else if (!this.keyedByName && !this.useSingularItem && !bl) {
            ArrayList items = dataSet.items;
            int size = items.size();
            for (int i = 0; i < size; ++i) {
                Item item = (Item)items.get(i);
                ArrayList<Item> arrayList = new ArrayList<Item>();
                arrayList.add(item);
                // attributeName must be set; it is trimmed and lowercased, so " Color " reads the
                // "color" attribute. When two items share a value, the second put replaces the
                // first list while keys holds the value twice.
                String attributeValue = (String)item.attributes.get(this.attributeName.trim().toLowerCase());
                this.itemsByKey.put(attributeValue, arrayList);
                this.keys.add(attributeValue);
            }
            this.questionTemplate = "<b>Question</b><br>Click the [item_name] whose [attribute_name] is [attribute_value]";
        } else if (bl) {
            ArrayList items = dataSet.items;
            int size = items.size();
            for (int i = 0; i < size; ++i) {
                Item item = (Item)items.get(i);
                ArrayList<Item> arrayList = new ArrayList<Item>();
                arrayList.add(item);
                ArrayList values = item.values;
                int valueCount = values.size();
                for (int n = 0; n < valueCount; ++n) {
                    String value = (String)values.get(n);
                    // Each value of an item maps to the same one-item list, so an item with values
                    // "red" and "round" gives two keys.
                    this.itemsByKey.put(value, arrayList);
                    this.keys.add(value);
                }
            }
            this.questionTemplate = "<b>Question</b><br>Click the [item_name] which [attribute_value]";
        } else {
            HashMap itemsByGroup = new HashMap();
            Map groups = (Map)dataSet.groups;
            for (String group : (Set<String>)groups.keySet()) {
                List memberNames = (List)groups.get(group);
                ArrayList<Item> arrayList = new ArrayList<Item>();
                for (int i = 0; i < memberNames.size(); ++i) {
                    String memberName = (String)memberNames.get(i);
                    List itemNames = (List)dataSet.itemNames;
                    // A member name absent from itemNames adds null, keeping one list entry per
                    // listed name.
                    Item item = itemNames.contains(memberName) ? (Item)dataSet.items.get(itemNames.indexOf(memberName)) : null;
                    arrayList.add(item);
                }
                itemsByGroup.put(group, arrayList);
            }
            this.itemsByKey = itemsByGroup;
            this.keys = CollectionUtils.toArrayList(this.itemsByKey.keySet());
            this.questionTemplate = "<b>Question</b><br>Click [count] [item_plural_name] [attribute_value]";
        }
        ListShuffler.shuffle(this.keys);
    }

    /**
     * Requires equal sizes, then checks that each target is contained in answeredNames; targets
     * [A, B] against answered [B, A] give true, and two empty lists also give true.
     */
    public final boolean allTargetsAnswered() {
        String target;
        ArrayList targets;
        if (this.isComplete()) {
            targets = this.targetNames;
            int n = 0;
            do {
                if (n >= targets.size()) {
                    return true;
                }
                target = (String)targets.get(n);
                ++n;
            } while (this.answeredNames.contains(target));
        }
        return false;
    }

    public final boolean isComplete() {
        return this.targetNames.size() == this.answeredNames.size();
    }

    public final void nextQuestion() {
        boolean singularItem = this.useSingularItem;
        DataSet dataSet = this.dataSet;
        // keys must not be empty, and questionIndex must be within it for this lookup.
        String key = (String)this.keys.get(this.questionIndex);
        List items = (List)this.itemsByKey.get(key);
        this.answeredNames = new ArrayList();
        for (Item item : (List<Item>)items) {
            this.answeredNames.add(item.name.toUpperCase());
        }
        this.targetNames.clear();
        String withNames = this.questionTemplate.replace("[name]", QuestionGenerator.toUpperWrapped(((Item)items.get(0)).name)).replace("[item_name]", QuestionGenerator.toUpperWrapped(dataSet.itemName));
        // The singular item name fills [item_plural_name] only when useSingularItem is set and
        // there is exactly one answer.
        boolean singleAnswer = singularItem && this.answeredNames.size() == 1;
        String withPluralName = withNames.replace("[item_plural_name]", QuestionGenerator.toUpperWrapped(singleAnswer ? dataSet.itemName : dataSet.itemPluralName));
        this.questionText = withPluralName.replace("[count]", QuestionGenerator.toUpperWrapped("" + this.answeredNames.size())).replace("[attribute_name]", QuestionGenerator.toUpperWrapped(this.attributeName));
        // In valueAsId mode the placeholder becomes a space, and answerName is built by
        // ListShuffler.concat from valueMappingKey and the key lowercased with spaces and hyphens
        // turned into underscores, e.g. "Sea-Level Rise" becomes "sea_level_rise".
        if (this.valueAsId) {
            this.questionText = this.questionText.replace("[attribute_value]", " ");
            this.answerName = ListShuffler.concat(this.valueMappingKey, key.toLowerCase().replace(" ", "_").replace("-", "_"));
        } else {
            // The key is uppercased unless multiValued or useSingularItem is set, in which case it
            // is shown as stored.
            this.questionText = this.questionText.replace("[attribute_value]", this.multiValued || this.useSingularItem ? key : key.toUpperCase());
        }
        // After the last key, start over with a freshly shuffled order.
        if (++this.questionIndex >= this.keys.size()) {
            this.questionIndex = 0;
            ListShuffler.shuffle(this.keys);
        }
    }
}
