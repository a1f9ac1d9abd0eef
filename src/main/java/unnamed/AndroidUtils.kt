/*
 * Holds static helpers in the companion of an abstract class whose abstract members subclasses
 * implement. submitWhenUnlocked starts work only once the user's storage is unlocked, using
 * isDeviceUnlocked, which caches the UserManager and a one-way unlocked flag. The AES helpers take
 * their IV from sha1Hex of the key text, and a DES helper decrypts Base64 input. The blocking
 * waits register one latch as success, failure and cancel listener on a PendingTask, then read the
 * outcome through getTaskResult. The rest walk a lock-free segment chain ended by the CLOSED
 * sentinel, and parse theme attributes, XML attributes, motion easing strings and escaped bytes.
 */
package unnamed

import android.animation.TimeInterpolator
import android.content.Context
import android.content.IntentFilter
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Path
import androidx.core.graphics.PathParser
import android.os.Looper
import android.os.UserManager
import android.text.InputFilter
import android.text.method.TransformationMethod
import android.util.AttributeSet
import android.util.Base64
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.PathInterpolator
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView
import androidx.appcompat.widget.WithHint
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.sqlite.SQLiteStatement
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import com.google.common.util.concurrent.SettableFuture
import java.io.InputStream
import java.math.BigDecimal
import java.math.RoundingMode
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import java.util.Objects
import java.util.Random
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import sun.misc.Unsafe

/**
 * Subclasses supply every abstract member below; the companion's helpers are static and can be
 * called without an instance.
 */
abstract class AndroidUtils {

    abstract fun getMaxLength(): Int

    abstract fun isCollapsible(): Boolean

    abstract fun getViewOffset(view: View?): Int

    abstract fun getMinHeight(): Int

    abstract fun applyInputFilters(inputFilter: Array<InputFilter?>?): Array<InputFilter?>?

    abstract fun getTrailingMargin(marginLayoutParams: ViewGroup.MarginLayoutParams?): Int

    abstract fun shouldSettle(view: View?, f: Float): Boolean

    abstract fun wrapTransformation(transformationMethod: TransformationMethod?): TransformationMethod?

    abstract fun getFlags(): Int

    abstract fun setSettleable(z: Boolean)

    abstract fun setDraggable(z: Boolean)

    abstract fun isViewEligible(view: View?): Boolean
    abstract fun isFlingAccepted(f: Float, f2: Float): Boolean

    abstract fun setTopMargin(marginLayoutParams: ViewGroup.MarginLayoutParams?, i: Int)

    abstract fun getLeadingMargin(marginLayoutParams: ViewGroup.MarginLayoutParams?): Int

    abstract fun getCount(): Int

    abstract fun setHorizontalMargins(marginLayoutParams: ViewGroup.MarginLayoutParams?, i: Int, i2: Int)

    abstract fun getBehaviorPeekHeight(coordinatorLayout: CoordinatorLayout?): Int

    abstract fun isThresholdReached(f: Float): Boolean

    abstract fun getScaledValue(i: Int): Float

    abstract fun getPeekCount(): Int

    companion object {
        /**
         * Cached by isDeviceUnlocked, and cleared after a positive answer or a
         * NullPointerException so the next query fetches it again from the context.
         */
        @JvmField
        var userManager: UserManager? = null

        /**
         * Only ever set to true here; once set, isDeviceUnlocked answers true without locking or
         * querying the system.
         */
        @JvmField
        @Volatile
        var directBootUnlocked = false

        @JvmField
        var sharedTriple: DbRecord? = null

        @JvmField
        @Volatile
        var firstInstance: SharedInstance? = null

        @JvmField
        @Volatile
        var secondInstance: SharedInstance? = null

        @JvmField
        var random: Random? = null

        /** The shared Random, made on first use. */
        @JvmStatic
        fun random(): Random {
            var shared = random
            if (shared == null) {
                shared = Random()
                random = shared
            }
            return shared
        }

        /**
         * Sentinel compared by identity: findOrCreateSegment returns it when a segment's next link
         * holds it.
         */
        @JvmField
        val CLOSED = DirAndName("CLOSED", 1.toByte())

        @JvmField
        val EMPTY_TRIPLE = DbRecord(null, null, null, 28.toByte(), false)

        @JvmField
        val NONE = DirAndName("NONE", 1.toByte())

        @JvmField
        val PENDING = DirAndName("PENDING", 1.toByte())

        @JvmField
        val LOCK = Any()

        @JvmStatic
        fun submitWhenUnlocked(context: Context, callable: Callable<*>, executor: Executor): ListenableFuture<*> {
            // The callable is wrapped once, so every path below submits the same adapter.
            val extendedTasks = AsyncCallableAdapter(callable)

            // Fast path: already unlocked, so the work is submitted directly and no broadcast
            // receiver is registered.
            if (isDeviceUnlocked(context)) {
                return Futures.submitAsync(extendedTasks, executor)
            }

            val settableFuture: SettableFuture<Any?> = SettableFuture.create()
            // started is handed to both the receiver and the cleanup listener; here it is claimed
            // with compareAndSet(false, true) before starting the work.
            val started = AtomicBoolean()

            val receiver = UnlockReceiver(started, context, settableFuture, extendedTasks, executor)

            context.registerReceiver(receiver, IntentFilter("android.intent.action.USER_UNLOCKED"))

            // Re-checks after registering, because an unlock between the first check and
            // registerReceiver sends its broadcast before the receiver exists, and the future
            // would otherwise wait for a broadcast that never comes.
            if (isDeviceUnlocked(context) && started.compareAndSet(false, true)) {
                try {
                    // The receiver isn't needed on this path; an IllegalArgumentException from
                    // unregistering is only logged.
                    context.unregisterReceiver(receiver)
                } catch (e: IllegalArgumentException) {
                    Log.w("DirectBootUtils", "Failed to unregister receiver", e)
                }

                // setFuture ties the returned future to the submitted work, so its result or
                // failure passes through.
                settableFuture.setFuture(Futures.submitAsync(extendedTasks, executor))
                return settableFuture
            }

            // ReceiverCleanup runs on the completing thread once the future finishes in any way,
            // including cancellation by the caller.
            settableFuture.addListener(
                ReceiverCleanup(settableFuture, started, context, receiver, 8.toByte(), false),
                MoreExecutors.directExecutor()
            )

            return settableFuture
        }

        @JvmStatic
        fun isDeviceUnlocked(ctx: Context): Boolean {
            // Double-checked: the volatile flag skips the lock after the first positive answer.
            if (directBootUnlocked) {
                return true
            }
            synchronized(AndroidUtils::class.java) {
                if (!directBootUnlocked) {
                    // Each pass that catches a NullPointerException increments attempt and queries
                    // again.
                    var attempt = 1
                    var unlocked = false
                    // The user manager is queried again once if it fails with a NullPointerException
                    while (true) {
                        unlocked = false
                        // At most two queries are made; after two NullPointerExceptions attempt is
                        // 3, this block is skipped, and false is returned without setting the
                        // flag.
                        if (attempt <= 2) {
                            var manager = userManager
                            if (manager == null) {
                                manager = ctx.getSystemService(UserManager::class.java)
                                userManager = manager
                            }
                            // With no UserManager service the user is treated as unlocked.
                            if (manager == null) {
                                unlocked = true
                                break
                            }
                            try {
                                // A user that isn't running also counts as unlocked.
                                if (manager.isUserUnlocked || !manager.isUserRunning(android.os.Process.myUserHandle())) {
                                    unlocked = true
                                }
                            } catch (e: NullPointerException) {
                                Log.w("DirectBootUtils", "Failed to check if user is unlocked.", e)
                                // The cached manager is dropped so the retry fetches a fresh one.
                                userManager = null
                                attempt++
                                continue
                            }
                        }
                        if (unlocked) {
                            // After a positive answer the manager isn't kept, since the flag now
                            // short-circuits later calls.
                            userManager = null
                        }
                        break
                    }
                    if (unlocked) {
                        directBootUnlocked = true
                    }
                    return unlocked
                }
            }
            // Reached only when another thread set the flag between the first check and this
            // thread acquiring the lock.
            return true
        }

        @JvmStatic
        fun createDecryptStream(stream: InputStream, key: String): CipherInputStream? {
            try {
                // Keys of 16, 24 or 32 bytes are used as AES-128/192/256 keys as is; any other
                // length is hashed with SHA-256 and cut to 16 bytes, e.g. a 10-character key
                // becomes an AES-128 key made of the first 16 digest bytes.
                var keyBytes = key.toByteArray(StandardCharsets.US_ASCII)
                if (keyBytes.size != 16 && keyBytes.size != 24 && keyBytes.size != 32) {
                    keyBytes = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(keyBytes), 16)
                }
                val secretKey = SecretKeySpec(keyBytes, 0, keyBytes.size, "AES")
                // The IV is the first 16 hex characters of the key text's SHA-1 as ASCII bytes,
                // one AES block; it comes from the key text, not the adjusted key bytes.
                val keyHash = sha1Hex(key)!!.substring(0, 16)
                val iv = IvParameterSpec(keyHash.toByteArray(StandardCharsets.US_ASCII))

                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                cipher.init(Cipher.DECRYPT_MODE, secretKey, iv)

                // Decryption happens as the returned stream is read.
                return CipherInputStream(stream, cipher)
            } catch (e: Exception) {}

            // Any failure while building the key or cipher yields null instead of an exception.
            return null
        }

        @JvmStatic
        fun scrambleKey(string: String): String? {
            val length = string.length
            var output = string

            // Each character is prepended to the text built so far: odd positions as the
            // character, even ones as its decimal code, e.g. ab gives 97ab and then b97ab, which
            // is then hashed.
            for (i in 0 until length) {
                val char = string[i]
                output = if (i % 2 == 1) {
                    char + output
                } else {
                    char.code.toString() + output
                }
            }

            // null only if SHA-1 is unavailable.
            return sha1Hex(output)
        }

        @JvmStatic
        @Throws(Exception::class)
        fun decryptDes(str: String, key: String, ivText: String): String {
            try {
                // DESKeySpec uses the first 8 key bytes; a key shorter than 8 UTF-8 bytes fails
                // with InvalidKeyException, which is wrapped below.
                val desKeySpec = DESKeySpec(key.toByteArray(charset("UTF-8")))
                val secretKey: SecretKey = SecretKeyFactory.getInstance("DES").generateSecret(desKeySpec)
                IvParameterSpec(ivText.toByteArray())

                // ECB mode takes no IV, so the cipher is initialised with the key alone.
                val cipher = Cipher.getInstance("DES/ECB/PKCS5Padding")
                cipher.init(Cipher.DECRYPT_MODE, secretKey)

                // The input is Base64 text; the decrypted bytes are read as UTF-8.
                return String(cipher.doFinal(Base64.decode(str, Base64.DEFAULT)), charset("UTF-8"))
            } catch (th: Exception) {
                // Every failure, including bad Base64 or bad padding, is rethrown wrapped in a
                // plain Exception.
                throw Exception(th)
            }
        }

        @JvmStatic
        @Throws(Exception::class)
        fun decryptAes(str: String, aesKey: String): String {
            // Computed before the try, so a null from sha1Hex throws outside the wrapping below.
            val keyHash = sha1Hex(aesKey)!!.substring(0, 16)

            try {
                // The key's UTF-8 bytes are used directly, so aesKey must be 16, 24 or 32 bytes
                // long; any other length fails in init and is rethrown wrapped.
                val keyBytes = aesKey.toByteArray(charset("UTF-8"))
                val secretKey = SecretKeySpec(keyBytes, 0, keyBytes.size, "AES")
                // The IV is the first 16 of the 40 hex characters of the key's SHA-1, the same
                // derivation encryptAes uses.
                val iv = IvParameterSpec(keyHash.toByteArray())

                val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
                cipher.init(Cipher.DECRYPT_MODE, secretKey, iv)

                return String(cipher.doFinal(Base64.decode(str, Base64.DEFAULT)), charset("UTF-8"))
            } catch (th: Exception) {
                throw Exception(th)
            }
        }

        @JvmStatic
        @Throws(Exception::class)
        fun encryptAes(str: String, aesKe: String): String {
            // Despite its name, aesKey holds the IV text derived from aesKe; aesKe itself is the
            // key.
            val aesKey = sha1Hex(aesKe)!!.substring(0, 16)

            try {
                // As in decryptAes, aesKe must encode to 16, 24 or 32 UTF-8 bytes or init fails.
                val keyBytes: ByteArray = aesKe.toByteArray(charset("UTF-8"))
                val secretKey = SecretKeySpec(keyBytes, 0, keyBytes.size, "AES")
                val iv = IvParameterSpec(aesKey.toByteArray())

                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv)

                // Base64.DEFAULT output can contain line breaks; decryptAes decodes with the same
                // flag and accepts them.
                return Base64.encodeToString(cipher.doFinal(str.toByteArray(charset("UTF-8"))), Base64.DEFAULT)
            } catch (th: Exception) {
                throw Exception(th)
            }
        }

        /**
         * Rounds the float's exact double value half-up, e.g. (1.25f, 1) gives 1.3f, while a float
         * stored just below a half rounds down.
         */
        @JvmStatic
        fun roundFloat(num: Float, decimals: Int) = BigDecimal(num.toDouble()).setScale(decimals, RoundingMode.HALF_UP).toFloat()

        @JvmStatic
        fun sha1Hex(input: String): String? {
            try {
                val crypt = MessageDigest.getInstance("SHA-1")
                // String.toByteArray() encodes as UTF-8.
                crypt.update(input.toByteArray())

                // Each byte is masked to 0..255 and printed as two hex digits, e.g. -1 becomes FF,
                // then the whole text is lowercased, giving 40 characters.
                return crypt.digest().joinToString("", "", "") {
                    String.format("%02X", (it.toInt() and 0xff))
                }.lowercase()
            } catch (e: NoSuchAlgorithmException) {
                return null
            }
        }

        @JvmStatic
        fun failedTask(exception: Exception?): PendingTask {
            val defaultTask = PendingTask()
            defaultTask.setException(exception)
            return defaultTask
        }

        @JvmStatic
        fun completedTask(result: Any?): PendingTask {
            val defaultTask = PendingTask()
            defaultTask.setResult(result)
            return defaultTask
        }

        @JvmStatic
        @Throws(ExecutionException::class)
        fun getTaskResult(task: PendingTask): Any? {
            // Callers must pass a completed task; success is checked first, then cancellation, and
            // anything else counts as failed with its stored exception.
            if (task.isSuccessful()) {
                return task.getResult()
            }

            if (task.canceled) {
                throw CancellationException("Task is already canceled")
            }

            throw ExecutionException(task.getException())
        }

        @JvmStatic
        @Throws(
            InterruptedException::class,
            ExecutionException::class,
            TimeoutException::class
        )
        fun awaitTaskResultWithTimeout(task: PendingTask, timeout: Long, unit: TimeUnit): Any? {
            // Blocking waits are refused on the main thread.
            Checks.checkNotMainThread("Must not be called on the main application thread")
            val mainLooper = Looper.myLooper()
            // myLooper is the current thread's looper, null on a plain thread so the name check
            // fails; a looper thread with this name is refused as well.
            if (Objects.equals(mainLooper?.thread?.name, "GoogleApiHandler")) {
                Errors.illegalState("Must not be called on GoogleApiHandler thread.")
                return null
            }
            Checks.checkNotNull(task, "Task must not be null")
            Checks.checkNotNull(unit, "TimeUnit must not be null")
            // A finished task is read at once, without registering listeners.
            if (task.isComplete()) {
                return getTaskResult(task)
            }
            // The holder's value is used as a CountDownLatch; it is registered as success, failure
            // and cancel listener on a direct executor, so whichever outcome arrives releases the
            // wait.
            val typedHolder = TypedHolder(17.toByte())
            val executor = DirectExecutor.INSTANCE
            task.addOnSuccessListener(executor, typedHolder)
            task.addOnFailureListener(executor, typedHolder)
            task.addCallback(
                CanceledListenerEntry(
                    executor,
                    typedHolder
                )
            )
            // flushIfComplete runs after all three registrations and before the wait.
            task.flushIfComplete()
            // await returns false when the timeout passes first, which becomes a TimeoutException;
            // true means an outcome arrived and getTaskResult reports it.
            if ((typedHolder.value as CountDownLatch).await(timeout, unit)) {
                return getTaskResult(task)
            }
            throw TimeoutException("Timed out waiting for Task")
        }

        @JvmStatic
        fun awaitTaskResult(task: PendingTask): Any? {
            Checks.checkNotMainThread("Must not be called on the main application thread")
            if (Objects.equals(Looper.myLooper()?.thread?.name, "GoogleApiHandler")) {
                Errors.illegalState("Must not be called on GoogleApiHandler thread.")
                return null
            }

            Checks.checkNotNull(task, "Task must not be null")

            if (task.isComplete()) {
                return getTaskResult(task)
            }

            // Same latch setup as awaitTaskResultWithTimeout, but the wait has no limit; an
            // interrupt surfaces as InterruptedException from await.
            val typedHolder = TypedHolder(17.toByte())

            val executor = DirectExecutor.INSTANCE
            task.addOnSuccessListener(executor, typedHolder)
            task.addOnFailureListener(executor, typedHolder)
            task.addCallback(CanceledListenerEntry(executor, typedHolder))
            task.flushIfComplete()
            (typedHolder.value as CountDownLatch).await()
            return getTaskResult(task)
        }

        @JvmStatic
        fun submitTask(callable: Callable<*>, executor: Executor): PendingTask {
            Checks.checkNotNull(executor, "Executor must not be null")
            val extendedTasks = PendingTask()
            // The task is returned at once; SubscriptionAction gets the task and callable and runs
            // on the executor, before or after this returns.
            executor.execute(SubscriptionAction(extendedTasks, callable, 17.toByte(), false))
            return extendedTasks
        }

        @JvmStatic
        fun newDefaultInstance(): DeferredResult {
            val deferred = DeferredResult(true)
            deferred.initParent(null)
            return deferred
        }

        @JvmStatic
        fun SQLiteStatement.findColumnIndex(name: String): Int {
            var unsafeIndex = Checks.columnIndexOf(this, name)
            // A negative index means no such column; the names are then collected only to build
            // the error message.
            if (unsafeIndex >= 0) {
                return unsafeIndex
            }

            val columnCount = getColumnCount()
            val columnNames = ArrayList<String>(columnCount).apply {
                for (i in 0 until columnCount) {
                    this.add(getColumnName(i))
                }
            }

            Errors.illegalArgument(
                "Column '", name, "' does not exist. Available columns: [",
                columnNames.joinToString(),
                ']'
            )

            // Reached only if Errors.illegalArgument returns without throwing.
            return 0
        }

        @JvmStatic
        fun appendSourceLocation(
            kind: Int,
            location: SourceLocation,
            builder: StringBuilder
        ): Boolean {
            // Only kind 1 with a real location is written, e.g. package a.b, class C and function
            // f append a.b.C:f and return true.
            if (kind - 1 != 0 || location === SourceLocation.EMPTY) {
                return false
            }

            builder.append(location.packageName())
            builder.append('.')
            builder.append(location.className())
            builder.append(':')
            builder.append(location.functionName())
            return true
        }

        @JvmStatic
        fun recordVerbose(text: String) {
            // Nothing is logged unless the shared tag is enabled at this level.
            if (Log.isLoggable("InstallReferrerClient", Log.VERBOSE)) {
                Log.v("InstallReferrerClient", text)
            }
        }

        @JvmStatic
        fun recordWarning(text: String) {
            if (Log.isLoggable("InstallReferrerClient", Log.WARN)) {
                Log.w("InstallReferrerClient", text)
            }
        }

        @JvmStatic
        fun obtainAttributes(
            resources: Resources,
            theme: Resources.Theme?,
            set: AttributeSet?,
            attrs: IntArray
        ): TypedArray {
            // Without a theme, attributes come from the resources alone and theme references stay
            // unresolved; with one, no default style attribute or resource is applied (both 0).
            if (theme == null) {
                return resources.obtainAttributes(set, attrs)
            }
            return theme.obtainStyledAttributes(set, attrs, 0, 0)
        }

        @JvmStatic
        fun applyHintText(info: EditorInfo, ic: InputConnection?, view: TextView) {
            // Runs only for an active input connection and leaves an existing hint untouched.
            if (ic == null || info.hintText != null) {
                return
            }

            var parent = view.parent
            // The walk goes up ancestors while they are Views; the first WithHint ancestor
            // supplies the hint, and it stops at the first non-View parent or null.
            while (parent is View) {
                if (parent is WithHint) {
                    info.hintText = (parent as WithHint).hint
                    break
                }

                parent = parent.parent
            }
        }

        @JvmStatic
        fun resolveEnumValue(index: Int): Int {
            // Maps index 0, 1, 2 to 1, 2, 3; any other index gives 1.
            val values = intArrayOf(1, 2, 3)
            for (i in 0 until 3) {
                val value = values[i]
                val ordinal = value - 1
                if (value == 0) {
                    throw NullPointerException()
                }
                if (ordinal == index) {
                    return value
                }
            }
            return 1
        }

        // Escapes quotes, backslashes and control characters; other non-printable bytes become octal escapes
        @JvmStatic
        fun escapeBytes(bytes: ByteArray): String {
            // Bytes above 127 are negative as signed values, fall outside 32..126 and take the
            // octal branch.
            val builder = StringBuilder(bytes.size)
            for (i in bytes.indices) {
                val b = bytes[i]
                when (b.toInt()) {
                    34 -> builder.append("\\\"")
                    39 -> builder.append("\\'")
                    92 -> builder.append("\\\\")
                    7 -> builder.append("\\a")
                    8 -> builder.append("\\b")
                    9 -> builder.append("\\t")
                    10 -> builder.append("\\n")
                    11 -> builder.append("\\v")
                    12 -> builder.append("\\f")
                    13 -> builder.append("\\r")
                    else -> {
                        if (b.toInt() in 32..126) {
                            builder.append(b.toInt().toChar())
                        } else {
                            // Three octal digits with the top one masked to 0..3, e.g. byte -1
                            // (0xFF) gives \377 and 0 gives \000.
                            builder.append('\\')
                            builder.append((((b.toInt() ushr 6) and 3) + 48).toChar())
                            builder.append((((b.toInt() ushr 3) and 7) + 48).toChar())
                            builder.append(((b.toInt() and 7) + 48).toChar())
                        }
                    }
                }
            }
            return builder.toString()
        }

        // Runs the action; a failure other than the given cause keeps that cause as suppressed
        @JvmStatic
        suspend fun runCatchAction(
            scope: ValueCollector,
            action: suspend ValueCollector.(Throwable?) -> Unit,
            cause: Throwable?
        ) {
            try {
                scope.action(cause)
            } catch (e: Throwable) {
                // Skipping the same throwable avoids adding an exception as suppressed to itself,
                // which Throwable rejects.
                if (cause != null && cause !== e) {
                    e.addSuppressed(cause)
                }
                throw e
            }
        }

        // Follows the segment links from start, appending new segments until one with at least the wanted id
        // and not removed is reached; returns CLOSED once the list has been closed
        @JvmStatic
        fun findOrCreateSegment(start: LinkedSegment, id: Long, createSegment: (Long, LinkedSegment) -> LinkedSegment): Any {
            // Example: from a segment with id 3 and no links, asking for id 5 creates 4 and then 5
            // and returns 5.
            var next = start
            while (true) {
                var current = next
                while (true) {
                    // A removed segment is passed over even when its id is high enough.
                    if (current.id >= id && !current.isRemoved()) {
                        return current
                    }
                    val link = UnsafeHolder.UNSAFE.getObjectVolatile(current, LinkedNode.NEXT_OFFSET)
                    val closed = CLOSED
                    // The closed marker ends the walk, and no segment is added past it.
                    if (link === closed) {
                        return closed
                    }
                    val linked = link as LinkedSegment?
                    if (linked != null) {
                        // An existing link restarts the inner walk from that segment.
                        next = linked
                        break
                    }
                    // createSegment gets the next id and the segment it will follow.
                    val created = createSegment(current.id + 1L, current)
                    var unsafe: Unsafe
                    var offset: Long
                    do {
                        unsafe = UnsafeHolder.UNSAFE
                        offset = LinkedNode.NEXT_OFFSET
                        // The new segment is installed only while the link is still null; if
                        // another thread linked first, the loop exits, this segment is dropped,
                        // and the inner walk re-reads the winner.
                        if (unsafe.compareAndSwapObject(current, offset, null, created)) {
                            // If current is marked removed, remove() is called on it once it has a
                            // successor.
                            if (current.isRemoved()) {
                                current.remove()
                            }
                            current = created
                            break
                        }
                    } while (unsafe.getObjectVolatile(current, offset) == null)
                }
            }
        }

        @JvmStatic
        fun findAttributeValue(parser: XmlPullParser, name: String): String? {
            // Names are compared as the parser reports them, without regard to namespace; the
            // first match wins, and null means none.
            val attributeCount = parser.attributeCount
            for (i in 0 until attributeCount) {
                if (parser.getAttributeName(i) == name) {
                    return parser.getAttributeValue(i)
                }
            }
            return null
        }

        @JvmStatic
        fun loadComplexColor(
            array: TypedArray,
            parser: XmlPullParser,
            theme: Resources.Theme?,
            name: String,
            index: Int
        ): ComplexColorValue {
            // Only an attribute present in the android namespace is read; otherwise the
            // zero-colour fallback is returned.
            if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", name) != null) {
                val value = TypedValue()
                array.getValue(index, value)
                val type = value.type
                // A plain colour value becomes a ComplexColorValue holding just that int.
                if (type >= TypedValue.TYPE_FIRST_COLOR_INT && type <= TypedValue.TYPE_LAST_COLOR_INT) {
                    val data = value.data
                    return ComplexColorValue(null, null, data)
                }
                val resources = array.resources
                val resourceId = array.getResourceId(index, 0)
                var complexColor: ComplexColorValue?
                try {
                    // Other values are inflated from their resource id; a failure is logged and
                    // falls through to the zero-colour fallback.
                    complexColor = ComplexColorValue.inflate(resources, resourceId, theme)
                } catch (e: Exception) {
                    Log.e("ComplexColorCompat", "Failed to inflate ComplexColor.", e)
                    complexColor = null
                }
                if (complexColor != null) {
                    return complexColor
                }
            }
            return ComplexColorValue(null, null, 0)
        }

        @JvmStatic
        fun hasAndroidAttribute(parser: XmlPullParser, name: String): Boolean {
            return parser.getAttributeValue("http://schemas.android.com/apk/res/android", name) != null
        }

        @JvmStatic
        @Throws(XmlPullParserException::class)
        fun isEndTagNamed(parser: XmlPullParser, name: String): Boolean {
            val type: Int = parser.eventType
            return type == XmlPullParser.END_TAG && parser.name == name
        }

        @JvmStatic
        fun loadMotionEasing(
            context: Context, easingAttr: Int, fallbackInterpolator: TimeInterpolator?
        ): TimeInterpolator? {
            val easingAttribute = TypedValue()
            // resolveAttribute follows references; an unset attribute returns the fallback
            // interpolator.
            if (!context.theme.resolveAttribute(easingAttr, easingAttribute, true)) {
                return fallbackInterpolator
            }

            // Only string values pass; a string that isn't cubic-bezier(...) or path(...) is
            // loaded further down through its resolved resourceId.
            if (easingAttribute.type != TypedValue.TYPE_STRING) {
                Errors.illegalArgument(
                    "Motion easing theme attribute must be an @interpolator resource for " +

                            "?attr/motionEasing*Interpolator attributes or a string for " +

                            "?attr/motionEasing* attributes."
                )
                return null
            }

            val easing: String = easingAttribute.string.toString()
            if (isFunctionCall(easing, "cubic-bezier") || isFunctionCall(easing, "path")) {
                if (isFunctionCall(easing, "cubic-bezier")) {
                    // e.g. cubic-bezier(0.4,0,0.2,1): the text between the parentheses splits into
                    // 0.4, 0, 0.2 and 1, and trailing empty pieces left by a final comma are
                    // dropped.
                    val controlPoints = easing.substring(
                        "cubic-bezier".length + 1,
                        easing.length - 1
                    ).split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
                    if (controlPoints.size == 4) {
                        return PathInterpolator(
                            parseControlPoint(0, controlPoints),
                            parseControlPoint(1, controlPoints),
                            parseControlPoint(2, controlPoints),
                            parseControlPoint(3, controlPoints)
                        )
                    }
                    Errors.illegalCount(
                        controlPoints.size,
                        "Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: "
                    )
                    return null
                } else if (isFunctionCall(easing, "path")) {
                    // The text inside path(...) is SVG path data turned into a Path;
                    // PathInterpolator requires it to start at 0,0 and end at 1,1.
                    val path = easing.substring("path".length + 1, easing.length - 1)
                    val pathData = Path()
                    val nodes: Array<PathParser.PathDataNode> =
                        PathParser.createNodesFromPathData(path)
                    try {
                        PathParser.PathDataNode.nodesToPath(nodes, pathData)
                    } catch (e: RuntimeException) {
                        Errors.illegalArgument("Error in parsing $path", e)
                        return null
                    }
                    return PathInterpolator(pathData)
                } else {
                    Errors.illegalArgument("Invalid motion easing type: $easing")
                    return null
                }
            } else {
                // Any other string is loaded as an interpolator resource by the id the attribute
                // resolved to.
                return AnimationUtils.loadInterpolator(context, easingAttribute.resourceId)
            }
        }

        @JvmStatic
        fun parseControlPoint(index: Int, controlPoints: Array<String>): Float {
            // toFloat throws NumberFormatException on non-numeric text; the value must lie in 0..1
            // inclusive.
            val value = controlPoints[index].toFloat()
            require(!(value < 0 || value > 1)) {
                "Motion easing control point value must be between 0 and 1; instead got: $value"
            }
            return value
        }

        @JvmStatic
        @Throws(XmlPullParserException::class)
        fun isStartTagNamed(parser: XmlPullParser, name: String): Boolean {
            val type: Int = parser.eventType
            return type == XmlPullParser.START_TAG && parser.name == name
        }

        @JvmStatic
        fun isFunctionCall(easing: String, prefix: String): Boolean {
            // e.g. path(M0,0 L1,1) matches the prefix path, while the bare text path doesn't.
            return easing.startsWith("$prefix(") && easing.endsWith(")")
        }
    }
}
