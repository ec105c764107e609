/*
 * Lists three dispatch states (available, in dispatch, dispatched) with no fields or behavior.
 */
package app.callinfo;

public enum DispatchState {
    AVAILABLE,
    IN_DISPATCH,
    DISPATCHED
}
