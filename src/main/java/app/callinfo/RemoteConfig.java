package app.callinfo;

/**
 * Client settings held for the server (Configs.b().e()); null until there is something to send.
 */
public class RemoteConfig {
}
