package engine.app.enginev4;

/** Where a walk over the ad providers stands. */
public class LoadAdData {
    /**
     * Index into the providers; 0 by Java's default until set.
     */
    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
