/*
 * A screen that narrows a search by type, status, colour, habitat and a size range, then passes
 * the chosen filters to the navigator. Two maps hold its state: mFilterParams, from filter key to
 * query value, and mFilterSelectedItemsIds, from spinner key to chosen row id; both are saved in
 * the instance state and read back in onCreate. Picking a spinner row updates the params, restarts
 * the other spinners' loaders so their lists narrow to matching entries, and re-queries the size
 * range from DataHub; a finished range-bar gesture restarts all four loaders. Every loaded list
 * gets an "all" row at position 0, and after each load the spinner reselects the row whose id was
 * stored.
 */
package com.dalnovex.sasolqatar.fragments;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cursoradapter.widget.CursorAdapter;
import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnovex.sasolqatar.App;
import com.dalnovex.sasolqatar.R;
import com.dalnovex.sasolqatar.data.DataHub;

import java.io.Serializable;
import java.util.HashMap;

import org.florescu.android.rangeseekbar.RangeSeekBar;

public class FragmentPagerAdvancedFilter extends SimpleBaseFragment
    implements LoaderManager.LoaderCallbacks<Cursor> {
  /**
   * Bundle key for the category id, used by both the creation arguments and the saved state, so
   * onCreate reads either bundle the same way.
   */
  public static final String CATEGORY_ID = "KINGDOM_ID";
  public static final String SEARCH_PARAMS = "search_params";
  private static final String SPINNER_INDEXES = "SPINNER_INDEXES";
  /**
   * Loader ids only need to be distinct within this fragment's LoaderManager;
   * getCursorAdapterFromLoaderId and postToLoader switch on them to route each result to its
   * spinner.
   */
  private static final int TYPE_LOADER_ID = 245398;
  private static final int STATUS_LOADER_ID = 92865;
  private static final int COLOR_LOADER_ID = 342;
  private static final int HABITAT_LOADER_ID = 243;
  public static final int RANGE_BAR_MAX_TICK_INTERVAL = 100;
  /**
   * Spinner key to the row id last chosen, where 0 is the "all" row; ids are stored rather than
   * positions because re-filtering shifts each row's position.
   */
  private HashMap<String, Long> mFilterSelectedItemsIds;
  private int mCategoryId;

  @BindView(R.id.btn_filterSearchButton)
  Button mButtonSearch;
  @BindView(R.id.btn_filterClearButton)
  Button mButtonClear;
  @BindView(R.id.rangebar_searchAnimalSize)
  RangeSeekBar<Integer> mRangeBar;
  @BindView(R.id.spinner_color)
  AppCompatSpinner mColorSpinner;
  @BindView(R.id.spinner_habitat)
  AppCompatSpinner mHabitatSpinner;
  @BindView(R.id.spinner_status)
  AppCompatSpinner mStatusSpinner;
  @BindView(R.id.spinner_type)
  AppCompatSpinner mTypeSpinner;
  @BindView(R.id.txtView_filterTitleSize)
  AppCompatTextView textSize;

  private SpinnerCursorAdapter mHabitatCursorAdapter;
  private SpinnerCursorAdapter mTypeCursorAdapter;
  private SpinnerCursorAdapter mStatusCursorAdapter;
  private SpinnerCursorAdapter mColorCursorAdapter;

  /**
   * Accent colour from DataHub, applied to both buttons, the size title and the text above the
   * range-bar thumbs.
   */
  private int mFamilyColor;

  /**
   * Query map handed to the DataHub queries and to the navigator. Besides the four spinner keys it
   * holds "sizebottom" and "sizetop"; an empty string clears Status, Colors or Habitats, while
   * Animal_kingdoms falls back to the category id.
   */
  private HashMap<String, String> mFilterParams;

  /**
   * Full size bounds of the category, used as defaults by getFilteredKingdomSizeRange and restored
   * by deselectOption for the size keys.
   */
  private Integer mCategoryMinimumSize;
  private Integer mCategoryMaximumSize;
  /**
   * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL on the bar; while it is set, a spinner
   * selection leaves the bar alone so it is not reset under the user's finger.
   */
  private boolean mTouchingRangeBar;

  /**
   * The category id goes into the arguments so the fragment can be re-created without it being
   * passed again.
   */
  public static FragmentPagerAdvancedFilter newInstance(int categoryId) {
    FragmentPagerAdvancedFilter filter = new FragmentPagerAdvancedFilter();
    Bundle args = new Bundle();
    args.putInt(CATEGORY_ID, categoryId);
    filter.setArguments(args);
    return filter;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Saved state wins over the arguments; a missing CATEGORY_ID key reads as 0.
    Bundle args = savedInstanceState != null ? savedInstanceState : getArguments();
    mCategoryId = args.getInt(CATEGORY_ID);

    // On a fresh start the category itself is the Animal_kingdoms filter, so the first queries are
    // scoped to it before anything is picked.
    Serializable serializedParams = args.getSerializable(SEARCH_PARAMS);
    if (serializedParams == null) {
      mFilterParams = new HashMap<>();
      mFilterParams.put("Animal_kingdoms", String.valueOf(mCategoryId));
    } else {
      mFilterParams = (HashMap<String, String>) serializedParams;
    }

    // On a fresh start every key is seeded with 0, the "all" row; postToLoader unboxes these
    // values, so each key must be present.
    Serializable serializedSpinnerIndexes = args.getSerializable(SPINNER_INDEXES);
    if (serializedSpinnerIndexes == null) {
      mFilterSelectedItemsIds = new HashMap<>();
      mFilterSelectedItemsIds.put("Animal_kingdoms", 0L);
      mFilterSelectedItemsIds.put("Status", 0L);
      mFilterSelectedItemsIds.put("Habitats", 0L);
      mFilterSelectedItemsIds.put("Colors", 0L);
    } else {
      mFilterSelectedItemsIds = (HashMap<String, Long>) serializedSpinnerIndexes;
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.fragment_pager_advanced_filter, container, false);
    // Binding must come first, because both calls below use the bound views.
    ButterKnife.bind(this, root);

    // No loader is started here; the first restartLoader calls come from the spinner selection
    // listeners or from the range bar.
    initAdaptersAndLoaders();

    setupGui(root);

    return root;
  }

  private void setupGui(View root) {
    mFamilyColor = DataHub.get().getProminentColor(mCategoryId);

    Pair<Integer, Integer> range = DataHub.get().getKingdomSizeRange(mCategoryId);
    mCategoryMinimumSize = range.first;
    mCategoryMaximumSize = range.second;

    // This step needs mFamilyColor, so it follows the colour lookup above.
    initRangeBarAndSetColor();

    // When params exist, the range is queried for the stored Animal_kingdoms id, which after a
    // restore may be a chosen type rather than the category; either way the thumbs go to the full
    // range.
    if (mFilterParams == null) {
      setupRangeBar(range, true);
    } else {
      Pair<Integer, Integer> rangeBarUpdatedSize =
          DataHub.get()
              .getKingdomSizeRange(Integer.parseInt(mFilterParams.get("Animal_kingdoms")));
      setupRangeBar(rangeBarUpdatedSize, true);
    }

    mButtonSearch.setBackgroundColor(mFamilyColor);

    mButtonClear.setBackgroundColor(mFamilyColor);

    textSize.setTextColor(mFamilyColor);

    setupSizeIcons(root, mCategoryId);
  }

  private void setupSizeIcons(View root, int categoryId) {
    // The same icon is drawn at both ends of the size bar.
    int resourceId = DataHub.get().getSizeIconResourceIdForCategory(categoryId);
    ImageView imageViewSmall = (ImageView) root.findViewById(R.id.imgView_iconSizeSmall);
    ImageView imageViewBig = (ImageView) root.findViewById(R.id.imgView_iconSizeBig);

    imageViewSmall.setImageResource(resourceId);
    imageViewBig.setImageResource(resourceId);
  }

  /**
   * Each reset to row 0 is posted to the spinner's queue so it runs after the current click; a
   * reset that changes the selection then reaches the listener, which calls deselectOption and
   * restarts the other loaders.
   */
  @OnClick(R.id.btn_filterClearButton)
  void clearSearch() {
    mStatusSpinner.post(
        new Runnable() {
          @Override
          public void run() {
            mStatusSpinner.setSelection(0);
          }
        });

    mTypeSpinner.post(
        new Runnable() {
          @Override
          public void run() {
            mTypeSpinner.setSelection(0);
          }
        });

    mColorSpinner.post(
        new Runnable() {
          @Override
          public void run() {
            mColorSpinner.setSelection(0);
          }
        });

    mHabitatSpinner.post(
        new Runnable() {
          @Override
          public void run() {
            mHabitatSpinner.setSelection(0);
          }
        });

    // The range is computed at once from the current params, before the posted resets have run;
    // each reset that fires the listener computes it again.
    Pair<Integer, Integer> range =
        DataHub.get()
            .getFilteredKingdomSizeRange(
                mFilterParams, mCategoryId, mCategoryMinimumSize, mCategoryMaximumSize);

    setupRangeBar(range, true);
  }

  private void initAdaptersAndLoaders()
  {
    final int NEW_VIEW_RESOURCE = android.R.layout.simple_list_item_1;
    // The display column is picked once from the locale; both name columns exist in the "all" row
    // and the placeholder, so either choice resolves.
    final String[] COLUMN_DB_NAMES = new String[]{App.get().isArabicLocale() ? "aname" : "ename"};
    final int[] IDS_OF_VIEWS = new int[]{android.R.id.text1};

    // Each adapter starts with a one-row placeholder cursor so its spinner has an item before any
    // loader delivers data.
    mTypeCursorAdapter =
        new SpinnerCursorAdapter(
            getActivity(),
            NEW_VIEW_RESOURCE,
            getSingleElementEmptyCursor(),
            COLUMN_DB_NAMES,
            IDS_OF_VIEWS,
            0);

    mStatusCursorAdapter =
        new SpinnerCursorAdapter(
            getActivity(),
            NEW_VIEW_RESOURCE,
            getSingleElementEmptyCursor(),
            COLUMN_DB_NAMES,
            IDS_OF_VIEWS,
            0);

    mColorCursorAdapter =
        new SpinnerCursorAdapter(
            getActivity(),
            NEW_VIEW_RESOURCE,
            getSingleElementEmptyCursor(),
            COLUMN_DB_NAMES,
            IDS_OF_VIEWS,
            0);

    mHabitatCursorAdapter =
        new SpinnerCursorAdapter(
            getActivity(),
            NEW_VIEW_RESOURCE,
            getSingleElementEmptyCursor(),
            COLUMN_DB_NAMES,
            IDS_OF_VIEWS,
            0);

    // The key string ties each spinner to its entries in both maps; the type spinner uses
    // "Animal_kingdoms".
    setupSpinner(mTypeSpinner, mTypeCursorAdapter, "Animal_kingdoms");
    setupSpinner(mColorSpinner, mColorCursorAdapter, "Colors");
    setupSpinner(mHabitatSpinner, mHabitatCursorAdapter, "Habitats");
    setupSpinner(mStatusSpinner, mStatusCursorAdapter, "Status");
  }

  /**
   * Applies one background colour to each given view.
   */
  private void setTextViewsBackgroundColor(int color, TextView[] textViews) {
    for (TextView tv : textViews) {
      tv.setBackgroundColor(color);
    }
  }

  /**
   * Sets the bar bounds to range. With isCurrentlySelectedItemAll the thumbs move to the ends;
   * otherwise the old thumbs are clamped into the new bounds. Example: selection 20–80 and new
   * range 30–60 give max = max(30, min(80, 60)) = 60 and min = min(60, max(20, 30)) = 30.
   */
  private void setupRangeBar(Pair<Integer, Integer> range, boolean isCurrentlySelectedItemAll) {
    int maxRangeValue = range.second;
    int minRangeValue = range.first;

    // The old selection is read before the bounds change so it can be clamped into the new ones.
    int currentSelectedMax = mRangeBar.getSelectedMaxValue();
    int currentSelectedMin = mRangeBar.getSelectedMinValue();
    mRangeBar.setRangeValues(minRangeValue, maxRangeValue);

    if (isCurrentlySelectedItemAll) {
      mRangeBar.setSelectedMaxValue(maxRangeValue);
      mRangeBar.setSelectedMinValue(minRangeValue);
    } else {
      mRangeBar.setSelectedMaxValue(Math.max(minRangeValue, Math.min(currentSelectedMax, maxRangeValue)));
      mRangeBar.setSelectedMinValue(Math.min(maxRangeValue, Math.max(currentSelectedMin, minRangeValue)));
    }

    mRangeBar.refreshDrawableState();

    // The params receive the range bounds, not the thumb values; rangeBarValuesChanged writes the
    // thumbs after a drag. This write also ensures both size keys exist before the first bar event
    // compares them.
    mFilterParams.put("sizebottom", minRangeValue + "");
    mFilterParams.put("sizetop", maxRangeValue + "");
  }

  private void initRangeBarAndSetColor() {
    // With this off, the listener, and the four loader restarts it causes, run once per gesture
    // instead of on every move.
    mRangeBar.setNotifyWhileDragging(false);
    mRangeBar.setTextAboveThumbsColor(mFamilyColor);

    mRangeBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
      @Override
      public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {
        rangeBarValuesChanged();
      }
    });

    mRangeBar.setOnTouchListener(
        new View.OnTouchListener() {
          @Override
          public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
              case MotionEvent.ACTION_DOWN:
                mTouchingRangeBar = true;
                break;

              case MotionEvent.ACTION_UP:
              case MotionEvent.ACTION_CANCEL:
                mTouchingRangeBar = false;
                break;
            }
            // Returning false leaves the event to the bar itself, so dragging still works.
            return false;
          }
        });
  }

  /**
   * Compares the thumbs with the stored strings. Example: stored "10" and min thumb 15 write "15"
   * and restart every loader; an unchanged release restarts nothing.
   */
  private void rangeBarValuesChanged() {
    boolean didPopulateNewData = false;

    // only store the selected bounds when they differ from the stored ones.
    if (!mFilterParams.get("sizebottom").equals(String.valueOf(mRangeBar.getSelectedMinValue()))) {
      mFilterParams.put("sizebottom", String.valueOf(mRangeBar.getSelectedMinValue()));
      didPopulateNewData = true;
    }

    if (!mFilterParams.get("sizetop").equals(String.valueOf(mRangeBar.getSelectedMaxValue()))) {
      mFilterParams.put("sizetop", String.valueOf(mRangeBar.getSelectedMaxValue()));
      didPopulateNewData = true;
    }

    // reload the spinners only when the range actually changed.
    if (didPopulateNewData) {
      restartAllLoaders();
    }
  }

  /**
   * Each restarted loader queries a snapshot of mFilterParams taken in onCreateLoader.
   */
  private void restartAllLoaders() {
    getLoaderManager()
        .restartLoader(TYPE_LOADER_ID, null, FragmentPagerAdvancedFilter.this);
    getLoaderManager()
        .restartLoader(COLOR_LOADER_ID, null, FragmentPagerAdvancedFilter.this);
    getLoaderManager()
        .restartLoader(HABITAT_LOADER_ID, null, FragmentPagerAdvancedFilter.this);
    getLoaderManager()
        .restartLoader(STATUS_LOADER_ID, null, FragmentPagerAdvancedFilter.this);
  }

  @OnClick(R.id.btn_filterSearchButton)
  void doSearch() {
    // Restores the category scope if the Animal_kingdoms entry is gone before the params are
    // handed on.
    if (mFilterParams.get("Animal_kingdoms") == null) {
      mFilterParams.put("Animal_kingdoms", String.valueOf(mCategoryId));
    }

    mNavigator.navigateToSearchResults(mFilterParams, mCategoryId);
  }

  /**
   * Records the id chosen on the spinner named by ignoredSpinnerName, then reloads the other three
   * so their lists narrow to entries matching the new filter; the changed spinner's own list is
   * not reloaded.
   */
  private void resetSpinners(AppCompatSpinner spinner, final String ignoredSpinnerName) {
    mFilterSelectedItemsIds.put(ignoredSpinnerName, spinner.getSelectedItemId());

    if (!ignoredSpinnerName.equals("Animal_kingdoms")) {
      getLoaderManager().restartLoader(TYPE_LOADER_ID, null, FragmentPagerAdvancedFilter.this);
    }

    if (!ignoredSpinnerName.equals("Status")) {
      getLoaderManager().restartLoader(STATUS_LOADER_ID, null, FragmentPagerAdvancedFilter.this);
    }

    if (!ignoredSpinnerName.equals("Colors")) {
      getLoaderManager().restartLoader(COLOR_LOADER_ID, null, FragmentPagerAdvancedFilter.this);
    }

    if (!ignoredSpinnerName.equals("Habitats")) {
      getLoaderManager().restartLoader(HABITAT_LOADER_ID, null, FragmentPagerAdvancedFilter.this);
    }
  }

  private void setupSpinner(
      final AppCompatSpinner spinner, CursorAdapter adapter, final String parameter)
  {
    spinner.setAdapter(adapter);

    spinner.setOnItemSelectedListener(
        new AdapterView.OnItemSelectedListener() {
          @Override
          public void onItemSelected(AdapterView<?> parent, View selectedItem, int position, long id) {
            if (selectedItem != null) {
              // Position 0 is the "all" row, so it clears the filter instead of storing its id;
              // any other row's id is stored as a string.
              if (position != 0) {
                mFilterParams.put(parameter, String.valueOf(id));
              } else {
                deselectOption(parameter);
              }

              resetSpinners(spinner, parameter);

              if (!mTouchingRangeBar) {
                Pair<Integer, Integer> range =
                    DataHub.get()
                        .getFilteredKingdomSizeRange(
                            mFilterParams,
                            mCategoryId,
                            mCategoryMinimumSize,
                            mCategoryMaximumSize);

                // Choosing "all" spreads the thumbs over the whole new range; a specific choice
                // keeps the user's thumbs, clamped into it.
                setupRangeBar(range, position == 0);
              }
            }
          }

          @Override
          public void onNothingSelected(AdapterView<?> parent) {
            // do nothing.
          }
        });
  }

  /**
   * Animal_kingdoms falls back to the category id rather than an empty string, so queries stay
   * scoped to the category; both size cases reset the pair together.
   */
  private void deselectOption(String parameter)
  // depending on the spinner, revert its filter parameter back to ALL.
  {
    switch (parameter) {
      case "Animal_kingdoms":
        mFilterParams.put("Animal_kingdoms", String.valueOf(mCategoryId));
        break;

      case "Status":
        mFilterParams.put("Status", "");
        break;

      case "Colors":
        mFilterParams.put("Colors", "");
        break;

      case "Habitats":
        mFilterParams.put("Habitats", "");
        break;

      case "sizebottom":
      case "sizetop":
        mFilterParams.put("sizebottom", String.valueOf(mCategoryMinimumSize));
        mFilterParams.put("sizetop", String.valueOf(mCategoryMaximumSize));
        break;
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // A category id of 0 is not written; on restore the missing key reads back as 0 anyway.
    if (mCategoryId != 0) {
      outState.putInt(CATEGORY_ID, mCategoryId);
    }

    if (mFilterParams != null) {
      outState.putSerializable(SEARCH_PARAMS, mFilterParams);
    }

    if (mFilterSelectedItemsIds != null) {
      outState.putSerializable(SPINNER_INDEXES, mFilterSelectedItemsIds);
    }
  }

  // -------------- SPINNER STUFF ------------------

  @Override
  public Loader<Cursor> onCreateLoader(int id, Bundle args) {
    // The loaders read a copy, as the filters change on this thread while they run on theirs.
    final HashMap<String, String> filterParams = new HashMap<>(mFilterParams);
    // Each loader is an anonymous CursorLoader whose loadInBackground calls DataHub directly, so
    // the query runs off the main thread.
    switch (id) {
      case TYPE_LOADER_ID:
        return new CursorLoader(getActivity()) {
          @Override
          public Cursor loadInBackground()
          {
            Cursor dataCursorFromDb =
                DataHub.get().getKingdomIdsAndNamesCursor(filterParams, mCategoryId);
            // Puts the labelled "all" row in front of the query results, with its English and
            // Arabic labels.
            return addFirstElementToCursor(
                dataCursorFromDb,
                getString(R.string.filters_type_en),
                getString(R.string.filters_type_ar));
          }
        };

      case STATUS_LOADER_ID:
        return new CursorLoader(getActivity()) {
          @Override
          public Cursor loadInBackground()
          {
            Cursor dataCursorFromDb =
                DataHub.get().getStatusIdsAndNamesCursor(filterParams, mCategoryId);
            return addFirstElementToCursor(
                dataCursorFromDb,
                getString(R.string.filters_status_en),
                getString(R.string.filters_status_ar));
          }
        };

      case COLOR_LOADER_ID:
        return new CursorLoader(getActivity()) {
          @Override
          public Cursor loadInBackground()
          {
            Cursor dataCursorFromDb =
                DataHub.get().getColorIdsAndNamesCursor(filterParams, mCategoryId);
            return addFirstElementToCursor(
                dataCursorFromDb,
                getString(R.string.filters_colour_en),
                getString(R.string.filters_colour_ar));
          }
        };

      case HABITAT_LOADER_ID:
        return new CursorLoader(getActivity()) {
          @Override
          public Cursor loadInBackground()
          {
            Cursor dataCursorFromDb =
                DataHub.get().getHabitatIdsAndNamesCursor(filterParams, mCategoryId);
            return addFirstElementToCursor(
                dataCursorFromDb,
                getString(R.string.filters_habitat_en),
                getString(R.string.filters_habitat_ar));
          }
        };

      default:
        return null;
    }
  }

  /**
   * The added row's _id 0 matches the 0 kept in mFilterSelectedItemsIds for "all".
   * SpinnerCursorAdapter reads the id from column 0, so the data cursor is expected to put its id
   * first, as this row does.
   */
  private Cursor addFirstElementToCursor(
      Cursor cursorFromDb, String englishString, String arabicString)
  // this adds the default filter so there is always an ALL option when cursor is selected.
  {
    MatrixCursor matrixCursor =
        new MatrixCursor(
            new String[]{"_id", "ename", "aname"});
    matrixCursor.addRow(new String[]{"0", englishString, arabicString});

    // add the original cursor to that, and then...
    Cursor[] cursors = new Cursor[]{matrixCursor, cursorFromDb};

    // append them to each other... (first one the one with the ALL option, the second the one with the actual data)
    // so that ALL option is always in position 0.
    return new MergeCursor(cursors);
  }

  private Cursor getSingleElementEmptyCursor()
  // placeholder cursor with a single empty row, used until the loaders deliver data.
  {
    MatrixCursor temporaryEmptyValuesWhileFilteringHappens =
        new MatrixCursor(
            new String[]{"_id", "ename", "aname"});
    // The placeholder also uses id 0, so it reads as the "all" row to getSelectionIndexById.
    temporaryEmptyValuesWhileFilteringHappens.addRow(new String[]{"0", "", ""});
    return temporaryEmptyValuesWhileFilteringHappens;
  }

  @Override
  public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
    // changeCursor closes the adapter's previous cursor, including the initial placeholder.
    getCursorAdapterFromLoaderId(loader.getId()).changeCursor(data);

    // The stored selection is reapplied after every load, because the filtered list may put the
    // chosen id at a new position.
    postToLoader(loader.getId());
  }

  /**
   * Each setSelection is posted so it runs after the spinner has taken in the new adapter data.
   * Example: Colors id 7 moving from position 3 to 1 is reselected at 1; if 7 is gone, position 0
   * is chosen.
   */
  private void postToLoader(int loaderId) {
    switch (loaderId) {
      case TYPE_LOADER_ID:
        mTypeSpinner.post(
            new Runnable() {
              @Override
              public void run() {
                mTypeSpinner.setSelection(
                    getSelectionIndexById(
                        mTypeCursorAdapter, mFilterSelectedItemsIds.get("Animal_kingdoms")));
              }
            });
        break;

      case STATUS_LOADER_ID:
        mStatusSpinner.post(
            new Runnable() {
              @Override
              public void run() {
                mStatusSpinner.setSelection(
                    getSelectionIndexById(
                        mStatusCursorAdapter, mFilterSelectedItemsIds.get("Status")));
              }
            });
        break;

      case COLOR_LOADER_ID:
        mColorSpinner.post(
            new Runnable() {
              @Override
              public void run() {
                mColorSpinner.setSelection(
                    getSelectionIndexById(
                        mColorCursorAdapter, mFilterSelectedItemsIds.get("Colors")));
              }
            });
        break;

      case HABITAT_LOADER_ID:
        mHabitatSpinner.post(
            new Runnable() {
              @Override
              public void run() {
                mHabitatSpinner.setSelection(
                    getSelectionIndexById(
                        mHabitatCursorAdapter, mFilterSelectedItemsIds.get("Habitats")));
              }
            });
        break;
    }
  }

  /**
   * A linear scan of the adapter compares each position's id with the stored one; id 0 returns at
   * once because the "all" row is at position 0.
   */
  private int getSelectionIndexById(SpinnerCursorAdapter cursorAdapter, long id) {
    if (id == 0) {
      return 0; // when the 0 index element is actually selected.
    }

    for (int i = 0; i < cursorAdapter.getCount(); i++) {
      if (cursorAdapter.getItemId(i) == id) {
        // look up the position of the stored id in the current adapter contents.
        return i;
      }
    }

    return 0; // no item selected.
  }

  @Override
  public void onLoaderReset(Loader<Cursor> loader) {
    // Detaches the cursor the loader is about to close so the adapter no longer reads it.
    getCursorAdapterFromLoaderId(loader.getId()).changeCursor(null);
  }

  /**
   * Maps a loader id to its adapter; any other id gives null.
   */
  private CursorAdapter getCursorAdapterFromLoaderId(int loaderId) {
    switch (loaderId) {
      case TYPE_LOADER_ID:
        return mTypeCursorAdapter;

      case STATUS_LOADER_ID:
        return mStatusCursorAdapter;

      case COLOR_LOADER_ID:
        return mColorCursorAdapter;

      case HABITAT_LOADER_ID:
        return mHabitatCursorAdapter;

      default:
        return null;
    }
  }

  /**
   * Overrides getItemId to read the id from column 0 of the current row, rather than the base
   * adapter's _id column lookup; it gives 0 when the data is invalid, the cursor is null or the
   * position is out of range.
   */
  public class SpinnerCursorAdapter extends SimpleCursorAdapter {

    public SpinnerCursorAdapter(
        Context context, int layout, Cursor c, String[] from, int[] to, int flags) {
      super(context, layout, c, from, to, flags);
    }

    @Override
    public long getItemId(int position) {
      long itemId = 0;
      if (mDataValid && mCursor != null) {
        if (mCursor.moveToPosition(position)) {
          // getInt reads the id as an int; the spinner's getSelectedItemId, which resetSpinners
          // stores, is derived from this same method, so stored and scanned ids compare alike.
          itemId = mCursor.getInt(0);
        }
      }
      return itemId;
    }
  }
}
