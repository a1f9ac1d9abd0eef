/*
 * Holds a record as a generated message: strings, flags, counters, timestamps, object slots, a
 * favorites list, a history list and an item message list, each set by a setter and reset by a
 * clear method. A single default instance is built and registered with GeneratedMessageBase when
 * the class loads. dynamicMethod hands the base class that instance, a fresh instance or the
 * message info, depending on the code it gets. String and object setters refuse null, the list
 * setters store copies, and item writes first make sure the held item list may be changed.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A stored record message: the user's details, a session, its items, history and counters. */
public final class RecordStore extends GeneratedMessageBase {
    /**
     * Built and registered in the static block, and returned by getDefaultInstance and by
     * dynamicMethod for code 6, so every caller of those gets this same object.
     */
    private static final RecordStore DEFAULT_INSTANCE;
    private String name = "";
    private String address = "";
    private String code = "";
    private String description = "";
    private String email = "";
    private String language = "";
    private String note = "";
    private String phone = "";
    private String region = "";
    private String school = "";
    private String title = "";
    private String token = "";
    private String userName = "";
    private String device = "";
    private boolean active;
    private boolean enabled;
    private int count;
    private int index;
    private int level;
    private int mode;
    private int retryCount;
    private long created;
    private long deadline;
    private long duration;
    private long endTime;
    private long lastSeen;
    private long size;
    private long startTime;
    private long version;
    private Object chapter;
    private Object filter;
    private Object progress;
    private Object session;
    private Object cache;
    private Object draft;
    private Object pending;
    /**
     * Favorites and history each start as an empty list of their own, while items starts as the
     * shared ArrayMessageList.EMPTY, which clearItems puts back.
     */
    private ArrayList favorites = new ArrayList();
    private List history = new ArrayList();
    private MessageList items = ArrayMessageList.EMPTY;

    static {
        GeneratedMessageBase.registerDefaultInstance(RecordStore.class, DEFAULT_INSTANCE = new RecordStore());
    }

    public static RecordStore getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /** Clears every field back to its default. */
    public final void clearAll() {
        // clearUser resets name, userName, email and phone, and the other helpers reset items,
        // history, cache, draft, both flags and pending; the lines below reset all the remaining
        // fields.
        clearUser();
        clearItems();
        clearHistory();
        clearCache();
        clearDraft();
        clearFlag();
        clearPending();
        this.address = "";
        this.code = "";
        this.description = "";
        this.language = "";
        this.note = "";
        this.region = "";
        this.school = "";
        this.title = "";
        this.token = "";
        this.device = "";
        this.count = 0;
        this.index = 0;
        this.level = 0;
        this.mode = 0;
        this.retryCount = 0;
        this.created = 0L;
        this.deadline = 0L;
        this.duration = 0L;
        this.endTime = 0L;
        this.lastSeen = 0L;
        this.size = 0L;
        this.startTime = 0L;
        this.version = 0L;
        this.chapter = null;
        this.filter = null;
        this.progress = null;
        this.session = null;
        this.favorites = new ArrayList();
    }

    public final void clearCache() {
        this.cache = null;
    }

    public final void clearDraft() {
        this.draft = null;
    }

    public final void clearFlag() {
        this.active = false;
        this.enabled = false;
    }

    public final void clearHistory() {
        // A new list rather than clear(), so a list obtained earlier from getHistory keeps its
        // entries and is no longer attached to this record.
        this.history = new ArrayList();
    }

    public final void clearItems() {
        this.items = ArrayMessageList.EMPTY;
    }

    public final void clearPending() {
        this.pending = null;
    }

    public final void clearUser() {
        this.name = "";
        this.userName = "";
        this.email = "";
        this.phone = "";
    }

    public final int getCount() {
        return this.count;
    }

    /**
     * Returns the held list itself, not a copy, so changes made through it change this record.
     */
    public final List getHistory() {
        return this.history;
    }

    public final String getName() {
        return this.name;
    }

    public final void setAddress(String address) {
        // getClass() on the argument throws NullPointerException for null, so a null string is
        // refused before the field is touched; the other String and Object setters do the same.
        address.getClass();
        this.address = address;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    public final void setChapter(Object chapter) {
        chapter.getClass();
        this.chapter = chapter;
    }

    public final void setCode(String code) {
        code.getClass();
        this.code = code;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setCreated(long created) {
        this.created = created;
    }

    public final void setDescription(String description) {
        description.getClass();
        this.description = description;
    }

    public final void setDeadline(long deadline) {
        this.deadline = deadline;
    }

    public final void setDuration(long duration) {
        this.duration = duration;
    }

    public final void setEmail(String email) {
        email.getClass();
        this.email = email;
    }

    public final void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void setFavorites(ArrayList favorites) {
        // Stores a copy, so later changes to the caller's list do not reach this record; a null
        // list throws NullPointerException from the ArrayList constructor.
        this.favorites = new ArrayList(favorites);
    }

    public final void setFilter(Object filter) {
        filter.getClass();
        this.filter = filter;
    }

    public final void setHistory(List history) {
        // Copies like setFavorites, and the copy is an ArrayList whatever List type was passed.
        this.history = new ArrayList(history);
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    private void ensureItemsModifiable() {
        // items must be a BaseMessageList here, or the cast throws ClassCastException. If its
        // modifiable flag is false, items is replaced by what ListUtils.mutableCopyOf returns, so
        // the following set or add writes to that list instead of the one held before.
        if (!((BaseMessageList) this.items).modifiable) {
            this.items = ListUtils.mutableCopyOf(this.items);
        }
    }

    public final void setItemAt(int position, Item item) {
        // The null check runs before the list may be copied, so a null item leaves items
        // untouched.
        item.getClass();
        ensureItemsModifiable();
        this.items.set(position, item);
    }

    public final void addItem(Item item) {
        item.getClass();
        ensureItemsModifiable();
        this.items.add(item);
    }

    public final void setLanguage(String language) {
        language.getClass();
        this.language = language;
    }

    public final void setLastSeen(long lastSeen) {
        this.lastSeen = lastSeen;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final void setMode(int mode) {
        this.mode = mode;
    }

    public final void setNote(String note) {
        note.getClass();
        this.note = note;
    }

    public final void setPhone(String phone) {
        phone.getClass();
        this.phone = phone;
    }

    public final void setProgress(Object progress) {
        progress.getClass();
        this.progress = progress;
    }

    public final void setRegion(String region) {
        region.getClass();
        this.region = region;
    }

    public final void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public final void setSchool(String school) {
        school.getClass();
        this.school = school;
    }

    public final void setSession(Object session) {
        session.getClass();
        this.session = session;
    }

    public final void setSize(long size) {
        this.size = size;
    }

    public final void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public final void setTitle(String title) {
        title.getClass();
        this.title = title;
    }

    public final void setToken(String token) {
        token.getClass();
        this.token = token;
    }

    public final void setUserName(String userName) {
        userName.getClass();
        this.userName = userName;
    }

    public final void setVersion(long version) {
        this.version = version;
    }

    /** Starts the counters of a new run: no retries, nothing pending, index and progress cleared. */
    public final void resetState() {
        // Leaves every other field, including count, level and the timestamps, as it was.
        this.retryCount = 0;
        this.index = 0;
        this.pending = null;
        this.progress = null;
    }

    /** Records the device this record was last written on. */
    public final void syncDevice() {
        // Takes the model name of the running device and the current wall-clock time in
        // milliseconds since the epoch.
        this.device = android.os.Build.MODEL;
        this.lastSeen = System.currentTimeMillis();
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // Cases are keyed on methodToInvoke - 1: code 1 returns the byte 1, code 3 the message
        // info with Item.class among its objects, code 4 a new empty RecordStore, and code 6 the
        // shared default. For example, dynamicMethod(4) reaches case 3 and builds a new record,
        // while codes 2, 5 or 7 throw UnsupportedOperationException.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", Item.class});
            case 3:
                return new RecordStore();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
