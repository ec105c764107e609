package app.callinfo;

/**
 * Carries no state; instances differ only by identity.
 */
public class AdResult {
}
