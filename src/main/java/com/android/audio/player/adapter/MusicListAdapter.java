/*
 * Shows each Music as a two-line row, with the title above the singer, and passes taps to an
 * OnMusicClickListener along with the page string given at construction. updateData swaps in a new
 * list and redraws every row. The list is read directly, so its current size is what getItemCount
 * reports.
 */
package com.android.audio.player.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.audio.player.bean.Music;

import java.util.ArrayList;

public class MusicListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private String page;
    private ArrayList<Music> musics;
    private OnMusicClickListener<Music> listener;

    public MusicListAdapter(String page, ArrayList<Music> musics) {
        this.page = page;
        this.musics = musics;
    }

    public void setOnItemClickListener(OnMusicClickListener<Music> listener) {
        this.listener = listener;
    }

    public void updateData(ArrayList<Music> musics) {
        this.musics = musics;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows use the platform two-line item layout. An anonymous ViewHolder subclass is needed
        // because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_2, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final Music music = musics.get(position);
        ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(music.getTitle());
        ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(music.getSinger());
        // The click listener is set again on every bind and captures this row's position and item.
        // The category argument is always null.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                listener.onMusicClick(position, music, page, null);
            }
        });
    }

    @Override
    public int getItemCount() {
        return musics.size();
    }
}
