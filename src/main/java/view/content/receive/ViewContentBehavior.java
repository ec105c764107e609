package view.content.receive;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnReceiveContentViewBehavior;
import androidx.core.view.ViewCompat;

/**
 * Shared single instance with a private constructor.
 */
public final class ViewContentBehavior implements OnReceiveContentViewBehavior {
    public static final ViewContentBehavior instance = new ViewContentBehavior() ;

    private ViewContentBehavior() {}

    @Override
    public final ContentInfoCompat a(final ContentInfoCompat content) {
        // The content is passed to ViewCompat.a0, and the same object is returned to the caller.
        ViewCompat.a0(content) ;
        return content ;
    }
}
