// Stand-in for the Calldorado SDK (not served by any registry here): only the members the callers use.
package com.calldorado.ad.providers.dfp;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

/** A one-line text that ends with an ellipsis. */
public class SingleLineTextView extends TextView {
    public SingleLineTextView(Context context) {
        super(context);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
    }
}
