/*
 * Feeds the selected picture set from MyConstant into a horizontal RecyclerView and reports taps
 * to one registered listener. Item count and images are read from MyConstant.selected_bitmapIds at
 * bind time, and item size comes from MyConstant.widthInPixels when the adapter is built. Picasso
 * loads each drawable into its cell.
 */
package com.galvario.alphabats.tracing;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvario.alphabats.R;
import com.galvario.alphabats.constant.MyConstant;
import com.squareup.picasso.Picasso;

public class ImageAdapter  extends RecyclerView.Adapter<ImageAdapter.ViewHolder>{

    private Context mContext;
    private View myView;
    OnItemClickListener onItemClickListener;
    private int width;
    private int height;

    /**
     * A distinct view type per position means RecyclerView never reuses a holder for a different
     * position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Tile width is half the screen minus a fifth of it, and height is 83% of that. For example,
     * at 1080 px: size = 216, width = 540 - 216 = 324, height = round(268.92) = 269. widthInPixels
     * must already be set.
     */
    public ImageAdapter(Context context) {
        System.err.println("image adapter");
        mContext = context;
        int size = MyConstant.widthInPixels/5;
        width = (MyConstant.widthInPixels/2)-size;
        height=Math.round(0.83f*width);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder,  @SuppressLint("RecyclerView") int position) {
        final ImageView iv = holder.imageInside;
        iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        Picasso.get().load(MyConstant.selected_bitmapIds[position]).into(iv);

        // Uses the position captured at bind time. With no listener registered, taps are ignored.
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null){
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.grid_layout_view,null);
        RecyclerView.LayoutParams layoutParams=new RecyclerView.LayoutParams(width,height);
        // Gap after each tile is a twentieth of its width, for example 324 / 20 = 16 px.
        layoutParams.setMarginEnd(width/20);
        view.setLayoutParams(layoutParams);

        return new ViewHolder(view);
    }
    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    public void addOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return MyConstant.selected_bitmapIds.length;
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }
    class ViewHolder extends RecyclerView.ViewHolder{
        FrameLayout container;
        ImageView imageInside;

        ImageView lockIcon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.imageView);
            imageInside = itemView.findViewById(R.id.imageViewInside);

            lockIcon = itemView.findViewById(R.id.lock);

        }

    }



}
