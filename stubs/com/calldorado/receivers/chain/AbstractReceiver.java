// Stand-in for the Calldorado SDK (not served by any registry here): only the members the callers use.
package com.calldorado.receivers.chain;

import java.util.concurrent.locks.ReentrantLock;

public class AbstractReceiver {
    public static final ReentrantLock searchLock = new ReentrantLock();
    public static volatile boolean searchRequestActive;
}
