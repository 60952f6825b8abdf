/*
 * Binds the advanced filter fragment's range bar, four spinners, two buttons and size title to
 * views found by id under the given root view. It also routes clicks on the search and clear
 * buttons to the fragment's doSearch and clearSearch. The constructor does every lookup at once.
 * unbind reverses the bindings and may run only once per binding, because it throws when the
 * target is already cleared.
 */
package com.dalnovex.sasolqatar.fragments;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnovex.sasolqatar.R;

import org.florescu.android.rangeseekbar.RangeSeekBar;

public class FragmentPagerAdvancedFilter_ViewBinding implements Unbinder {
  private FragmentPagerAdvancedFilter target;

  /**
   * Kept so unbind can detach the click listener later; the fragment's own button field is nulled
   * separately.
   */
  private View viewSearchButton;

  private View viewClearButton;

  /**
   * Each lookup fails at once if the id is missing or the view has another type, and the quoted
   * description names the field in that error.
   */
  public FragmentPagerAdvancedFilter_ViewBinding(final FragmentPagerAdvancedFilter target, View source) {
    this.target = target;

    View view;
    target.mRangeBar = Utils.findRequiredViewAsType(source, R.id.rangebar_searchAnimalSize, "field 'mRangeBar'", RangeSeekBar.class);
    target.mTypeSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_type, "field 'mTypeSpinner'", AppCompatSpinner.class);
    target.mColorSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_color, "field 'mColorSpinner'", AppCompatSpinner.class);
    target.mHabitatSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_habitat, "field 'mHabitatSpinner'", AppCompatSpinner.class);
    target.mStatusSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_status, "field 'mStatusSpinner'", AppCompatSpinner.class);
    view = Utils.findRequiredView(source, R.id.btn_filterSearchButton, "field 'mButtonSearch' and method 'doSearch'");
    target.mButtonSearch = Utils.castView(view, R.id.btn_filterSearchButton, "field 'mButtonSearch'", Button.class);
    viewSearchButton = view;
    // A debouncing listener drops rapid repeat taps instead of letting each one call doSearch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_filterClearButton, "field 'mButtonClear' and method 'clearSearch'");
    target.mButtonClear = Utils.castView(view, R.id.btn_filterClearButton, "field 'mButtonClear'", Button.class);
    viewClearButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearSearch();
      }
    });
    target.textSize = Utils.findRequiredViewAsType(source, R.id.txtView_filterTitleSize, "field 'textSize'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    FragmentPagerAdvancedFilter target = this.target;
    // The target reference also serves as the bound flag, so clearing it first makes a second
    // unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRangeBar = null;
    target.mTypeSpinner = null;
    target.mColorSpinner = null;
    target.mHabitatSpinner = null;
    target.mStatusSpinner = null;
    target.mButtonSearch = null;
    target.mButtonClear = null;
    target.textSize = null;

    // Listeners are removed from the kept views so they no longer hold a reference to the
    // fragment.
    viewSearchButton.setOnClickListener(null);
    viewSearchButton = null;
    viewClearButton.setOnClickListener(null);
    viewClearButton = null;
  }
}
