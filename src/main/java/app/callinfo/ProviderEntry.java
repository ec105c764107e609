package app.callinfo;

/**
 * One provider of the client config's provider list.
 */
public class ProviderEntry {
    /**
     * Until its setter is called, each String field is null and continued is false.
     */
    private String matrix;
    private String provider;
    private boolean continued;

    public void setMatrix(String matrix) {
        this.matrix = matrix;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setContinued(boolean continued) {
        this.continued = continued;
    }

    /**
     * Returns null until setProvider has been called.
     */
    public String getProvider() {
        return provider;
    }
}
