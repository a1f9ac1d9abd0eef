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

    public static String toUpperWrapped(String string) {
        return StringFormatter.surround("", string.toUpperCase(), "");
    }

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
                String string2 = (String)item.attributes.get(this.attributeName.trim().toLowerCase());
                this.itemsByKey.put(string2, arrayList);
                this.keys.add(string2);
            }
            this.questionTemplate = "<b>Question</b><br>Click the [item_name] whose [attribute_name] is [attribute_value]";
        } else if (bl) {
            ArrayList items = dataSet.items;
            int size = items.size();
            for (int i = 0; i < size; ++i) {
                Item item = (Item)items.get(i);
                ArrayList<Item> arrayList = new ArrayList<Item>();
                arrayList.add(item);
                ArrayList arrayList2 = item.values;
                int n2 = arrayList2.size();
                for (int n = 0; n < n2; ++n) {
                    String string = (String)arrayList2.get(n);
                    this.itemsByKey.put(string, arrayList);
                    this.keys.add(string);
                }
            }
            this.questionTemplate = "<b>Question</b><br>Click the [item_name] which [attribute_value]";
        } else {
            HashMap hashMap = new HashMap();
            Map map = (Map)dataSet.groups;
            for (String string : (Set<String>)map.keySet()) {
                List list = (List)map.get(string);
                ArrayList<Item> arrayList = new ArrayList<Item>();
                for (int i = 0; i < list.size(); ++i) {
                    String string3 = (String)list.get(i);
                    List list2 = (List)dataSet.itemNames;
                    Item item = list2.contains(string3) ? (Item)dataSet.items.get(list2.indexOf(string3)) : null;
                    arrayList.add(item);
                }
                hashMap.put(string, arrayList);
            }
            this.itemsByKey = hashMap;
            this.keys = CollectionUtils.toArrayList(this.itemsByKey.keySet());
            this.questionTemplate = "<b>Question</b><br>Click [count] [item_plural_name] [attribute_value]";
        }
        ListShuffler.shuffle(this.keys);
    }

    public final boolean allTargetsAnswered() {
        String string;
        ArrayList list;
        if (this.isComplete()) {
            list = this.targetNames;
            int n = 0;
            do {
                if (n >= list.size()) {
                    return true;
                }
                string = (String)list.get(n);
                ++n;
            } while (this.answeredNames.contains(string));
        }
        return false;
    }

    public final boolean isComplete() {
        return this.targetNames.size() == this.answeredNames.size();
    }

    public final void nextQuestion() {
        boolean bl = this.useSingularItem;
        DataSet dataSet = this.dataSet;
        String string = (String)this.keys.get(this.questionIndex);
        List list = (List)this.itemsByKey.get(string);
        this.answeredNames = new ArrayList();
        for (Item item : (List<Item>)list) {
            this.answeredNames.add(item.name.toUpperCase());
        }
        this.targetNames.clear();
        String string2 = this.questionTemplate.replace("[name]", QuestionGenerator.toUpperWrapped(((Item)list.get(0)).name)).replace("[item_name]", QuestionGenerator.toUpperWrapped(dataSet.itemName));
        boolean bl2 = bl && this.answeredNames.size() == 1;
        String string3 = string2.replace("[item_plural_name]", QuestionGenerator.toUpperWrapped(bl2 ? dataSet.itemName : dataSet.itemPluralName));
        this.questionText = string3.replace("[count]", QuestionGenerator.toUpperWrapped("" + this.answeredNames.size())).replace("[attribute_name]", QuestionGenerator.toUpperWrapped(this.attributeName));
        if (this.valueAsId) {
            this.questionText = this.questionText.replace("[attribute_value]", " ");
            this.answerName = ListShuffler.concat(this.valueMappingKey, string.toLowerCase().replace(" ", "_").replace("-", "_"));
        } else {
            this.questionText = this.questionText.replace("[attribute_value]", this.multiValued || this.useSingularItem ? string : string.toUpperCase());
        }
        // After the last key, start over with a freshly shuffled order.
        if (++this.questionIndex >= this.keys.size()) {
            this.questionIndex = 0;
            ListShuffler.shuffle(this.keys);
        }
    }
}
