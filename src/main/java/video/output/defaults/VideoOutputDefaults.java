/*
 * Static fallbacks for VideoOutput members; each takes an output but none reads it.
 */
package video.output.defaults;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.annotation.RestrictTo.Scope;
import androidx.camera.core.impl.ConstantObservable;
import androidx.camera.core.impl.Observable;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.video.VideoOutput;
import androidx.camera.video.VideoOutput.SourceState;

public final class VideoOutputDefaults {

    @NonNull
    @RestrictTo(Scope.LIBRARY_GROUP)
    public static Observable defaultMediaSpec(final VideoOutput videoOutput) {
        // Observers of this media spec always receive null.
        return ConstantObservable.withValue(null) ;
    }
    @NonNull
    @RestrictTo(Scope.LIBRARY_GROUP)
    public static Observable defaultStreamInfo(final VideoOutput videoOutput) {
        // Every caller receives the same shared observable that VideoOutput's own getStreamInfo gives.
        return ((VideoOutput) SurfaceRequest::willNotProvideSurface).getStreamInfo() ;
    }
    /**
     * Source state changes are dropped; nothing is stored or forwarded.
     */
    @RestrictTo(Scope.LIBRARY_GROUP)
    public static void ignoreSourceState(final VideoOutput videoOutput, final SourceState sourceState) {
    }
}
