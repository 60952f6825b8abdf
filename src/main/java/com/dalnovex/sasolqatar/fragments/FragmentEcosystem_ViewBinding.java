/*
 * Connects `FragmentEcosystem`'s annotated fields to views in an inflated layout, in the
 * ButterKnife binder style. The constructor looks up each id in `source`, casts it and writes it
 * into the target's package-private fields. `unbind` nulls them all and drops the target, so a
 * second `unbind` fails.
 */
package com.dalnovex.sasolqatar.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnovex.sasolqatar.R;

public class FragmentEcosystem_ViewBinding implements Unbinder {
  private FragmentEcosystem target;

  public FragmentEcosystem_ViewBinding(FragmentEcosystem target, View source) {
    this.target = target;

    // `findRequiredViewAsType` throws if the id is missing or the view has a different class. The
    // quoted field name is used in its error message.
    target.imgTop = Utils.findRequiredViewAsType(source, R.id.img_top_ecosystem, "field 'imgTop'", ImageView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.text_description_ecosystem, "field 'txtDescription'", TextView.class);
    target.titleListSpecies = Utils.findRequiredViewAsType(source, R.id.title_list_species, "field 'titleListSpecies'", TextView.class);
    target.lyListSpecies = Utils.findRequiredViewAsType(source, R.id.list_species, "field 'lyListSpecies'", LinearLayout.class);
    target.containerSubEcosystems = Utils.findRequiredViewAsType(source, R.id.container_subecosystems, "field 'containerSubEcosystems'", LinearLayout.class);
    target.imgSub1 = Utils.findRequiredViewAsType(source, R.id.image_subecosystem_1, "field 'imgSub1'", ImageView.class);
    target.lyInsects = Utils.findRequiredViewAsType(source, R.id.ly_insects, "field 'lyInsects'", RelativeLayout.class);
    target.lyBirds = Utils.findRequiredViewAsType(source, R.id.ly_birds, "field 'lyBirds'", RelativeLayout.class);
    target.lyFlora = Utils.findRequiredViewAsType(source, R.id.ly_flora, "field 'lyFlora'", RelativeLayout.class);
    target.lyMammals = Utils.findRequiredViewAsType(source, R.id.ly_mammals, "field 'lyMammals'", RelativeLayout.class);
    target.lyMarine = Utils.findRequiredViewAsType(source, R.id.ly_marine, "field 'lyMarine'", RelativeLayout.class);
    target.lyReptiles = Utils.findRequiredViewAsType(source, R.id.ly_reptiles, "field 'lyReptiles'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FragmentEcosystem target = this.target;
    // Clearing `target` first turns a repeated `unbind` into an `IllegalStateException` instead of
    // a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTop = null;
    target.txtDescription = null;
    target.titleListSpecies = null;
    target.lyListSpecies = null;
    target.containerSubEcosystems = null;
    target.imgSub1 = null;
    target.lyInsects = null;
    target.lyBirds = null;
    target.lyFlora = null;
    target.lyMammals = null;
    target.lyMarine = null;
    target.lyReptiles = null;
  }
}
