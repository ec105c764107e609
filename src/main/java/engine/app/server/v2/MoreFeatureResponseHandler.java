/*
 * Shared holder for the current MoreFeature list, created once as a static instance.
 */
package engine.app.server.v2;

import java.util.ArrayList;

public class MoreFeatureResponseHandler {

    public static final MoreFeatureResponseHandler instance = new MoreFeatureResponseHandler();
    private ArrayList<MoreFeature> moreFeatures = new ArrayList<>();

    public static MoreFeatureResponseHandler getInstance() {
        return instance;
    }

    /**
     * Swaps in the given list reference without copying it; the previous list is simply dropped.
     */
    public void updateMoreFeatures(ArrayList<MoreFeature> moreFeatures) {
        this.moreFeatures = moreFeatures;
    }

}
