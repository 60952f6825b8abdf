package com.dalnovex.sasolqatar.adapters.alphabet_fast_scroller;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnovex.sasolqatar.App;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;

/**
 * RecyclerView with a letter index bar on the right, or on the left in an Arabic locale. Until
 * setKingdom is called it behaves as a plain RecyclerView. The public fields are read by
 * FastScrollRecyclerViewItemDecoration on every draw.
 */
public class FastScrollRecyclerView extends RecyclerView {
    public static int indWidth = 25;// Width of the index bar, in dp
    public static int  indHeight = 18;// Height of each index letter, in dp
    public float scaledWidth;
    public float scaledHeight;
    public boolean showLetter = false;
    public float sx, sy;
    public String[] sections;
    public String section;
    private int kingdomId = -1;

    private int thisHeight;
    private int thisWidth;    
    
    private FastScrollRecyclerViewInterface mAdapter;
    private LinkedHashMap<String, Integer> firstLettersMap;
    private Context ctx;

    private Handler listHandler;
    private Collator collator;

    private int sectionsLength;
    private boolean isArabicLocale;

    public FastScrollRecyclerView(Context context) {
        super(context);
        this.ctx = context;
    }

    public FastScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.ctx = context;
    }

    public FastScrollRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.ctx = context;
    }

    /**
     * Enables the index. displayHeight is the height the index bar is centred within; the measured
     * view height is not used.
     */
    public void setKingdom(int kingdomId, int displayHeight) {
        this.kingdomId = kingdomId;
        this.thisHeight = displayHeight;

        this.collator = Collator.getInstance(getResources().getConfiguration().locale);   //For alphabetising in current locale
    }

    @Override
    public void onDraw(Canvas canvas) {
        // No index setup happens until setKingdom has set a kingdom.
        if(kingdomId!=-1){
            setupThings();    
        }

        super.onDraw(canvas);
    }

    // Initialises on the first draw, then rebuilds the sections whenever the adapter's index changes
    private void setupThings() {
        if(mAdapter==null) {
            // The adapter must already be attached and must implement
            // FastScrollRecyclerViewInterface by the first draw after setKingdom.
            mAdapter = (FastScrollRecyclerViewInterface) getAdapter();

            // Hides the highlighted letter and redraws once the delayed message sent when the
            // finger lifts arrives.
            listHandler = new Handler() {

                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    showLetter = false;
                    invalidate();
                }
            };

            // The locale is read once, so a later change does not move the bar.
            isArabicLocale = App.get().isArabicLocale();

            // Converts dp to px. At density 2 the bar is 50 px wide and each letter is 36 px tall.
            scaledWidth = indWidth * ctx.getResources().getDisplayMetrics().density;
            scaledHeight = indHeight * ctx.getResources().getDisplayMetrics().density;

            // The index bar will start from this position horizontally
            thisWidth = getWidth();
            // The width is taken once, on the first draw. Example: width 1080, no padding,
            // scaledWidth 50 gives sx = 1080 - 60 = 1020.
            sx = thisWidth - getPaddingRight() - (float) (scaledWidth * 1.2);
        }

        // equals compares contents, so the sections are rebuilt only when letters or positions
        // change. On the first pass firstLettersMap is null, so they are always built.
        if (!mAdapter.getMapIndex().equals(firstLettersMap)) {
            this.firstLettersMap = mAdapter.getMapIndex();

            ArrayList<String> unsorted = new ArrayList<String>(firstLettersMap.keySet());
            // Sort the list using a comparator to compare by passing two of the items into the method
            Collections.sort(unsorted, new Comparator<String>() {
                public int compare(final String object1, final String object2) {
                    return collator.compare(object1, object2);
                }
            });

            this.sections = new String[unsorted.size()];
            
            int x = 0;
            for (String s : unsorted) {
                sections[x] = String.valueOf(s);
                x++;
            }

            // scaledHeight is the height of each segment
            // (i.e. the height of each letter in the index);
            // the index is centred vertically.
            sectionsLength = sections.length;
            // Top of the bar. Example: thisHeight 1800 with 26 letters of 36 px gives sy = (1800 -
            // 936) / 2 = 432. It goes negative when the letters are taller than thisHeight.
            sy = (float) ((thisHeight - (scaledHeight * sections.length)) / 2.0);
        }
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(kingdomId!=-1) {
            // This detects events over the index, or over the list.
            float x = event.getX();
            float y = event.getY();

            int action = event.getAction();
            int index;
            float thisY;

            Integer sectionPosition;

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // A touch down outside the bar goes to normal scrolling. In left-to-right
                    // locales the hit area starts one bar width left of sx; in Arabic it is the
                    // first scaledWidth pixels from the left.
                    if (!isArabicLocale)
                    {
                        if (x < (sx - scaledWidth)) {
                            return super.onTouchEvent(event);
                        }
                        if (y < sy || y > (sy + scaledHeight * sectionsLength)) {
                            return super.onTouchEvent(event);
                        }
                    }else{
                        if (x > scaledWidth) {
                            return super.onTouchEvent(event);
                        }
                        if (y < sy || y > (sy + scaledHeight * sectionsLength)) {
                            return super.onTouchEvent(event);
                        }
                    }

                    // The letters are drawn below the top padding, so it is subtracted here and on
                    // move. The result is clamped into the array. Example: y 500, sy 432, no
                    // padding, 36 px per letter gives index 1.
                    index = (int) Math.floor( ((y - getPaddingTop()) - sy) / scaledHeight );
                    if (index < 0) {
                        index = 0;
                    }
                    if (index >= sectionsLength) {
                        index = sectionsLength - 1;
                    }
                    section = sections[index];
                    showLetter = true;
                    sectionPosition = mAdapter.getMapIndex().get(section);
                    scrollToPosition(sectionPosition);
                    break;
                /*
                 * Here the user is dragging over the index.
                 * It responds the same as tapping/down
                 */
                case MotionEvent.ACTION_MOVE:
                    // Once a letter is showing, a drag keeps scrubbing even off the bar, pinned to
                    // the first or last letter by the clamp below.
                    if (!isArabicLocale && !showLetter)
                    {
                        if (x < (sx - scaledWidth)) {
                            return super.onTouchEvent(event);
                        }
                        if (y < sy || y > (sy + scaledHeight * sections.length)) {
                            return super.onTouchEvent(event);
                        }
                    }

                    if (isArabicLocale && !showLetter) {
                        if ((x > scaledWidth)) {
                            return super.onTouchEvent(event);
                        }
                        if (y < sy || y > (sy + scaledHeight * sections.length)) {
                            return super.onTouchEvent(event);
                        }
                    }

                    thisY = y - getPaddingTop() - sy;
                    index = (int) Math.floor((thisY) / scaledHeight);
                    if (index < 0) {
                        index = 0;
                    }
                    if (index >= sections.length) {
                        index = (sections.length) - 1;
                    }
                    section = sections[index];
                    showLetter = true;

                    sectionPosition = mAdapter.getMapIndex().get(section);
                    scrollToPosition(sectionPosition);

                    break;
                case MotionEvent.ACTION_UP:
                    // The letter is hidden 100 ms after any lift, wherever the finger ends.
                    listHandler.sendEmptyMessageDelayed(0, 100);
                    if (!isArabicLocale) {
                        if (x < (sx - scaledWidth)) {
                            return super.onTouchEvent(event);
                        }
                        if (y < sy || y > (sy + scaledHeight * sections.length)) {
                            return super.onTouchEvent(event);
                        }
                    }
                    if (isArabicLocale) {
                        if ((x > scaledWidth)) {
                            return super.onTouchEvent(event);
                        }
                        if (y < sy || y > (sy + scaledHeight * sections.length)) {
                            return super.onTouchEvent(event);

                        }
                    }
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    // A cancelled gesture hides the letter and reaches the list, which ends its
                    // own scrolling.
                    listHandler.sendEmptyMessage(0);
                    return super.onTouchEvent(event);
                default:
                    break;
            }
            // Any other action is consumed here and never reaches RecyclerView while the index
            // is enabled.
            return true;
        }else{
            return super.onTouchEvent(event);
        }
    }
}
