/*
 * Process-wide holder for the current Billing list, created eagerly as one static instance and
 * reached through getInstance.
 */
package engine.app.server.v2;

import java.util.ArrayList;

public class BillingResponseHandler {

    public static final BillingResponseHandler instance = new BillingResponseHandler();
    public ArrayList<Billing> billings = new ArrayList<>();

    public static BillingResponseHandler getInstance() {
        return instance;
    }

    public ArrayList<Billing> getBillings() {
        return billings;
    }

    /**
     * Stores the given reference as is, without copying, so later edits to that list show through
     * getBillings. A null argument is stored as well.
     */
    public void setBillings(ArrayList<Billing> billings) {
        this.billings = billings;
    }
}
