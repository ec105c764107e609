/*
 * A single shared VideoOutput, made through a private constructor, that declines every surface
 * request and delegates its other calls to VideoOutputDefaults. Its media spec observable holds
 * null, its stream info is what VideoOutput itself gives by default, and source state changes are
 * ignored. It keeps no state, so one instance serves all callers.
 */
package video.output.defaults;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.annotation.RestrictTo.Scope;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.Observable;
import androidx.camera.video.MediaSpec;
import androidx.camera.video.StreamInfo;
import androidx.camera.video.VideoOutput;

public final class NoopVideoOutput implements VideoOutput {
    public static final NoopVideoOutput instance = new NoopVideoOutput() ;

    private NoopVideoOutput() {}

    @Override
    public final void onSurfaceRequested(final SurfaceRequest request) {
        // Every surface request is handed to request.willNotProvideSurface right away and nothing else is kept.
        request.willNotProvideSurface();
    }
    @Override
    @NonNull
    @RestrictTo(Scope.LIBRARY_GROUP)
    public Observable<MediaSpec> getMediaSpec() {
        // Passes itself, but the default never reads the output it is given.
        return VideoOutputDefaults.defaultMediaSpec(NoopVideoOutput.this) ;
    }
    @Override
    @NonNull
    @RestrictTo(Scope.LIBRARY_GROUP)
    public Observable<StreamInfo> getStreamInfo() {
        return VideoOutputDefaults.defaultStreamInfo(NoopVideoOutput.this) ;
    }
    @Override
    @RestrictTo(Scope.LIBRARY_GROUP)
    public void onSourceStateChanged(@NonNull final SourceState state) {
        VideoOutputDefaults.ignoreSourceState(NoopVideoOutput.this,state) ;
    }
}
