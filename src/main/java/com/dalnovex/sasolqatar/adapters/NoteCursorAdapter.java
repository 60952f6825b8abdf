/*
 * Binds a cursor of notes into rows that show the note's text and date next to the photo and name
 * of its animal. Each bind turns the current row into a Note and then fetches that Animal through
 * DataHub by the note's animal id. Taps and long presses report the note id, kept under the
 * note_id tag key, to listeners set through the ClickableAdapter setters; header clicks are
 * ignored.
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
import com.dalnovex.sasolqatar.models.Animal;
import com.dalnovex.sasolqatar.models.Note;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NoteCursorAdapter extends CursorRecyclerAdapter implements ClickableAdapter {

    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    private OnItemClickListener mOnItemLongClickListener;

    public NoteCursorAdapter(Cursor cursor, Context context) {
        super(cursor);
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_note, parent, false);
        return new NoteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Cursor cursor) {

        NoteViewHolder viewHolder = (NoteViewHolder) holder;
        int position = cursor.getPosition();

        Note note = Note.objectifyFromCursor(cursor);
        // The photo and the title both come from this animal, so every note needs its animal to be
        // found here.
        Animal animal = DataHub.get().getAnimal(note.getAnimalId());

        DataHub.get().setNotePhoto(viewHolder.photo, animal.getThumbnail());
        viewHolder.text.setText(note.getText());
        viewHolder.title.setText(animal.getName());
        // Stored under a key so it cannot clash with the view's plain tag; both click handlers
        // read it with the same key.
        viewHolder.view.setTag(R.id.note_id, note.getId());

        // new Date treats the stored time as milliseconds since the epoch. dd/MM/yy then prints a
        // two-digit day, month and year in the default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yy");
        viewHolder.date.setText(simpleDateFormat.format(new Date(note.getTime())));

        // Only the last row hides its separator: with 4 notes, only position 3 hides it.
        if (position == cursor.getCount() - 1) {
            viewHolder.separator.setVisibility(View.GONE);
        } else {
            viewHolder.separator.setVisibility(View.VISIBLE);
        }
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
    public void setOnHeaderClickListener(OnItemClickListener listener) {

    }

    /**
     * One holder per row. It listens for both taps and long presses on the whole item and reads
     * the note id from its keyed tag.
     */
    private class NoteViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        ImageView photo;
        TextView text;
        TextView title;
        TextView date;
        View separator;
        View view;

        public NoteViewHolder(View itemView) {
            super(itemView);

            photo = (ImageView) itemView.findViewById(R.id.imgView_noteItemPhoto);
            text = (TextView) itemView.findViewById(R.id.txtView_noteItemSummary);
            title = (TextView) itemView.findViewById(R.id.txtView_noteItemTitle);
            date = (TextView) itemView.findViewById(R.id.txtView_noteItemDate);
            separator = itemView.findViewById(R.id.view_separator);

            view = itemView;
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {

            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(view, (Integer) view.getTag(R.id.note_id));
            }
        }

        @Override
        public boolean onLongClick(View view) {

            if (mOnItemLongClickListener != null) {
                mOnItemLongClickListener.onItemClick(view, (Integer) view.getTag(R.id.note_id));
            }

            // Returning true consumes the long press, even when no listener is set.
            return true;
        }
    }
}
