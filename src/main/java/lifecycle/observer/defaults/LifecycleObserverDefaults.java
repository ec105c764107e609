/*
 * Five static methods, one each for create, start, resume, pause and stop, that ignore their
 * observer and owner and do nothing; there is none for destroy.
 */
package lifecycle.observer.defaults;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleObserverDefaults {

    public static void dispatchCreate(final DefaultLifecycleObserver object, final LifecycleOwner owner) {}
    public static void dispatchStart(final DefaultLifecycleObserver object, final LifecycleOwner owner) {}
    public static void dispatchResume(final DefaultLifecycleObserver object, final LifecycleOwner owner) {}
    public static void dispatchPause(final DefaultLifecycleObserver object, final LifecycleOwner owner) {}
    public static void dispatchStop(final DefaultLifecycleObserver object, final LifecycleOwner owner) {}
}
