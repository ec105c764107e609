/*
 * A single shared instance, made through a private constructor, that hands every received
 * ContentInfoCompat back unchanged without reading it.
 */
package view.content.receive;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnReceiveContentViewBehavior;

public final class ViewContentBehavior implements OnReceiveContentViewBehavior {
    public static final ViewContentBehavior instance = new ViewContentBehavior() ;

    private ViewContentBehavior() {}

    @Override
    public final ContentInfoCompat onReceiveContent(final ContentInfoCompat content) {
        // The same object is returned to the caller.
        return content ;
    }
}
