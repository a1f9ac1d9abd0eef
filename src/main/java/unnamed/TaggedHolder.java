/*
 * Packs several unrelated roles into one object: the byte type set by each constructor decides
 * what data holds and what index counts, and the methods assume their own shape without checking
 * type. A long[] with index as the size backs add, addAll and get. An Object[] with index as the
 * count backs the release and pop pool. An int[] is read cyclically by readInt, a ScratchBuffer
 * feeds readEncodedLong, which adds the bytes it consumes to index, and a StatementRunner is run
 * by execute. The static deleteDatabase is also used by CorruptionHandler.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.RectF;
import android.util.Log;

import com.google.common.primitives.ImmutableIntArray;
import com.google.common.primitives.Ints;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// Multi-purpose holder; what data and index mean depends on the type tag.
public class TaggedHolder implements Disposable, ProgressListener {
    /**
     * Role tag; the constructors here set 1, 4, 8, 10 or 11, or take 6, 7 or any other byte from
     * the caller, and only toString and the (byte, int) constructor branch on it.
     */
    public byte type;
    public Object data;
    /**
     * Holds a size, count, cursor, code or flag depending on type; the methods that append or pop
     * treat it as the number of live elements.
     */
    public int index;

    /**
     * Type 10: index keeps the major brand and data an immutable copy of values, so later changes
     * to the caller's array are not seen; null becomes an empty list.
     */
    public TaggedHolder(int majorBrand, int[] values) {
        this.type = 10;
        this.index = majorBrand;
        this.data =
            (values != null)
                ? ImmutableIntArray.copyOf(values)
                : ImmutableIntArray.of();
    }

    public TaggedHolder(boolean exclusive, boolean preserve, boolean enabled) {
        type = 4;
        // Index becomes 1 if any flag is set, and 0 only when all three are false.
        index = !exclusive && !preserve && !enabled ? 0 : 1;
    }
    
    public TaggedHolder(Object realSubject, int code, byte type) {
        super();
        this.type = type;
        data = realSubject;
        this.index = code;
    }

    public TaggedHolder(byte type, int size) {
        this.type = type;
        // Type 6 allocates a pool of size slots, type 7 only records size in index, and every
        // other type allocates a long[] of that capacity with index 0 as the logical size.
        switch (type) {
            case 6:
                // A pool needs at least one slot; a zero or negative size ends construction with a
                // failure instead of creating an empty pool.
                if (size <= 0) {
                    Failures.illegalArgument("The max pool size must be > 0");
                    throw null;
                }
                data = new Object[size];
                return;
            case 7:
                index = size;
                return;
            default:
                data = new long[size];
                return;
        }
    }

    public TaggedHolder(Payload payload, int code) {
        type = 11;
        Checks.checkNotNull(payload);
        this.data = payload;
        this.index = code;
    }

    public TaggedHolder(Runnable task) {
        type = 1;
        index = 0;
        this.data = task;
    }

    public TaggedHolder() {
        type = 8;
        data = new ScratchBuffer(8);
    }

    public TaggedHolder(byte type) {
        this.type = type;
    }

    public TaggedHolder(StatementRunner runner, int code) {
        // Goes through the type 7 branch, so code lands in index before the runner is stored in
        // data.
        this((byte) 7, code);
        data = runner;
    }
    
    static public void deleteDatabase(String file) {
        // In-memory databases have no file, so this name is compared case-insensitively and
        // nothing is deleted.
        if (file.equalsIgnoreCase(":memory:")) {
            return;
        }
        // Trim the file first.
        final String file2 = file.trim();

        // Only the blank check uses the trimmed name; the log and the delete below still use the
        // original string.
        if(file2.length() == 0) {
            return;
        }
        Log.w("SupportSQLite", "deleting the database file: " + file);
        // Deletion failures are logged and swallowed, so a caller looping over several paths goes
        // on to the next one.
        try {
            SQLiteDatabase.deleteDatabase(new File(file));
        }
        catch (Exception e) {
            /* print warning and ignore exception */
            Log.w("SupportSQLite", "delete failed: ", e);
        }
    }
    
    public int readInt() {
        int[] selfVar = (int[]) data;
        int selfIdx = index;
        
        int added = selfVar[selfIdx];
        // The cursor wraps to 0 after the last element: with length 3 and index 2 this returns
        // element 2 and leaves index at 0.
        index = ++selfIdx % selfVar.length;
        return added;
    }
    
    @Override
    public void onProgress(int i, int iMax) {
        // Only the index 1 variant reacts, and data must then be a SplashAnimator.
        if (index == 1) {
            SplashAnimator self = (SplashAnimator) this.data;
            // Opacity follows progress as the fraction i / iMax; 30 of 120 gives 0.25.
            self.logo.setPropertyRecursive(false, "opacity", (float) i / iMax);
            
            List<Float> pointsList = new ArrayList<>();
            pointsList.add(self.anchor.x);
            pointsList.add(self.anchor.y);
            
            RectF bounds = self.logo.getBoundsWithClip();
            // The angle of the node's bounds diagonal sets the offset direction; for square bounds
            // rad is pi/4, so deltaX equals deltaY at about 0.707 times radius.
            double rad = Math.atan2(bounds.height(), bounds.width());
            float deltaX = (float) Math.cos(rad) * self.pageWidth;
            float deltaY = (float) Math.sin(rad) * self.pageWidth;
            // The polyline runs from the center to (center.x - deltaX, center.y - deltaY), up to
            // bounds.top, across to center.x + deltaX at the top and back down to center.y -
            // deltaY, giving five x,y pairs in ten floats.
            pointsList.add(self.anchor.x - deltaX);
            pointsList.add(self.anchor.y - deltaY);
            
            pointsList.add(self.anchor.x - deltaX);
            pointsList.add(self.logoBounds.top);
            pointsList.add(self.anchor.x + deltaX);
            pointsList.add(self.logoBounds.top);
            pointsList.add(self.anchor.x + deltaX);
            pointsList.add(self.anchor.y - deltaY);

            float[] points = new float[pointsList.size()];
            for (int j = 0, size = pointsList.size(); j < size; j++) {
                points[j] = pointsList.get(j);
            }
            // Each call builds a new array that replaces the drawable's previous points.
            self.clipElement.drawable.points = points;
        }
    }
    
    public void add(long value) {
        int sz = index;
        long[] values = (long[]) data;
        // When full, capacity doubles: size 4 in a length-4 array is copied into length 8 before
        // the write.
        if (sz == values.length) {
            // Storage increase: allocate a larger array and copy the current values over
            values = Arrays.copyOf(values, Math.max(sz * 2, 1));
            data = values;
        }
        values[index++] = value;
    }
    
    public void addAll(long[] values) {
        int sz = index;
        int itemsLength = values.length;
        long[] selfData = (long[]) data;
        // New capacity is the larger of double the length and what is needed: length 4 holding 3
        // and adding 6 needs 9, which wins over 8.
        if (sz + itemsLength > selfData.length) {
            // Storage increase: allocate at least twice the current storage,
            // or as much as the data set requires.
            selfData =
                Arrays.copyOf(selfData, Math.max(selfData.length * 2, sz + itemsLength));
            data = selfData;
        }
        System.arraycopy(values, 0, selfData, sz, itemsLength);
        index += itemsLength;
    }

    public long get(int index) {
        // Bounds come from the logical size in index rather than the array length, so spare
        // capacity past the last add is rejected.
        if (index >= 0 && index < this.index) {
            return ((long[])data)[index];
        } else {
            throw new IndexOutOfBoundsException(
                StringUtils2.newBuilderIntStrings(index, "Invalid index ", ", size is ").append(this.index).toString());
        }
    }
    
    public void execute(DatabaseConnection connection, int startVersion, int endVersion) {
        StatementRunner execAsRemote = (StatementRunner) data;

        // The raw connection is wrapped before it reaches the runner together with the version
        // range.
        execAsRemote.run(new ConnectionWrapper(connection), startVersion, endVersion);
    }
    
    @Override
    public String toString() {
        switch (type) {
            case 10:
                ImmutableIntArray compatibleBrands = (ImmutableIntArray) data;
                // Each int is split into four big-endian bytes read as ASCII, so 0x61626364 prints
                // as abcd; the major brand in index is rendered the same way.
                List<String> compatibleBrandStrings = new ArrayList<>(compatibleBrands.length());
                for (int i = 0; i < compatibleBrands.length(); i++) {
                    compatibleBrandStrings.add(
                      new String(Ints.toByteArray(compatibleBrands.get(i)), StandardCharsets.US_ASCII));
                }
                return "UnsupportedBrands{major="
                    + new String(Ints.toByteArray(index), StandardCharsets.US_ASCII)
                    + ", compatible="
                    + compatibleBrandStrings
                    + "}";
            default:
                return super.toString();
        }
    }
    
    public boolean release(Object instance) {
        Object[] pool = (Object[])data;
        final int size = index;
        // Duplicates are found by identity, not equals, among the first index slots; a second
        // release of the same object is logged and refused.
        for (int i = 0; i < size; i++) {
            if (pool[i] == instance) {
                Errors.logError("Already in the pool!");
                return false;
            }
        }

        final int poolSize = index;
        // A full pool refuses the instance and returns false.
        if (poolSize < pool.length) {
            pool[poolSize] = instance;
            index = poolSize + 1;
            return true;
        }

        return false;
    }
    
    public void bumpCounter() {
        // The counter wraps from 99999 back to 0, and the posted task carries the new value with a
        // delay of 300.
        index = (index + 1) % 100000;
        Object message = new DispatchTask2(this, index, (byte) 2);
        TaskRunner.handler.postDelayed((Runnable) message, 300);
    }
    
    @Override
    public void dispose() {
    }

    public Object pop() {
        Object[] pool = (Object[]) data;
        int sz = index;
        // Pops last-in first-out; an empty pool yields null.
        if (sz > 0) {
            Object[] selfData = pool;
            int lastIndex = sz - 1;
            Object value = selfData[lastIndex];
            // Dereferences the value so that a null slot throws here instead of being returned.
            value.getClass();
            // Clearing the slot drops the pool's reference to the object it hands out.
            selfData[lastIndex] = null;
            index--;
            return value;
        } else {
            return null;
        }
    }

    // Reads a variable-length integer whose first byte encodes its length; adds the bytes read to index.
    public long readEncodedLong(ByteInput input) {

        ScratchBuffer scratch = (ScratchBuffer) data;

        // Read the first byte.
        input.readFully(
            scratch.data, /* offset= */ 0, /* length= */ 1);
        // Masking with 0xFF turns the signed byte into a value from 0 to 255.
        int firstByteValue = scratch.data[0] & 0xFF;
        if (firstByteValue == 0) {
            // No length marker in the first byte.
            return Long.MIN_VALUE;
        }
        // Each zero bit above the first set bit means one more byte follows: 0x41 has one zero
        // before its marker 0x40, so length is 1; a nonzero first byte ends the loop within eight
        // steps.
        int mask = 1 << 7;
        int length = 0;
        // 读取 vint 的长度。
        while ((firstByteValue & mask) == 0) {
            length++;
            mask >>= 1;
        }

        // Clearing the marker bit leaves only the bits below it in the value.
        firstByteValue &= ~mask;
        // 读取剩余的字节。
        input.readFully(
            scratch.data, /* offset= */ 1, /* length= */ length);
        // 读取指定长度的 vint 值。
        long vint = firstByteValue;
        for (int j = 0; j < length; j++) {
            // Following bytes are appended big-endian: 0x41 then 0x23 gives 0x01 and then 0x123,
            // which is 291.
            vint = (vint << 8) + (scratch.data[j + 1] & 0xFF);
        }
        // Index grows by all the bytes consumed, 2 in that example, so it accumulates the bytes
        // read across calls.
        index += 1 + length;
        return vint;
    }
}
