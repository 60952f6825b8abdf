/*
 * Attaches a SanctuaryViewHolder to the views of one inflated row and releases them again. The
 * constructor looks up the number, name and marker views by id in source and stores them in the
 * holder's fields; unbind sets those fields and the stored holder to null.
 */
package com.dalnovex.sasolqatar.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnovex.sasolqatar.R;

public class SanctuariesAdapter$SanctuaryViewHolder_ViewBinding implements Unbinder {
  private SanctuariesAdapter.SanctuaryViewHolder target;

  public SanctuariesAdapter$SanctuaryViewHolder_ViewBinding(
      SanctuariesAdapter.SanctuaryViewHolder target, View source) {
    this.target = target;

    target.number = Utils.findRequiredViewAsType(source, R.id.txtView_sanctuaryNumber, "field 'number'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.txtView_sanctuaryName, "field 'name'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.imgView_sanctuaryMarker, "field 'icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    SanctuariesAdapter.SanctuaryViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.number = null;
    target.name = null;
    target.icon = null;
  }
}
