/*
 * Static helpers of several unrelated kinds. They turn enum names into 1-based codes and codes
 * back into names, convert between view visibility and small state codes and apply those states to
 * views, and classify tag value types. They also add extra amounts to sizes computed elsewhere,
 * build strings with StringBuilder and close several kinds of resource. An unknown value is
 * reported through Checks.fail or EventPayloadC, and 0 is returned if that call returns, so 0
 * never stands for a valid code.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;
import android.content.res.TypedArray;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public abstract class StringUtils2 {

    /**
     * Maps a category name to its 1-based position in the list below; for example, "YOUTUBE" gives
     * 2 and "SHARE" gives 12. A null or unknown name is reported and then gives 0.
     */
    public static int parseCategory(String name) {
        if (name != null) {
            if (name.equals("CHALLENGE")) {
                return 1;
            } else if (name.equals("YOUTUBE")) {
                return 2;
            } else if (name.equals("PLAYSTORE")) {
                return 3;
            } else if (name.equals("LEADERBOARD")) {
                return 4;
            } else if (name.equals("DOWNLOAD")) {
                return 5;
            } else if (name.equals("UPDATE")) {
                return 6;
            } else if (name.equals("CAMPAIGN")) {
                return 7;
            } else if (name.equals("CHATBOT")) {
                return 8;
            } else if (name.equals("WHATSAPP")) {
                return 9;
            } else if (name.equals("NEW_SCORE")) {
                return 10;
            } else if (name.equals("GAME")) {
                return 11;
            } else if (name.equals("SHARE")) {
                return 12;
            } else if (name.equals("OTHER")) {
                return 13;
            } else {
                Checks.fail("No enum constant com.qualera.not.NotifyCategory.".concat(name));
                return 0;
            }
        } else {
            EventPayloadC.failNull("Name is null");
            return 0;
        }

    }

    /**
     * Turns the state code into an ordinal through StringFormatter.ordinal and acts on it. Ordinal
     * 0 takes the view out of its parent, 1 sets VISIBLE (0), 2 sets GONE (8) and 3 sets INVISIBLE
     * (4); any other ordinal does nothing. Each step is logged only when FragmentManager
     * enables verbose level 2.
     */
    public static final void applyVisibility(View view, int visibility) {
        int D = StringFormatter.ordinal(visibility);
        if (D != 0) {
            if (D == 1) {
                if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to VISIBLE");
                }
                view.setVisibility(View.VISIBLE);
                return;
            } else if (D == 2) {
                if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to GONE");
                }
                view.setVisibility(View.GONE);
                return;
            } else if (D != 3) {
                return;
            } else {
                if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to INVISIBLE");
                }
                view.setVisibility(View.INVISIBLE);
                return;
            }
        }
        // A view with no parent is left as it is, so removing it a second time does nothing.
        ViewGroup viewGroup = (ViewGroup) view.getParent();
        if (viewGroup != null) {
            if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                Log.v("FragmentManager", "SpecialEffectsController: Removing view " + view + " from container " + viewGroup);
            }
            viewGroup.removeView(view);
        }
    }

    /**
     * Maps View visibility to state codes: VISIBLE (0) gives 2, INVISIBLE (4) gives 4 and GONE (8)
     * gives 3. Any other value is reported and gives 0. The codes match visibilityName, where 2 is
     * "VISIBLE", 3 is "GONE" and 4 is "INVISIBLE".
     */
    public static int visibilityToState(int visibility) {
        if (visibility != View.VISIBLE) {
            if (visibility != View.INVISIBLE) {
                if (visibility == View.GONE) {
                    return 3;
                }
                Checks.fail(appendInt(visibility, "Unknown visibility "));
                return 0;
            }
            return 4;
        }
        return 2;
    }


    /**
     * A view that is VISIBLE but has alpha 0 counts as state 4, the same as INVISIBLE; in every
     * other case its visibility decides.
     */
    public static int viewToState(View view) {
        if (view.getAlpha() == 0.0f && view.getVisibility() == View.VISIBLE) {
            return 4;
        }
        return visibilityToState(view.getVisibility());
    }

    /**
     * Codes the tag value's type: Boolean gives 1, String 2, Long 3 and Double 4. Any other type,
     * such as Integer, is reported as invalid and gives 0, and a null value throws
     * NullPointerException at getClass.
     */
    public static int tagTypeCode(Object value) {
        if (value instanceof String) {
            return 2;
        } else if (value instanceof Boolean) {
            return 1;
        } else if (value instanceof Long) {
            return 3;
        } else if (value instanceof Double) {
            return 4;
        } else {
            EventPayloadC.failInvalid("invalid tag type: ".concat(String.valueOf(value.getClass())));
            return 0;
        }
    }

    /**
     * Adds b and c to the varint size of a (AudienceVoteState.computeIntSize); sumOfFour also adds d.
     */
    public static int sumOfThree(int a, int b, int c) {
        return AudienceVoteState.computeIntSize(a) + b + c;
    }

    public static int sumOfFour(int a, int b, int c, int d) {
        return AudienceVoteState.computeIntSize(a) + b + c + d;
    }

    /**
     * Uses integer arithmetic, so a * b is divided by c and truncated before d is added, and the
     * result is floored at e. Example: (7 * 3) / 2 + 1 = 11, and max(11, 5) = 11. A c of 0 throws
     * ArithmeticException.
     */
    public static int scaledMax(int a, int b, int c, int d, int e) {
        return Math.max((a * b) / c + d, e);
    }

    /**
     * Reads the element at position, which throws if the index is out of range or the element is
     * null. Otherwise it returns a new ClassCastException rather than throwing it.
     */
    public static ClassCastException listCastError(int position, ArrayList list) {
        list.get(position).getClass();
        return new ClassCastException();
    }

    /**
     * Same as listCastError but takes the iterator's next element, which advances the iterator.
     */
    public static ClassCastException iteratorCastError(Iterator iterator) {
        iterator.next().getClass();
        return new ClassCastException();
    }

    /**
     * Unboxes current, so a null current throws NullPointerException, and the sum is boxed again.
     */
    public static Float addFloat(Float current, float additive) {
        return current + additive;
    }

    /**
     * Example: appendInt(5, "Unknown visibility ") gives "Unknown visibility 5".
     */
    public static String appendInt(int value, String prefix) {
        return new StringBuilder(prefix).append(value).toString();
    }

    public static StringBuilder concat(String a, String b) {
        return StringFormatter.concat(a, b);
    }

    public static String concatFour(String a, String b, String c, String d) {
        return new StringBuilder(a).append(b).append(c).append(d).toString();
    }

    /**
     * The builder passed in is changed, and its whole content is returned, including any text it
     * held before.
     */
    public static String appendIntAndString(StringBuilder builder, int value, String str) {
        builder.append(value);
        builder.append(str);
        return builder.toString();
    }

    public static String appendStringAndInt(StringBuilder sb, String str, int i) {
        sb.append(str);
        sb.append(i);
        return sb.toString();
    }

    public static String appendFour(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
        return builder.toString();
    }

    public static StringBuilder newBuilderIntStrings(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static StringBuilder newBuilderTwo(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    /**
     * Fails if obj is null, adds value to target, and returns a read-only view of source, which
     * need not be target.
     */
    public static List requireAndAddUnmodifiable(Object obj, ArrayList target, Object value, ArrayList source) {
        Objects.requireNonNull(obj);
        target.add(value);
        return Collections.unmodifiableList(source);
    }

    /**
     * Requests twice the current size, so an empty list requests a capacity of 0.
     */
    public static ResizableList doubleSize(ResizableList list) {
        int size = list.size();
        return list.withCapacity(size + size);
    }

    /**
     * Chooses how to release the resource by its runtime type. An ExecutorService is shut down and
     * awaited, except the common pool. TypedArray is recycled, MediaMetadataRetriever and MediaDrm
     * are released, and any other type is reported as unclosable.
     */
    public static void closeResource(AutoCloseable resource) throws Exception {
        if (resource instanceof AutoCloseable) {
            resource.close();
        } else if (resource instanceof ExecutorService) {
            ExecutorService executor = (ExecutorService) resource;
            // The common pool cannot be shut down
            if (executor != ForkJoinPool.commonPool()) {
                boolean terminated = executor.isTerminated();
                if (!terminated) {
                    executor.shutdown();
                    boolean interruptedDuringAwait = false;
                    while (!terminated) {
                        try {
                            // Waits in one-day slices until the executor reports that it has
                            // terminated.
                            terminated = executor.awaitTermination(1L, TimeUnit.DAYS);
                        } catch (InterruptedException interruptedException) {
                            // Only the first interrupt calls shutdownNow; later interrupts are
                            // absorbed and the waiting goes on.
                            if (!interruptedDuringAwait) {
                                executor.shutdownNow();
                                interruptedDuringAwait = true;
                            }
                        }
                    }

                    // Restores the interrupt status that catching InterruptedException cleared.
                    if (interruptedDuringAwait) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
        } else if (resource instanceof TypedArray) {
            ((TypedArray) resource).recycle();
        } else if (resource instanceof MediaMetadataRetriever) {
            ((MediaMetadataRetriever) resource).release();
        } else if (resource instanceof MediaDrm) {
            ((MediaDrm) resource).release();
        } else {
            AudioDescriptors.reportUnclosable();
        }
    }

    /**
     * Same as appendFour but returns nothing, leaving the result in the builder.
     */
    public static void appendFourTo(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
    }

    /**
     * Adds a and b to the size that AudienceVoteState.computeIntSize returns for byteSize; the
     * four-argument form also adds d.
     */
    public static int sumWithPaddingThree(int byteSize, int a, int b) {
        return AudienceVoteState.computeIntSize(byteSize) + a + b;
    }

    public static int sumWithPaddingFour(int a, int b, int c, int d) {
        return AudienceVoteState.computeIntSize(a) + b + c + d;
    }

    /**
     * Codes 1 to 3 name NONE, ADDING and REMOVING; any other code gives the text "null".
     */
    public static String stateToString(int code) {
        switch (code) {
            case 1:
                return "NONE";
            case 2:
                return "ADDING";
            case 3:
                return "REMOVING";
            default:
                return "null";
        }
    }

    /**
     * Names the state codes that visibilityToState produces, with 1 as "REMOVED"; any other code
     * gives "null".
     */
    public static String visibilityName(int visibility) {
        switch (visibility) {
            case 1:
                return "REMOVED";
            case 2:
                return "VISIBLE";
            case 3:
                return "GONE";
            case 4:
                return "INVISIBLE";
            default:
                return "null";
        }
    }

    /**
     * Maps "NONE" through "RESTART" to 1..8; for example, "INTENT" gives 4. A null or unknown name
     * is reported and then gives 0.
     */
    public static int parseActionType(String name) {
        if (name != null) {
            if (name.equals("NONE")) {
                return 1;
            } else if (name.equals("PLAYSTORE")) {
                return 2;
            } else if (name.equals("REDIRECT_URL")) {
                return 3;
            } else if (name.equals("INTENT")) {
                return 4;
            } else if (name.equals("INAPP_URL")) {
                return 5;
            } else if (name.equals("INFO")) {
                return 6;
            } else if (name.equals("SHARE")) {
                return 7;
            } else if (name.equals("RESTART")) {
                return 8;
            } else {
                Checks.fail("No enum constant com.qualera.not.NotifyActionType.".concat(name));
                return 0;
            }
        } else {
            EventPayloadC.failNull("Name is null");
            return 0;
        }
    }
}
