/*
 * Edits a RecordStore message through the builder base. Every mutator first calls ensureMutable,
 * then casts the held message to RecordStore and forwards the value, while the getters read the
 * message without that call. Nested values given as builders are built on the spot, and the built
 * message is passed on rather than the builder. The held message must be a RecordStore, or each
 * cast here throws ClassCastException.
 */
package unnamed;

import android.os.Build;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RecordBuilder extends AbstractMessageBuilder {

    public RecordBuilder(ProtoMessage message) {
        super(message);
    }


    public final void clearAll() {
        // ensureMutable comes before the message field is read and cast, so the write goes to the
        // message the field holds once that call returns.
        ensureMutable();
        ((RecordStore) message).clearAll();
    }

    public final void clearCache() {
        ensureMutable();
        ((RecordStore) message).clearCache();
    }

    public final void clearDraft() {
        ensureMutable();
        ((RecordStore) message).clearDraft();
    }

    public final void clearFlag() {
        ensureMutable();
        ((RecordStore) message).clearFlag();
    }

    public final void clearHistory() {
        ensureMutable();
        ((RecordStore) message).clearHistory();
    }

    public final void clearItems() {
        ensureMutable();
        ((RecordStore) message).clearItems();
    }

    public final void clearPending() {
        ensureMutable();
        ((RecordStore) message).clearPending();
    }

    public final void clearUser() {
        ensureMutable();
        ((RecordStore) message).clearUser();
    }

    /**
     * Reads skip ensureMutable and return what the current message holds.
     */
    public final int getCount() {
        return ((RecordStore) this.message).getCount();
    }

    public final List getHistory() {
        // The history is wrapped in an unmodifiable view, so callers cannot add or remove entries
        // through it; changes go through setHistory or clearHistory instead.
        return Collections.unmodifiableList(((RecordStore) this.message).getHistory());
    }

    public final String getName() {
        return ((RecordStore) this.message).getName();
    }

    public final void setAddress(String str) {
        // Strings, like all scalar values here, are passed through unchanged; this builder makes
        // no check on them.
        ensureMutable();
        ((RecordStore) this.message).setAddress(str);
    }

    public final void setActive(boolean z) {
        ensureMutable();
        ((RecordStore) this.message).setActive(z);
    }

    public final void setChapter(ChapterWrapper chapterWrapper) {
        ensureMutable();
        ((RecordStore) this.message).setChapter(chapterWrapper);
    }

    public final void setCode(String str) {
        ensureMutable();
        ((RecordStore) this.message).setCode(str);
    }

    /**
     * Pairs with getCount; the int is stored as given, with no range check in this builder.
     */
    public final void setCount(int n) {
        ensureMutable();
        ((RecordStore) this.message).setCount(n);
    }

    public final void setCreated(long j) {
        ensureMutable();
        ((RecordStore) this.message).setCreated(j);
    }

    public final void setDescription(String str) {
        ensureMutable();
        ((RecordStore) this.message).setDescription(str);
    }

    public final void setDeadline(long j) {
        ensureMutable();
        ((RecordStore) this.message).setDeadline(j);
    }

    public final void setDuration(long j) {
        ensureMutable();
        ((RecordStore) this.message).setDuration(j);
    }

    public final void setEmail(String str) {
        ensureMutable();
        ((RecordStore) this.message).setEmail(str);
    }

    public final void setEndTime(long j) {
        ensureMutable();
        ((RecordStore) this.message).setEndTime(j);
    }

    public final void setEnabled(boolean z) {
        ensureMutable();
        ((RecordStore) this.message).setEnabled(z);
    }

    public final void setFavorites(ArrayList arrayList) {
        // The list itself is passed on, and this builder makes no copy of it.
        ensureMutable();
        ((RecordStore) this.message).setFavorites(arrayList);
    }

    public final void setFilter(MessageBuilder filterWrapper) {
        // The filter builder's build() runs at call time and its result is cast to Filter, so a
        // builder producing another type throws ClassCastException.
        ensureMutable();
        ((RecordStore) this.message).setFilter((Filter) filterWrapper.build());
    }

    public final void setHistory(List list) {
        // The list is passed on as is, with no copy made here; only getHistory wraps it.
        ensureMutable();
        ((RecordStore) this.message).setHistory(list);
    }

    public final void setIndex(int n) {
        ensureMutable();
        ((RecordStore) this.message).setIndex(n);
    }

    public final void setItemAt(int n, MessageBuilder itemWrapper) {
        // The item is built first and cast to Item; n reaches RecordStore.setItemAt without any
        // check in this builder.
        ensureMutable();
        ((RecordStore) this.message).setItemAt(n, (Item) itemWrapper.build());
    }

    public final void addItem(MessageBuilder itemWrapper) {
        // Appends the built item rather than replacing one at an index, unlike setItemAt.
        ensureMutable();
        ((RecordStore) this.message).addItem((Item) itemWrapper.build());
    }

    public final void setLanguage(String str) {
        ensureMutable();
        ((RecordStore) this.message).setLanguage(str);
    }

    public final void setLastSeen(long j) {
        ensureMutable();
        ((RecordStore) this.message).setLastSeen(j);
    }

    public final void setLevel(int n) {
        ensureMutable();
        ((RecordStore) this.message).setLevel(n);
    }

    public final void setMode(int n) {
        ensureMutable();
        ((RecordStore) this.message).setMode(n);
    }

    public final void setNote(String str) {
        ensureMutable();
        ((RecordStore) this.message).setNote(str);
    }

    public final void setPhone(String str) {
        ensureMutable();
        ((RecordStore) this.message).setPhone(str);
    }

    public final void setProgress(Progress progress) {
        ensureMutable();
        ((RecordStore) this.message).setProgress(progress);
    }

    public final void setRegion(String str) {
        ensureMutable();
        ((RecordStore) this.message).setRegion(str);
    }

    public final void setRetryCount(int n) {
        ensureMutable();
        ((RecordStore) this.message).setRetryCount(n);
    }

    public final void setSchool(String str) {
        ensureMutable();
        ((RecordStore) this.message).setSchool(str);
    }

    public final void setSession(MessageBuilder sessionWrapper) {
        // Unlike setFilter and the item setters, the built session is passed on without a cast.
        ensureMutable();
        ((RecordStore) this.message).setSession(sessionWrapper.build());
    }

    public final void setSize(long j) {
        ensureMutable();
        ((RecordStore) this.message).setSize(j);
    }

    public final void setStartTime(long j) {
        ensureMutable();
        ((RecordStore) this.message).setStartTime(j);
    }

    public final void setTitle(String str) {
        ensureMutable();
        ((RecordStore) this.message).setTitle(str);
    }

    public final void setToken(String str) {
        ensureMutable();
        ((RecordStore) this.message).setToken(str);
    }

    public final void setUserName(String str) {
        ensureMutable();
        ((RecordStore) this.message).setUserName(str);
    }

    public final void setVersion(long j) {
        ensureMutable();
        ((RecordStore) this.message).setVersion(j);
    }

    public final void resetState() {
        ensureMutable();
        ((RecordStore) this.message).resetState();
    }

    /**
     * The device sync itself runs inside RecordStore.syncDevice, after ensureMutable as with every
     * other mutator.
     */
    public final void syncDevice() {
        String str = Build.MODEL;
        ensureMutable();
        ((RecordStore)this.message).syncDevice();
    }
}
