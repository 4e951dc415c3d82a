/*
 * Draws each tile from the VideoSource list and takes its size from there, so whoever changes that
 * list must notify the adapter. A single click listener, the adapter itself, serves every tile and
 * maps the tapped view to a position only at click time, so a recycled tile reports its current
 * item.
 */
package com.common;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xhub.video.player.R;

/** The grid's tiles: a poster placeholder and the title; a tap goes to the source's callback. */
public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.Tile>
        implements View.OnClickListener {

    private final VideoSource source;
    /**
     * Null until attachTo is called; onClick needs it, so attachTo must come before any tap.
     */
    private RecyclerView recyclerView;

    public VideoListAdapter(VideoSource source) {
        this.source = source;
    }

    /** Lets a tapped tile be found in the grid it belongs to. */
    public void attachTo(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public Tile onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tile, parent, false);
        view.setOnClickListener(this);
        return new Tile(view);
    }

    @Override
    public void onBindViewHolder(Tile tile, int position) {
        tile.title.setText(source.getVideos().get(position).title);
    }

    @Override
    public int getItemCount() {
        return source.getCount();
    }

    @Override
    public void onClick(View view) {
        // A view not bound to a position gives -1, which VideoSource.select ignores.
        source.select(recyclerView.getChildAdapterPosition(view));
    }

    static class Tile extends RecyclerView.ViewHolder {

        final TextView title;

        Tile(View view) {
            super(view);
            title = view.findViewById(R.id.tile_title);
        }
    }
}
