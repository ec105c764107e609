package engine.app.socket;

/** Answer of an engine server request. */
public interface Response {
    void onErrorObtained(String message, int requestType);

    /**
     * EngineApiController passes the raw body text here as a String.
     */
    void onResponseObtained(Object response, int requestType, boolean isSuccess);
}
