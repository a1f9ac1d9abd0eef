/*
 * Adapts one object, held in target, to many callback interfaces: each method casts target to the
 * type it needs and either forwards the call or does the work on it, such as queueing codec input
 * buffers, walking MP4 WebVTT boxes, moving a PDF view's matrix, refilling chip groups, sending
 * binder calls or checking a download response. Which constructor or factory is used decides the
 * variant and the target, and so which methods can be called without a ClassCastException. Of the
 * shown methods, only onListChanged and accept branch on variant; the others rely on target alone.
 */
package unnamed

import android.graphics.Matrix
import android.graphics.Rect
import android.media.MediaCodec
import android.os.Bundle
import android.os.Handler
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.view.ScaleGestureDetector
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.media3.common.Format
import androidx.media3.common.text.Cue
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.Log
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.SubtitleParser
import com.google.android.gms.common.wrappers.Wrappers
import com.zenvotro.nicev.NicePdfViewer
import com.google.android.material.navigation.NavigationView
import com.google.common.base.Preconditions
import com.google.gson.internal.LinkedTreeMap
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.Collections
import kotlin.coroutines.coroutineContext

/**
 * Shared callback object; [variant] selects the role played by members that serve several roles,
 * and [target] is the wrapped object those roles work on.
 */
class CodecAdapter : RemoteInvocation, SubtitleParser, OnApplyWindowInsetsListener, BufferEnqueuer, ValueStream, ChipListListener,
    BillingListener, CancelListener, StateListener, ResponseCallback, ScaleListener, TapListener {

    /**
     * Variant 22; also stores this adapter in output.adapter, so the two objects refer to each
     * other before any call is made.
     */
    constructor(output: AudienceVoteState) {
        this.variant = 22
        this.target = output
        output.adapter = this
    }

    /**
     * Wraps the collector in a CheckedCollector bound to the continuation's context and runs the
     * target's combine with it; the finally block releases the wrapper whether combine returns or
     * throws.
     */
    override fun collect(collector: ValueCollector, continuation: SuspendContinuation): Any? {
        val safeCollector = CheckedCollector(collector, continuation.context)
        try {
            return (target as SuspendFunction).combine(safeCollector, continuation)
        } finally {
            safeCollector.release()
        }
    }

    override fun waitUntilIdle() {
    }

    override fun shutdown() {
    }

    /**
     * Needs the AudienceVoteState target. The size is computed from the schema before the body is
     * written, so the length prefix matches the bytes that follow; this adapter is passed as the
     * writer for the body.
     */
    @Throws(IOException::class)
    fun writeMessage(fieldNumber: Int, value: Any, schema: MessageSchema) {
        val output = this.target as AudienceVoteState
        val message = value as ProtoMessage
        // Length-delimited field: tag, size, then the message body.
        output.writeTag(fieldNumber, 2)
        output.writeUInt32NoTag(schema.getSerializedSize(message))
        schema.writeTo(message, this)
    }

    /**
     * Variant 24; keeps source.delegate rather than source itself, so the delegate must be a
     * NetworkResultHandler for the onResponse that takes a URL and status to work.
     */
    constructor(source: NetworkResultHandler) {
        this.variant = 24
        this.target = source.delegate
    }

    override fun onValue(value: Int) {
        (target as StateSink).handleValue(value)
    }

    override fun flush() {
    }

    /**
     * Needs the ParsableByteArray target, which the no-argument constructor creates and each call
     * reuses. Each top-level box starts with a 4-byte size that counts its own 8-byte header, then
     * a 4-byte type.
     */
    override fun parse(data: ByteArray, offset: Int, length: Int, options: SubtitleParser.OutputOptions, output: Consumer<CuesWithTiming>) {
        val scanner = this.target as ParsableByteArray
        // The limit becomes offset + length, and the position then moves to offset, so only
        // data[offset, offset + length) is read.
        scanner.reset(data, length + offset)
        scanner.setPosition(offset)
        val result = ArrayList<Cue>()
        while (scanner.bytesLeft() > 0) {
            Preconditions.checkArgument(scanner.bytesLeft() >= 8, "Incomplete Mp4Webvtt Top Level box header found.")
            var remaining = scanner.readInt()
            // 'vttc' box: one cue made of settings and payload boxes.
            if (scanner.readInt() == 1987343459) {
                // Drops the header, so remaining now covers only the child boxes inside this cue
                // box.
                remaining -= 8
                var text: CharSequence? = null
                var cueBuilder: Cue.Builder? = null
                while (remaining > 0) {
                    Preconditions.checkArgument(remaining >= 8, "Incomplete vtt cue box header found.")
                    val boxSize = scanner.readInt()
                    val boxType = scanner.readInt()
                    remaining -= 8
                    // Example: a child box of size 20 has a 12-byte payload, which must fit in
                    // both the parent's remaining bytes and the buffer; a size below 8 is
                    // rejected.
                    val payloadSize = boxSize - 8
                    Preconditions.checkArgument(
                        boxSize >= 8 && payloadSize <= remaining && payloadSize <= scanner.bytesLeft(),
                        "Invalid vtt cue box size found."
                    )
                    // Decodes straight from the backing array at the current position before
                    // skipping; children that are neither settings nor text are read and dropped.
                    val payload = String(scanner.data, scanner.position, payloadSize, StandardCharsets.UTF_8)
                    scanner.skipBytes(payloadSize)
                    remaining -= payloadSize
                    if (boxType == 1937011815) {
                        // 'sttg': cue settings.
                        val info = VttCueBuilder()
                        VttCueParser.parseSettings(payload, info)
                        // If a box holds more than one settings or text child, the last one of
                        // each kind wins.
                        cueBuilder = info.toCueDraft()
                    } else if (boxType == 1885436268) {
                        // 'payl': cue text.
                        text = VttCueParser.parseText(null, payload.trim { it <= ' ' }, Collections.EMPTY_LIST)
                    }
                }
                // A cue box with no text child still yields a cue, with empty text.
                if (text == null) {
                    text = ""
                }
                // With settings, the parsed draft keeps its position values but its text alignment
                // is cleared; without settings, a default draft carries only the text.
                result.add(if (cueBuilder != null) {
                    cueBuilder.setText(text)
                    cueBuilder.setTextAlignment(null)
                    cueBuilder.build()
                } else {
                    val info = VttCueBuilder()
                    info.text = text
                    info.toCueDraft().build()
                })
            } else {
                // Any other box: its size must fit the bytes left, and it is skipped whole.
                // Example: size 16 leaves 8 bytes to skip.
                remaining -= 8
                Preconditions.checkArgument(
                    remaining >= 0 && remaining <= scanner.bytesLeft(),
                    "Invalid Mp4Webvtt Top Level box size found."
                )
                scanner.skipBytes(remaining)
            }
        }
        // Start and end times are left unset.
        output.accept(CuesWithTiming(result, -9223372036854775807L, -9223372036854775807L))
    }

    /**
     * Cues from later parse calls are added to those already shown instead of replacing them.
     */
    override fun getCueReplacementBehavior(): Int = Format.CUE_REPLACEMENT_BEHAVIOR_MERGE

    /**
     * Logs, then passes the error to the target's event dispatcher.
     */
    fun onAudioSinkError(error: Exception) {
        Log.e("MediaCodecAudioRenderer", "Audio sink error", error)
        val events = this.target as AudioRendererEventListener.EventDispatcher
        events.audioSinkError(error)
    }

    /**
     * Variant 9 stores the list as the y axis and refills the chips; variant 10 uses the first
     * item as the caption; every other variant forwards to the target.
     */
    override fun onListChanged(items: List<*>) {
        when (this.variant.toInt()) {
            9 -> {
                val holder = this.target as SelectionClickListener
                val screen = holder.screen
                screen.selection.yAxis = items
                screen.populateItems(holder.container, items)
            }
            10 -> {
                // Example: ["A", "B"] sets caption "A" and shows both chips, while an empty list
                // clears the caption and shows one placeholder chip. The first item must be a
                // String.
                if (items.size != 0) {
                    val holder = this.target as SelectionClickListener
                    val chipGroup = holder.container
                    val screen = holder.screen
                    screen.selection.caption = items[0] as String
                    screen.populateItems(chipGroup, items)
                } else {
                    val holder = this.target as SelectionClickListener
                    val chipGroup = holder.container
                    val screen = holder.screen
                    screen.selection.caption = ""
                    screen.addSingleItem(chipGroup, "Ignore Catchment Area")
                }
            }
            else -> (this.target as ChipListListener).onListChanged(items)
        }
    }

    /**
     * True only when the installed Play Store's version code reaches the threshold; any exception,
     * including a missing package, is logged as a warning and gives false.
     */
    fun supportsInstallReferrer(): Boolean {
        val runtime = this.target as AppCore
        return try {
            // Oldest Play Store version that offers the Install Referrer service.
            Wrappers.packageManager(runtime.context).getPackageInfo("com.android.vending", 128).versionCode >= 80837300
        } catch (e: Exception) {
            val log = runtime.logger
            // Called before the logger's warning channel is used.
            AppCore.requireReady(log)
            log.warning.log(e, "Failed to retrieve Play Store version for Install Referrer")
            false
        }
    }

    override fun onPress(x: Float, y: Float) {
    }

    /**
     * Replaces the matrix with identity, dropping all zoom and pan, then redraws.
     */
    override fun onDoubleTap(x: Float, y: Float) {
        val pdfView = this.target as NicePdfViewer
        pdfView.matrix = Matrix()
        pdfView.renderPages(true)
    }

    /**
     * The buffer offset is always 0, since this interface passes no offset.
     */
    override fun queueInputBuffer(index: Int, size: Int, presentationTimeUs: Long, flags: Int) {
        (this.target as MediaCodec).queueInputBuffer(index, 0, size, presentationTimeUs, flags)
    }

    override fun onDone() {
        (this.target as StateSink).handleDone()
    }

    override fun onScaleEnd() {
        (this.target as NicePdfViewer).onGestureEnd()
    }

    /**
     * Both dx and dy are applied, but only while allowScrollY is set.
     */
    override fun onDrag(dx: Float, dy: Float) {
        val pdfView = this.target as NicePdfViewer
        if (pdfView.allowScrollY) {
            pdfView.translateView(dx, dy)
        }
    }

    override fun onTap(x: Float, y: Float) {
        (this.target as NicePdfViewer).tapListener.run()
    }

    /**
     * maxFloat is the zoom cap and Float.MAX_VALUE means no cap; the gesture factor is first
     * raised to minScaleFactor if it is lower.
     */
    override fun onScale(detector: ScaleGestureDetector) {
        val pdfView = this.target as NicePdfViewer
        val currentZoom = pdfView.maxFloat
        if (pdfView.zoomEnabled) {
            var scale = detector.scaleFactor
            if (scale < pdfView.minScaleFactor) {
                scale = pdfView.minScaleFactor
            }
            if (currentZoom != Float.MAX_VALUE) {
                val values = FloatArray(9)
                pdfView.matrix.getValues(values)
                val currentScale = values[0]
                // With a cap, only zooming in below the cap goes on. Example: cap 3, current 2.5,
                // factor 1.5 gives 3.75, which is then cut back to 3.
                if (!(scale > 1.0f && currentScale < currentZoom)) {
                    return
                }
            }
            if (scale != 1.0f) {
                pdfView.zoomed = true
                // Width and height are halved as integers, so a width of 101 gives a center of 50.
                val centerX = (pdfView.width / 2).toFloat()
                val centerY = (pdfView.height / 2).toFloat()
                // Moving the center to the origin, scaling, then moving back keeps zoom centered
                // on the view.
                pdfView.matrix.postTranslate(-centerX, -centerY)
                pdfView.matrix.postScale(scale, scale)
                pdfView.matrix.postTranslate(centerX, centerY)
                val values = FloatArray(9)
                pdfView.matrix.getValues(values)
                // Indices 0 and 4 are the x and y scale; y is set equal to the clamped x so the
                // scale stays uniform.
                values[0] = Math.min(currentZoom, values[0])
                values[4] = values[0]
                pdfView.matrix.setValues(values)
                pdfView.renderPages(true)
            }
        }
    }

    override fun onCancel() {
        (this.target as Cancellable).cancel()
    }

    /**
     * A FixedPosition is returned unchanged; any other is wrapped with the target's offset
     * negated, so an offset of 5 becomes -5.
     */
    fun withOffset(position: Position): Position {
        return if (position is FixedPosition) {
            position
        } else {
            ShiftedPosition(-(this.target as OffsetSource).offset(), position)
        }
    }

    /**
     * Passes the framework crypto info held by cryptoInfo, with offset 0.
     */
    override fun queueSecureInputBuffer(index: Int, cryptoInfo: InputInfo, presentationTimeUs: Long, flags: Int) {
        (this.target as MediaCodec).queueSecureInputBuffer(index, 0, cryptoInfo.frameworkInfo, presentationTimeUs, flags)
    }

    override fun setParameters(parameters: Bundle) {
        (this.target as MediaCodec).setParameters(parameters)
    }

    override fun onResponse(url: String?, status: Int, error: Throwable, body: ByteArray, headers: Map<*, *>) {
        (this.target as NetworkResultHandler).handleResult(url, status, error, body, headers)
    }

    override fun start() {
    }

    /**
     * Variant 21 sends the target Parcelable; the int 1 written before it is the usual marker that
     * a non-null Parcelable follows. The parcel is recycled in finally, and the sink gets null
     * right after the transact without any reply.
     */
    override fun accept(client: Any?, result: Any?) {
        val sink = result as TaskSource
        when (this.variant.toInt()) {
            21 -> {
                val proxy: ServiceProxy = (client as ServiceClient).getService() as ServiceProxy
                val request = this.target as Parcelable
                val parcel = Parcel.obtain()
                parcel.writeInterfaceToken(proxy.descriptor)
                parcel.writeInt(1)
                request.writeToParcel(parcel, 0)
                try {
                    // One-way call.
                    proxy.remote.transact(1, parcel, null, 1)
                } finally {
                    parcel.recycle()
                }
                sink.setResult(null)
            }
            else -> {
                // Any other variant sends a binder callback that wraps the sink with code 27, so
                // the sink is not completed here.
                val proxy: ServiceProxy = (client as ServiceClient).getService() as ServiceProxy
                val callback = TaskCallback(sink)
                val parcel = proxy.obtainData()
                ParcelWriter.writeBinder(parcel, callback)
                proxy.transact(parcel, 27)
            }
        }
    }

    /**
     * On success, the "data" map must hold a "url" that passes UrlChecker.sanitize. A missing key
     * or a rejected URL sets an error message and finishes the state; otherwise the fetched result
     * goes to handleDownloaded. Failed responses go to handleResponse.
     */
    override fun onResponse(result: ActivationResponse) {
        val handler = this.target as ResponseHandler
        val state = handler.task as DownloadState
        if (result.success) {
            val data = (result.data as Map<*, *>)["data"] as LinkedTreeMap<*, *>
            if (!data.containsKey("url")) {
                LinkedTreeMap<Any, Any>()
                state.errorMessage = "No data to download"
                state.finish(true)
                return
            }
            val url = UrlChecker.sanitize(data["url"]!!.toString())
            if (url == null) {
                LinkedTreeMap<Any, Any>()
                state.errorMessage = "Invalid data downloaded"
                state.finish(true)
                return
            }
            TaskRunner.run(ChatHistorySupplier(url, 0)) { handler.handleDownloaded(it as String?) }
        } else {
            handler.handleResponse(result)
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val navigationView = this.target as NavigationView
        // The navigation view's own inset listener keeps the inset rect, pads the menu (its top
        // only when the header is empty) and the header, and redraws the scrim; the dispatch runs
        // it and gives back the consumed insets.
        val applied = navigationView.dispatchApplyWindowInsets(insets.toWindowInsets())
        return WindowInsetsCompat.toWindowInsetsCompat(applied, navigationView)
    }

    /**
     * Role code set by the constructors: 22, 24, 3, 23 from ofConsentCode, or the caller's value.
     */
    @JvmField
    val variant: Byte

    /**
     * Untyped and nullable; each method casts it, so a wrong type fails only when that method is
     * called.
     */
    @JvmField
    var target: Any? = null

    /** Variant 7, a product details query: the products asked for. */
    @JvmField
    var products: List<*>? = null

    constructor(target: Any?, variant: Byte) {
        this.variant = variant
        this.target = target
    }

    /**
     * Leaves target null until a caller assigns it.
     */
    constructor(variant: Byte) {
        this.variant = variant
    }

    /**
     * Variant 3 with the reusable buffer that parse expects as its target.
     */
    constructor() {
        this.variant = 3
        this.target = ParsableByteArray()
    }

    companion object {
        /** A single-character code maps to its status; anything else is left uninitialized. */
        @JvmStatic
        fun ofConsentCode(code: String?): CodecAdapter {
            // TextUtils.isEmpty is true for null, so the !! cannot throw. "" or "ab" give UNSET,
            // and only a single character reaches fromCode.
            val status = if (!TextUtils.isEmpty(code) && code!!.length <= 1) {
                ConsentSource.fromCode(code[0])
            } else {
                ConsentSource.UNSET
            }
            return CodecAdapter(status, 23)
        }
    }
}
