/*
 * Holds a three-value mute state for an inline carousel card: unspecified, unmuted or muted.
 */
package engine.app.utils.applovinadshelper;

@SuppressWarnings("WeakerAccess")
public class InlineCarouselCardState {
    public InlineCarouselCardState() {
        MuteState state = MuteState.UNSPECIFIED;
    }

    public enum MuteState {
        UNSPECIFIED,
        UNMUTED,
        MUTED
    }
}
