/*
 * Draws a map image with one overlay image and one numbered, tinted marker for each sanctuary in a
 * list. setup must be called after construction. It tints the map and waits for the first layout
 * so the map's pixel size is known. Then putOverlays adds the image overlays to the marker
 * container, and putMarkers adds markers to the container's parent. A marker's position comes from
 * scaling its coordinates linearly inside the box set by the four constants. The Lat constants
 * bound the x axis and the Long constants bound the y axis.
 */
package com.dalnovex.sasolqatar.custom_views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.dalnovex.sasolqatar.R;
import com.dalnovex.sasolqatar.data.DataHub;
import com.dalnovex.sasolqatar.models.Sanctuary;

import java.util.List;

public class QatarMapWithMarkersView extends FrameLayout {

    // Left top and right bottom coordinates, kinda border
    public static final float qatarTopLeftLat = 50.748184f;
    public static final float qatarTopLeftLong = 26.162600f;
    public static final float qatarBottomRightLat = 51.630238f;
    public static final float qatarBottomRightLong = 24.539219f;

    // Rectangle of Qatar got demensions ~ 1.6 to 0.8
    private static final float qatarHLong = qatarTopLeftLong - qatarBottomRightLong;
    private static final float qatarWLat = qatarBottomRightLat - qatarTopLeftLat;


    private List<Sanctuary> mSanctuariesToShow;

    private FrameLayout mMarkerContainer;
    private ImageView mQatarMap;
    private int mMarkerColor;

    private LayoutInflater mInflater;

    private Context mContext;

    public QatarMapWithMarkersView(@NonNull Context context) {
        super(context);
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        init();
    }

    public QatarMapWithMarkersView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        init();
    }

    public QatarMapWithMarkersView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public QatarMapWithMarkersView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        init();
    }


    /**
     * Maps into a box of pixelsX by pixelsY. For a 300×600 map, the box midpoint (51.189211,
     * 25.3509095) gives k1 ≈ 340.11 and x = round(340.11 × 0.441027) = 150, with y = 300. y grows
     * as lon falls. Points outside the box give negative or too-large pixels.
     */
    private static Pair<Integer, Integer> convertDecimalToPixelCoordinates(float lat, float lon, int pixelsX, int pixelsY) {

        float k1 = pixelsX / qatarWLat;
        float k2 = pixelsY / qatarHLong;

        Integer xResult = Math.round(k1 * (lat - qatarTopLeftLat));
        Integer yResult = Math.round(k2 * (qatarTopLeftLong - lon));

        return new Pair<Integer, Integer>(xResult, yResult);
    }


    public void setup(final int markerColor, final Integer colorMap, final List<Sanctuary> sanctuariesToShow) {
        mQatarMap.setVisibility(VISIBLE);

        mMarkerColor = markerColor;
        mSanctuariesToShow = sanctuariesToShow;

        // mutate gives this view its own drawable state, so the MULTIPLY tint does not reach other
        // users of the same drawable.
        if (colorMap != null)
        mQatarMap.getDrawable().mutate().setColorFilter(colorMap, PorterDuff.Mode.MULTIPLY);

        mQatarMap.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes the overlays and markers be built only once,
                // on the first layout pass.
                mQatarMap.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                final int w = mQatarMap.getWidth();
                final int h = mQatarMap.getHeight();

                putOverlays();
                // The container's parent must be a RelativeLayout, or this cast throws.
                putMarkers((RelativeLayout) mMarkerContainer.getParent(), w, h, mMarkerColor);

            }
        });
    }



    private void init() {
        mInflater.inflate(R.layout.map_with_container_for_markers, this, true);
        mMarkerContainer = findViewById(R.id.relativeLayout_markersContainer);
        mQatarMap = findViewById(R.id.imgView_qatarMap);
    }


    private void putMarkers(RelativeLayout markersLayout, int mapW, int mapH, int markerColor) {

        // One child of the layout is not counted as a marker. When the rest already equals the
        // list size, nothing is added again.
        if (this.mSanctuariesToShow.size() == markersLayout.getChildCount() - 1) // every marker on his own place
            return;

        for (int j = 0; j < this.mSanctuariesToShow.size(); j++) {

            // Markers are square and sized from the map width alone. A 300 px wide map gives
            // 100×100 markers.
            final int markerW = mapW / 3;
            final int markerH = mapW / 3;

            Sanctuary sanctuary = this.mSanctuariesToShow.get(j);

            Pair<Integer, Integer> xyResults = convertDecimalToPixelCoordinates((sanctuary.getLat()), sanctuary.getLong(), mapW, mapH);
            float xResult = xyResults.first;
            float yResult = xyResults.second;

            // Centers the marker on its point. With 100 px markers, point (150, 300) becomes
            // margins (100, 250).
            xResult -= markerW / 2; // center X
            yResult -= markerH / 2; // center Y

            RelativeLayout.LayoutParams olayoutparams = new RelativeLayout.LayoutParams(markerW, markerH);
            olayoutparams.setMarginStart(Math.round(xResult));
            olayoutparams.topMargin = Math.round(yResult);

            View marker = mInflater.inflate(R.layout.sanctuary_marker_view_with_number, markersLayout, false);

            ImageView markerImage = marker.findViewById(R.id.imgView_sanctuaryMarker);
            // Clearing the ids keeps the many inflated copies from sharing one id in the same
            // layout.
            markerImage.setId(View.NO_ID);
            markerImage.getDrawable().mutate().setColorFilter(markerColor, PorterDuff.Mode.MULTIPLY);

            TextView number = marker.findViewById(R.id.txtView_sanctuaryNumber);
            number.setId(View.NO_ID);
            number.setTextColor(markerColor);
            // Numbers start at 1 and follow the list order.
            number.setText((j + 1) + "");

            markersLayout.addView(marker, -1, olayoutparams);
        }

    }


    private void putOverlays() {

        // Same guard as putMarkers, applied to the marker container.
        if (this.mSanctuariesToShow.size() == mMarkerContainer.getChildCount() - 1) // every marker on his own place
            return;

        for (int j = 0; j < this.mSanctuariesToShow.size(); j++) {
            Sanctuary sanctuary = this.mSanctuariesToShow.get(j);

            ImageView sanctuaryImage = new ImageView(mContext);

            sanctuaryImage.setAdjustViewBounds(true);
            sanctuaryImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Each overlay is a square with the map's height as its side, pinned top and centered
            // horizontally over the map.
            FrameLayout.LayoutParams olayoutparams = new FrameLayout.LayoutParams(mQatarMap.getHeight(), mQatarMap.getHeight(), Gravity.TOP | Gravity.CENTER_HORIZONTAL);

            // The repository loads the sanctuary's map image into the overlay view.
            DataHub.get().setOverlayImage(sanctuaryImage, sanctuary.getMap());

            mMarkerContainer.addView(sanctuaryImage, -1, olayoutparams);
        }

    }


}
