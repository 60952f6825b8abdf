/*
 * Binds a cursor of saved list entries into rows with a photo, a date, a title and a sent or
 * not-sent status. Each bind turns the current row into a MyListItem. When the entry names an
 * animal, the title comes from that animal, looked up through DataHub. Taps and long presses
 * report the entry id, kept under the myListItem_id tag key, to listeners set through the
 * ClickableAdapter setters; header clicks are ignored.
 */
package com.dalnovex.sasolqatar.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnovex.sasolqatar.R;
import com.dalnovex.sasolqatar.data.DataHub;
import com.dalnovex.sasolqatar.models.MyListItem;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MyListCursorAdapter extends CursorRecyclerAdapter implements ClickableAdapter {

    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    private OnItemClickListener mOnItemLongClickListener;

    public MyListCursorAdapter(Cursor cursor, Context context) {
        super(cursor);
        mContext = context;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public void setOnItemLongClickListener(OnItemClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_mylist, parent, false);
        return new MyListItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Cursor cursor) {

        MyListItemViewHolder viewHolder = (MyListItemViewHolder) holder;
        int position = cursor.getPosition();
        MyListItem item = MyListItem.objectifyFromCursor(cursor);

        // dd/MM/yy gives a two-digit day, month and year. new Date treats the stored value as
        // milliseconds since the epoch and formats it in the default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yy");
        viewHolder.date.setText(simpleDateFormat.format(new Date(item.getDate())));
        DataHub.get().setMyListItemPhoto(viewHolder.photo, item.getImageUri());
        // Animal id -3 shows the share_i_dont_know string, -1 leaves the title empty, and any
        // other id is looked up as an animal whose name becomes the title.
        if (item.getAnimalId() == -3) {
            viewHolder.title.setText(mContext.getString(R.string.share_i_dont_know));
        } else if (item.getAnimalId() != -1) {
            viewHolder.title.setText(DataHub.get().getAnimal(item.getAnimalId()).getName());
        } else {
            // A recycled holder would keep the previous entry's title.
            viewHolder.title.setText("");
        }
        // Stored under a key so it cannot clash with the view's plain tag; both click handlers
        // read it with the same key.
        viewHolder.view.setTag(R.id.myListItem_id, item.getId());
        // This setText overload takes a string resource id and loads the text.
        viewHolder.sentStatus.setText(item.isSent() ? R.string.myList_statusSent : R.string.myList_statusNotSent);

        // Only the last row hides its separator: with 3 entries, positions 0 and 1 show it and
        // position 2 hides it.
        if (position == cursor.getCount() - 1) {
            viewHolder.separator.setVisibility(View.GONE);
        } else {
            viewHolder.separator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setOnHeaderClickListener(OnItemClickListener listener) {

    }

    /**
     * One holder per row. It listens for both taps and long presses on the whole item and reads
     * the entry id from its keyed tag.
     */
    private class MyListItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        ImageView photo;
        TextView title;
        TextView date;
        TextView sentStatus;
        View separator;
        View view;

        public MyListItemViewHolder(View itemView) {
            super(itemView);

            photo = (ImageView) itemView.findViewById(R.id.imgView_myListItemPhoto);
            title = (TextView) itemView.findViewById(R.id.txtView_myListItemTitle);
            date = (TextView) itemView.findViewById(R.id.txtView_myListItemDate);
            sentStatus = (TextView) itemView.findViewById(R.id.txtView_myListSentStatus);
            separator = itemView.findViewById(R.id.view_separator);

            view = itemView;
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {

            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(view, (Integer) view.getTag(R.id.myListItem_id));
            }
        }

        @Override
        public boolean onLongClick(View view) {

            if (mOnItemLongClickListener != null) {
                mOnItemLongClickListener.onItemClick(view, (Integer) view.getTag(R.id.myListItem_id));
            }
            // Returning true consumes the long press, even when no listener is set.
            return true;
        }
    }
}
