package app.callinfo;

/**
 * Declares no fields or methods, so instances carry no state.
 */
public class ReplyOption {
}
