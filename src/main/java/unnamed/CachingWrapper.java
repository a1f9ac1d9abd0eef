/*
 * Wraps a MediaOutput, forwarding all calls while caching one WrappedTrackSink per type for kind 3
 * requests. A request of any kind other than 3 or 5 sets dirty. endTracks then marks every cached
 * sink hasOtherTracks, but only after the delegate has finished.
 */
package unnamed;

import android.util.SparseArray;

public final class CachingWrapper implements MediaOutput {
    public final SparseArray cache;
    public boolean dirty;
    public final MediaOutput delegate;
    public final ConfigOption config;

    public CachingWrapper(MediaOutput mediaOutput, ConfigOption configOption) {
        this.delegate = mediaOutput;
        this.config = configOption;
        this.cache = new SparseArray();
    }

    @Override
    public final void endTracks() {
        this.delegate.endTracks();
        if (!this.dirty) {
            return;
        }

        for (int i = 0; i < this.cache.size(); i++) {
            ((WrappedTrackSink) this.cache.valueAt(i)).hasOtherTracks = true;
        }
    }

    @Override
    public final TrackSink getCached(int type, int kind) {
        if (kind != 3 && kind != 5) {
            this.dirty = true;
        }

        MediaOutput extractorOutput = this.delegate;
        if (kind != 3) {
            return extractorOutput.getCached(type, kind);
        }

        // Repeat kind 3 requests for a type return the same wrapper, so the delegate's getCached
        // runs once per type.
        WrappedTrackSink cached = (WrappedTrackSink) this.cache.get(type);
        if (cached != null) {
            return cached;
        }

        WrappedTrackSink created = new WrappedTrackSink(extractorOutput.getCached(type, kind), this.config);
        this.cache.put(type, created);
        return created;
    }

    @Override
    public final void setOption(SeekableSource seekIndex) {
        this.delegate.setOption(seekIndex);
    }
}
