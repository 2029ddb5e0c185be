/*
 * RecyclerView adapter over a list of AdItem. Each bound row decodes the item's picture file into
 * its ImageView and wires a tap that plays a click and opens the item's store id; one
 * MyMediaPlayer serves every row.
 */
package com.galvario.alphabats.ads;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvario.alphabats.R;
import com.galvario.alphabats.media.MyMediaPlayer;
import com.galvario.alphabats.tool.RedirectManager;

import java.util.ArrayList;

/**
 * The more-apps grid: each tile shows an app's saved picture and opens its store page.
 */
public class AdAdapter extends RecyclerView.Adapter<AdAdapter.ViewHolder> {
    private final Activity activity;
    private final MyMediaPlayer mediaPlayer;
    private ArrayList<AdItem> items;

    public AdAdapter(Activity activity, ArrayList<AdItem> items) {
        this.activity = activity;
        this.items = items;
        mediaPlayer = new MyMediaPlayer(activity);
    }

    /**
     * This takes the given list itself, not a copy, and rebinds every row; later changes to that
     * list show only after the next notify.
     */
    public void refreshList(ArrayList<AdItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.ad_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AdItem item = items.get(position);
        // decodeFile returns null when the file is missing or is not an image, which leaves the
        // tile blank instead of throwing.
        holder.image.setImageBitmap(BitmapFactory.decodeFile(item.getImagePath()));
        // The listener captures this row's item, and rebinding a recycled holder replaces the
        // listener, so a tap always opens the app that is shown.
        holder.image.setOnClickListener(v -> {
            mediaPlayer.playSound(R.raw.click);
            RedirectManager.showAppInStore(activity, item.getLink());
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.adImage);
        }
    }
}
