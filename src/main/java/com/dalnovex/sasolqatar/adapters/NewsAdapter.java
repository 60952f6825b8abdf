/*
 * Shows news items newest first, each with a title, a formatted date, an HTML summary and a photo.
 * The constructor sorts the given list in place by parsing each item's date as yyyy-MM-dd
 * HH:mm:ss. Each bind fills one holder from the sorted list. Tapping a row sends the news id
 * stored in its tag to the listener.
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
import com.dalnovex.sasolqatar.models.News;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Class to adapt a list of News items for display in news items in a news screen.
 */
public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor sorts this in place, so the caller's list is reordered as well.
     */
    private List<News> mDataSet;
    private Context mContext;
    private OnItemClickListener mItemClickListener;

    public NewsAdapter(Context context, List<News> newsList) {

        mDataSet = newsList;
        // Compares rhs against lhs so that later times come first; an item at 10:00 sorts above
        // one at 09:00 on the same day. If either date fails to parse, the error is printed and
        // the pair counts as equal.
        Collections.sort(mDataSet, new Comparator<News>() {
            @Override
            public int compare(News lhs, News rhs) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    return simpleDateFormat.parse(rhs.getDate()).compareTo(simpleDateFormat.parse(lhs.getDate()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return 0;
            }
        });
        mContext = context;
    }

    @Override
    public long getItemId(int position) {

        // Returns the news id. RecyclerView only uses this when stable ids are turned on.
        return mDataSet.get(position).getId();
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        NewsViewHolder viewHolder = (NewsViewHolder) holder;

        final News news = mDataSet.get(position);
        viewHolder.title.setText(news.getTitle());
        viewHolder.date.setText(news.getDateFormatted());
        // The text is parsed as HTML, so its tags become styling instead of showing as literal
        // text.
        viewHolder.summary.setText(HtmlCompat.fromHtml(news.getText()));
        // The click handler reads this tag back as an Integer id.
        viewHolder.itemView.setTag(news.getId());

        // Only the last row hides its separator; both states are set because holders are recycled.
        if (mDataSet.size() == position + 1) {
            viewHolder.view.findViewById(R.id.view_separator).setVisibility(View.GONE);
        } else {
            viewHolder.view.findViewById(R.id.view_separator).setVisibility(View.VISIBLE);
        }

        DataHub.get().setNewsPhoto(viewHolder.photo, news.getThumbnail());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_news, parent, false);
        NewsViewHolder viewHolder = new NewsViewHolder(view);
        return viewHolder;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {

        mItemClickListener = listener;
    }

    private class NewsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        View view;

        ImageView photo;
        View button;
        TextView title;
        TextView date;
        TextView summary;

        int id;

        public NewsViewHolder(View view) {
            super(view);

            photo = (ImageView) view.findViewById(R.id.imgView_newsItemPhoto);
            button = view.findViewById(R.id.imgView_newsItemButton);
            title = (TextView) view.findViewById(R.id.txtView_newsItemTitle);
            date = (TextView) view.findViewById(R.id.txtView_newsItemDate);
            summary = (TextView) view.findViewById(R.id.txtView_newsItemSummary);

            this.view = view;

            // A scale of -1 on X mirrors the button, so for Arabic its image faces the opposite
            // way.
            if (App.get().isArabicLocale()) {
                button.setScaleX(-1);
            }

            // The whole item catches taps, and its tag holds the news id.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(view, (Integer) view.getTag());
            }
        }
    }
}
