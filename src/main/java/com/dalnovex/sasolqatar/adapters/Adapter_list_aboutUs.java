/*
 * Feeds a ListView from one mixed list, where Partner objects become logo rows and every other
 * object is treated as a PartnersGroup header. getItemViewType picks the kind with instanceof, and
 * both isEnabled and getView call it, so a row's clickability and its layout always agree. getView
 * inflates the matching layout and fills it with a Glide-loaded logo or a group name chosen by
 * locale. In an Arabic locale it then mirrors any "arrow next" views.
 */
package com.dalnovex.sasolqatar.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalnovex.sasolqatar.App;
import com.dalnovex.sasolqatar.R;
import com.dalnovex.sasolqatar.models.Partner;
import com.dalnovex.sasolqatar.models.PartnersGroup;

import java.util.ArrayList;

public class Adapter_list_aboutUs extends BaseAdapter
{

    private static final int TYPE_PARTNER = 0;
    private static final int TYPE_GROUP = 1;

    /**
     * Must hold only Partner and PartnersGroup instances; any other object is typed as a group and
     * then throws ClassCastException at the PartnersGroup cast in getView.
     */
    private ArrayList<Object> listPartners;
    private Context context;
    private LayoutInflater inflater;

    public Adapter_list_aboutUs(ArrayList<Object> listPartners, Context context)
    {
        this.listPartners = listPartners;
        this.context = context;
        this.inflater = (LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount()
    {
        return this.listPartners.size();
    }

    @Override
    public Object getItem(int position)
    {
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public int getItemViewType(int position)
    {
        // Example: for a list [group, partner, partner], position 0 gives TYPE_GROUP and positions
        // 1 and 2 give TYPE_PARTNER.
        return listPartners.get(position) instanceof Partner ? TYPE_PARTNER : TYPE_GROUP;
    }

    @Override
    public boolean isEnabled(int position)
    {
        // Headers report disabled, so only partner rows can be selected or clicked in the list.
        return getItemViewType(position) == TYPE_PARTNER;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        int type = getItemViewType(position);

        View row = convertView;

        switch ( type )
        {
            case TYPE_PARTNER:
                // A fresh row is inflated on every call, whatever convertView holds.
                row = inflater.inflate(R.layout.list_aboutus_row, parent, false);
                break;
            case TYPE_GROUP:
                row = inflater.inflate(R.layout.list_aboutus_header, parent, false);
                break;
        }

        switch ( type )
        {
            case TYPE_PARTNER:
                Partner partner = (Partner) listPartners.get(position);
                ImageView imgPartner = row.findViewById(R.id.imgView_aboutUs_item);
                // Glide shows the placeholder drawable until the logo from getLogo() has loaded
                // into the image view.
                Glide.with(context)
                        .load(partner.getLogo())
                        .placeholder(R.drawable.placeholder)
                        .into(imgPartner);
                break;
            case TYPE_GROUP:
                TextView txtPartnerGroup = row.findViewById(R.id.txtTitlePartnerGroup);
                PartnersGroup group = (PartnersGroup) listPartners.get(position);

                /*
                Headers are not clickable.
                 */
                row.setOnClickListener(null);
                if ( App.get().isArabicLocale() )
                {
                    txtPartnerGroup.setText(group.getArabicName());
                }
                else
                {
                    txtPartnerGroup.setText(group.getEnglishName());
                }
                break;
        }

        // Any view whose content description matches "arrow next" is flipped horizontally with
        // scaleX -1, so the arrow points the other way for right-to-left reading. This runs for
        // both row kinds.
        if ( App.get().isArabicLocale() )
        {
            ArrayList<View> views = new ArrayList<>();
            row.findViewsWithText(views, "arrow next", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            for ( View view : views )
            {
                view.setScaleX(-1);
            }
        }

        return row;
    }
}
