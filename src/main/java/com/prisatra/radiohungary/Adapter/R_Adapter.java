/*
 * Turns a list of radio stations into RecyclerView rows and lets the user mark each station as a
 * favourite. Each row shows the station's name, description and image, plus a star whose state is
 * read from and written to the default shared preferences, keyed by station name. onBindViewHolder
 * loads the saved flag and copies it into the star's tag. The star's click handler then toggles
 * the preference, icon and tag together and shows a toast. A tap elsewhere on the row goes to an
 * optional listener with the row's adapter position. That listener must be set after construction,
 * or row taps do nothing.
 */
package com.prisatra.radiohungary.Adapter;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.prisatra.radiohungary.Model.Radio_Data;
import com.prisatra.radiohungary.R;

import java.util.ArrayList;

public class R_Adapter extends RecyclerView.Adapter<R_Adapter.MyViewHolder> {
    /**
     * Used both to inflate rows and to open the default shared preferences that hold the favourite
     * flags.
     */
    private final Activity context;
    private final String TYPE;
    /**
     * Held by reference, not copied, so the row count and bindings follow whatever the caller
     * later puts in this list; the adapter still has to be told of changes through its notify
     * calls.
     */
    private final ArrayList<Radio_Data> Recieved_Data;
    /**
     * Null until setOnOptionButtonClickListener is called; row taps are ignored while it is null.
     */
    private onOptionButtonClickListener onOptionButtonClickListener;
    public void setOnOptionButtonClickListener(onOptionButtonClickListener listener) {
        this.onOptionButtonClickListener = listener;
    }

    public R_Adapter(Activity context,ArrayList<Radio_Data> Recieved_Data, String TYPE) {
        this.context = context;
        this.TYPE = TYPE;
        this.Recieved_Data = Recieved_Data;
    }

    public interface onOptionButtonClickListener {
        void onButtonClicked(int pos);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);

        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the row's layout params are resolved.
        View view = inflater.inflate(R.layout.row_layout, parent,false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final Radio_Data data = Recieved_Data.get(position);
        holder.txtTitle .setText(data.getRadio_Name());
        holder.imageView.setImageResource(data.getImage_ID());
        holder.extratxt.setText(data.getRadio_Description());
        // A missing key reads as false. Two stations with the same name share one flag.
        boolean isFavourite = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(data.getRadio_Name(),false);
        // The tag mirrors the stored flag so the click handler can decide the toggle direction
        // without reading preferences again.
        if(!isFavourite) {
            holder.fav.setImageResource(R.drawable.ic_star_white);
            holder.fav.setTag("False");

        } else {
            holder.fav.setImageResource(R.drawable.ic_star_y);
            holder.fav.setTag("True");
        }
        // A new listener is set on every bind because holders are recycled; it captures this
        // position's data and replaces the one left by the previous row.
        holder.fav.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
               String tag = (String) holder.fav.getTag();
               if(tag.equals("True")) {
                   SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                   editor.putBoolean(data.getRadio_Name(),false);
                   holder.fav.setImageResource(R.drawable.ic_star_white);
                   holder.fav.setTag("False");
                   // commit writes to storage synchronously on the UI thread before the toast is
                   // shown.
                   editor.commit();
                   Toast.makeText(context,data.getRadio_Name()+" törölve a kedvencek közül!",Toast.LENGTH_SHORT).show();
               } else if(tag.equals("False")) {
                   SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                   editor.putBoolean(data.getRadio_Name(),true);
                   holder.fav.setImageResource(R.drawable.ic_star_y);
                   holder.fav.setTag("True");
                   editor.commit();
                   Toast.makeText(context,data.getRadio_Name()+" hozzáadva a kedvencekhez!",Toast.LENGTH_SHORT).show();
               }
            }

        });
    }

    @Override
    public int getItemCount() {
        return Recieved_Data.size();
    }

    /**
     * Not static, so its row listener can read the adapter's current onOptionButtonClickListener
     * at tap time.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle;
        TextView extratxt;
        ImageView imageView;
        ImageView fav;

        MyViewHolder(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.item);
            imageView = itemView.findViewById(R.id.icon);
            extratxt = itemView.findViewById(R.id.textView1);
            fav = itemView.findViewById(R.id.favButton);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                // getAdapterPosition can return RecyclerView.NO_POSITION (-1), for example while
                // the row is being removed, and that value is passed on unchanged.
                if(onOptionButtonClickListener != null)
                    onOptionButtonClickListener.onButtonClicked(getAdapterPosition());
                }
            });
        }
    }

}
