/*
 * Clickable span that paints its text in a fixed blue, underlined or not according to the
 * constructor flag.
 */
package app.callinfo;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class ColoredLinkSpan extends ClickableSpan {


    public boolean isUnderline = true;

    public ColoredLinkSpan(boolean isUnderline) {
        this.isUnderline = isUnderline;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Runs on each redraw, so a change to isUnderline shows on the next one.
        ds.setUnderlineText(isUnderline);
        ds.setColor(Color.parseColor("#1b76d3"));
    }

    @Override
    public void onClick(android.view.View widget) {
        throw null;
    }
}
