/*
 * Connects FragmentDetail's view fields to the views of an inflated layout and releases them
 * again. The constructor looks up each view by its resource id beneath source, casts it to the
 * field's type and stores it in the target, and unbind sets the same fields back to null. The
 * binding must be built after the layout exists, and unbind may be called only once. A field added
 * to one list must be added to the other, or it will either never be set or never be released.
 */
package com.dalnovex.sasolqatar.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnovex.sasolqatar.R;
import com.dalnovex.sasolqatar.custom_views.QatarMapWithMarkersView;

public class FragmentDetail_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind uses it to reach those fields and then sets it to
   * null to mark the binding as cleared.
   */
  private FragmentDetail target;

  /**
   * source must be the root of the inflated detail layout, because every lookup searches only
   * beneath it.
   */
  public FragmentDetail_ViewBinding(FragmentDetail target, View source) {
    this.target = target;

    // Each lookup is required: if the id is absent or the view has another type, ButterKnife's
    // Utils throws, and the quoted field name appears in its message. A single missing view
    // therefore stops the whole binding.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.imgView_detailImage, "field 'mImage'", ImageView.class);
    target.mColor = Utils.findRequiredViewAsType(source, R.id.txtView_detailColour, "field 'mColor'", TextView.class);
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.txtView_detailDescription, "field 'mDescription'", TextView.class);
    target.mHabitat = Utils.findRequiredViewAsType(source, R.id.txtView_detailHabitat, "field 'mHabitat'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.txtView_detailName, "field 'mName'", TextView.class);
    target.mCommonName = Utils.findRequiredViewAsType(source, R.id.txtView_detailCommonName, "field 'mCommonName'", TextView.class);
    target.mSynonym = Utils.findRequiredViewAsType(source, R.id.txtView_detailSynonym, "field 'mSynonym'", TextView.class);
    target.mScientificName = Utils.findRequiredViewAsType(source, R.id.txtView_detailScientificName, "field 'mScientificName'", TextView.class);
    target.mSize = Utils.findRequiredViewAsType(source, R.id.txtView_detailSize, "field 'mSize'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.txtView_detailTitle, "field 'mTitle'", TextView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.txtView_detailType, "field 'mType'", TextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.txtView_detailStatus, "field 'mStatus'", TextView.class);
    target.mQatarLocalName = Utils.findRequiredViewAsType(source, R.id.txtView_detailQatarLocalName, "field 'mQatarLocalName'", TextView.class);
    target.mSpecies = Utils.findRequiredViewAsType(source, R.id.txtView_detailSpecies, "field 'mSpecies'", TextView.class);
    target.mAddToFavourites = Utils.findRequiredViewAsType(source, R.id.imgView_detailFavourites, "field 'mAddToFavourites'", ImageView.class);
    target.mAddNote = Utils.findRequiredViewAsType(source, R.id.imgView_detailAddNote, "field 'mAddNote'", ImageView.class);
    target.mFullScreen = Utils.findRequiredViewAsType(source, R.id.imgView_detailFullScreen, "field 'mFullScreen'", ImageView.class);
    target.mSound = Utils.findRequiredViewAsType(source, R.id.imgView_detailSound, "field 'mSound'", ImageView.class);
    // The map is cast to the custom QatarMapWithMarkersView rather than a platform widget, so the
    // layout must declare that class under this id.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.qatarMapWithMarkersView, "field 'mMapView'", QatarMapWithMarkersView.class);
    target.mFamily = Utils.findRequiredViewAsType(source, R.id.txtView_detailFamily, "field 'mFamily'", TextView.class);
    target.mOrder = Utils.findRequiredViewAsType(source, R.id.txtView_detailOrder, "field 'mOrder'", TextView.class);
    target.mClassification = Utils.findRequiredViewAsType(source, R.id.txtView_detailClassification, "field 'mClassification'", TextView.class);
    target.mNextAnimal = Utils.findRequiredViewAsType(source, R.id.imgView_detailNextAnimal, "field 'mNextAnimal'", ImageView.class);
    target.mPreviousAnimal = Utils.findRequiredViewAsType(source, R.id.imgView_detailPreviousAnimal, "field 'mPreviousAnimal'", ImageView.class);
    target.mShare = Utils.findRequiredViewAsType(source, R.id.imgView_detailShareNote, "field 'mShare'", ImageView.class);
  }

  @Override
  public void unbind() {
    FragmentDetail target = this.target;
    // A second call to unbind throws here, because the first call already dropped the target
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the old view tree be released while the fragment object lives
    // on. The fragment must not touch these fields again until a new binding is made.
    target.mImage = null;
    target.mColor = null;
    target.mDescription = null;
    target.mHabitat = null;
    target.mName = null;
    target.mCommonName = null;
    target.mSynonym = null;
    target.mScientificName = null;
    target.mSize = null;
    target.mTitle = null;
    target.mType = null;
    target.mStatus = null;
    target.mQatarLocalName = null;
    target.mSpecies = null;
    target.mAddToFavourites = null;
    target.mAddNote = null;
    target.mFullScreen = null;
    target.mSound = null;
    target.mMapView = null;
    target.mFamily = null;
    target.mOrder = null;
    target.mClassification = null;
    target.mNextAnimal = null;
    target.mPreviousAnimal = null;
    target.mShare = null;
  }
}
