/*
 * Draws the alphabet index bar over a FastScrollRecyclerView after its items have been drawn. It
 * keeps no layout of its own: each onDrawOver reads the sections, the selected section, the
 * showLetter flag, the scaled sizes and the origin sx, sy that the view worked out in its onDraw.
 * It then paints a translucent bar along the right edge, or along the left edge for Arabic, and
 * one letter per section. While showLetter is set, the selected letter is drawn in the kingdom's
 * dark theme color with a bullet beside it; all other letters are white.
 */
package com.dalnovex.sasolqatar.adapters.alphabet_fast_scroller;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Pair;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnovex.sasolqatar.App;
import com.dalnovex.sasolqatar.data.DataHub;

public class FastScrollRecyclerViewItemDecoration extends RecyclerView.ItemDecoration {
    private final boolean isArabicLocale;
    private FastScrollRecyclerView fastScrollRecyclerView;
    private Integer themeColorDark;
    private Integer themeColorLight;
    private Integer textColor;
    private boolean setupThings;

    public FastScrollRecyclerViewItemDecoration(int kingdomId, Context context) {
        Pair<Integer, Integer> colors = DataHub.get().getThemeColors(kingdomId);
        // The pair's second value is the dark color, used for the bar and for the highlighted
        // letter.
        themeColorDark = colors.second;
        themeColorLight = colors.first;
        textColor = ContextCompat.getColor(context, android.R.color.white);

        isArabicLocale = App.get().isArabicLocale();
    }

    private void setupThings(RecyclerView parent) {
        // The cast requires the decoration to be attached to a FastScrollRecyclerView.
        fastScrollRecyclerView = (FastScrollRecyclerView) parent;
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);

        if (!setupThings) {
            setupThings(parent);
            setupThings = true;
        }

        String[] sections = fastScrollRecyclerView.sections;
        String section = fastScrollRecyclerView.section;
        boolean showLetter = fastScrollRecyclerView.showLetter;
        float scaledWidth = fastScrollRecyclerView.scaledWidth;
        float scaledHeight = fastScrollRecyclerView.scaledHeight;
        float sx = fastScrollRecyclerView.sx;
        float sy = fastScrollRecyclerView.sy;

        Paint indexPaint = new Paint();
        indexPaint.setAntiAlias(true);
        indexPaint.setStyle(Paint.Style.FILL);

        // Set up index bar's rectangle
        Rect r;
        if(!isArabicLocale) {
            r = new Rect((int) sx, 0, canvas.getWidth(), canvas.getHeight());
        }else {
            // getTextSize here is still the Paint's default, because no size has been set yet.
            r = new Rect(0, 0, (int)( canvas.getWidth() - sx - (indexPaint.getTextSize()*2)), canvas.getHeight());
        }

        // Fill background rectangle (the actual index bar)
        Paint paintIndexBar = new Paint();
        paintIndexBar.setColor(themeColorDark);
        // An alpha of 100 out of 255 keeps the bar translucent over the list.
        paintIndexBar.setAlpha(100);
        canvas.drawRect(r, paintIndexBar);

        // Finally, begin drawing each segment, across and down..
        for (int i = 0; i < sections.length; i++) {
            // A letter is highlighted only while showLetter is set and section is non-null,
            // non-empty and equal to this entry.
            if ((section != null & showLetter) && (!section.equals("")) && (sections[i].equals(section))) {
                // Set up the highlighted letter here
                indexPaint.setColor(themeColorDark);
                indexPaint.setAlpha(255);
                indexPaint.setFakeBoldText(true);
                // Letters are half the bar width: 25 dp at density 2 gives a 50 px bar, 25 px
                // text, and an offset of 12.5 px to the right of sx.
                indexPaint.setTextSize(scaledWidth / 2);

                if (!isArabicLocale) {
                    // The baseline sits at the bottom of segment i: with sy 100, scaledHeight 36
                    // and no padding, the first letter's baseline is at 136.
                    canvas.drawText(
                            sections[i].toUpperCase(),
                            sx + indexPaint.getTextSize()/2,
                            parent.getPaddingTop() + sy + ((i + 1) * scaledHeight),
                            indexPaint);

                    // Bullet marking the active section
                    indexPaint.setTextSize(scaledWidth);
                    // With the text size now at scaledWidth, the bullet sits a third of that width
                    // left of sx and a third of a segment lower than the letter.
                    canvas.drawText(
                            "•",
                            sx - indexPaint.getTextSize()/3,
                            parent.getPaddingTop() + sy + ((i + 1) * scaledHeight) + (scaledHeight/3),
                            indexPaint);
                }else {
                    canvas.drawText(
                            sections[i].toUpperCase(),
                            indexPaint.getTextSize()/2,
                            parent.getPaddingTop() + sy + ((i + 1) * scaledHeight),
                            indexPaint);

                    // Bullet marking the active section
                    indexPaint.setTextSize(scaledWidth);
                    // Mirrored bullet: it sits half plus a third of scaledWidth from the left
                    // edge, to the right of the letter.
                    canvas.drawText(
                            "•",
                            indexPaint.getTextSize()/2 + indexPaint.getTextSize()/3 ,
                            parent.getPaddingTop() + sy + ((i + 1) * scaledHeight) + (scaledHeight/3),
                            indexPaint);
                }
            } else {
                // Reset the default paint
                indexPaint.setColor(textColor);
                // Paint state from a highlighted letter carries over, so the color and size are
                // reset for every plain letter.
                indexPaint.setAlpha(255);
                indexPaint.setFakeBoldText(true);
                indexPaint.setTextSize(scaledWidth / 2);

                canvas.drawText(
                        sections[i].toUpperCase(),
                        !isArabicLocale ? indexPaint.getTextSize()/2 + sx : indexPaint.getTextSize()/2,
                        parent.getPaddingTop() + sy + ((i + 1) * scaledHeight),
                        indexPaint);
            }
        }

    }
}
