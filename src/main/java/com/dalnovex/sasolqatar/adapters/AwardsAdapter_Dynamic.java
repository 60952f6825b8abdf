/*
 * Shows awards in a RecyclerView, newest first, and reports taps through an OnItemClickListener.
 * The constructor sorts the given list in place by parsed date. onCreateViewHolder inflates a row
 * whose holder registers itself as the click handler, and onBindViewHolder fills the row and
 * stores the award id as the item view's tag. A click reads that tag back and passes it to
 * whatever listener setOnItemClickListener last stored.
 */
package com.dalnovex.sasolqatar.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnovex.sasolqatar.App;
import com.dalnovex.sasolqatar.R;
import com.dalnovex.sasolqatar.data.DataHub;
import com.dalnovex.sasolqatar.helpers.HtmlCompat;
import com.dalnovex.sasolqatar.models.Award;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AwardsAdapter_Dynamic extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    private List<Award> mDataSet; // data source of the list adapter
    private Context mContext;
    private OnItemClickListener mItemClickListener;

    public AwardsAdapter_Dynamic(Context context, List<Award> dataSet)
    {
        //Reverse sort Awards from newest to oldest
        mDataSet = dataSet;
        // This sort also reorders the caller's list, since mDataSet refers to the same object.
        // Both dates are parsed with the pattern "yyyy-MM-dd HH:mm:ss" and award2 is compared to
        // award1, so the later award sorts first. If either date fails to parse, the pair compares
        // as equal.
        Collections.sort(dataSet, new Comparator<Award>()
        {
            @Override
            public int compare(Award award1, Award award2)
            {
                DateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try
                {
                    return f.parse(award2.getDate()).compareTo(f.parse(award1.getDate()));
                }
                catch ( ParseException e )
                {
                    e.printStackTrace();
                }
                return 0;
            }
        });
        mContext = context;
    }

    public long getItemId(int position)
    {
        // Returns the award's own id rather than the position.
        return mDataSet.get(position).getId();
    }

    @Override
    public int getItemCount()
    {
        return mDataSet.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // - get data from your dataSet at this position
        // - replace the contents of the view with that information
        AwardViewHolder awardViewHolder = (AwardViewHolder) holder;
        Award award = mDataSet.get(position);

        awardViewHolder.title.setText(award.getTitle());
        awardViewHolder.date.setText(award.getDateFormatted());
        awardViewHolder.summary.setText(HtmlCompat.fromHtml(award.getText()));
        // The tag is rewritten on every bind because holders are recycled; onClick reads it to
        // report which award was tapped.
        awardViewHolder.itemView.setTag(award.getId());
        // Only the last row hides its separator. With 5 awards, position 4 gives 4 + 1 == 5. The
        // else branch restores the separator on a recycled holder that was last bound to the final
        // row.
        if ( mDataSet.size() == position + 1 )
        {
            awardViewHolder.view.findViewById(R.id.view_separator).setVisibility(View.GONE);
        }
        else
        {
            awardViewHolder.view.findViewById(R.id.view_separator).setVisibility(View.VISIBLE);
        }
        DataHub.get().setNewsPhoto(awardViewHolder.photo, award.getThumbnail());

    }

    // Create new views
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // create a new view
        View listItem = LayoutInflater.from(mContext)
                .inflate(R.layout.list_item_award, parent, false);

        // Element Click Listener will be attached in the viewHolder constructor
        return new AwardViewHolder(listItem);
    }

    // Set item click listener
    public void setOnItemClickListener(OnItemClickListener itemClickListener)
    {
        mItemClickListener = itemClickListener;
    }

    // Holder of the items...
    private class AwardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {

        ImageView photo;
        TextView title;
        TextView date;
        TextView summary;
        View button;
        View view;
        int id;

        public AwardViewHolder(View itemView)
        {
            super(itemView);
            photo = (ImageView) itemView.findViewById(R.id.imgView_awardItemPhoto);
            button = itemView.findViewById(R.id.imgView_awardItemButton);
            title = (TextView) itemView.findViewById(R.id.txtView_awardItemTitle);
            date = (TextView) itemView.findViewById(R.id.txtView_awardItemDate);
            summary = (TextView) itemView.findViewById(R.id.txtView_awardItemSummary);
            view = itemView;

            // Mirroring happens once per holder, when it is created, and uses the locale at that
            // moment.
            if ( App.get().isArabicLocale() )
            {
                button.setScaleX(-1);
            }

            itemView.setOnClickListener(this);
        }

        // Set clicks on items
        @Override
        public void onClick(View v)
        {
            if ( mItemClickListener != null )
            {
                // Passes the award id stored in onBindViewHolder, not the adapter position.
                mItemClickListener.onItemClick(v, (int) v.getTag());
            }
        }

    }

}
