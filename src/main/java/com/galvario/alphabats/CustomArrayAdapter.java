/*
 * Shows each CustomData as a full-size image row in a list or grid. It inflates the
 * custom_data_view layout only when the framework has no recycled row, and caches the row's image
 * views in a Holder stored as the view's tag. On every bind it decodes the item's drawable
 * resource again into an ARGB_8888 bitmap and sets it on the row's image view.
 */
package com.galvario.alphabats;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class CustomArrayAdapter extends ArrayAdapter<CustomData> {

    private final int arrSize;
    private LayoutInflater mInflater;
    private final Context mcontext;

    public CustomArrayAdapter(Context context, CustomData[] objects) {
        super(context, R.layout.custom_data_view, objects);
        // The inflater comes from the adapter's context and is reused for every row it inflates.
        mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        arrSize = objects.length;
        mcontext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        final Holder holder;
        // A null convertView means no row can be recycled, so the row is inflated and its views
        // are looked up once. A recycled row reuses the Holder from its tag and skips
        // findViewById.
        if (convertView == null) {
            view = mInflater.inflate(R.layout.custom_data_view, parent, false);

            holder = new Holder();
            holder.imageView = view.findViewById(R.id.menubg);
            holder.imageViewFrame = view.findViewById(R.id.frame);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (Holder) view.getTag();
        }

        try{
            // The bitmap is decoded on every bind and is not cached, so scrolling back to a row
            // decodes it again.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inDither = false; // Disable Dithering mode
            options.inJustDecodeBounds = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            options.inPurgeable = true; // Tell to gc that whether it needs free memory, the Bitmap can be cleared
            // Resources come from MainActivity.context. getItem(position) supplies the resource
            // id, so position must be within the array passed to the constructor.
            Bitmap bitmap = BitmapFactory.decodeResource(MainActivity.context.getResources(), getItem(position).getDrawableID(), options);
            holder.imageView.setImageBitmap(bitmap);
        }catch (Exception e){}

        // On every bind, recycled or not, the image view is set to match its parent in both
        // directions.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        holder.imageView.setLayoutParams(layoutParams);

        return view;
    }


    //Helper Class
    private static class Holder {
        public ImageView imageView, imageViewFrame;
    }

}
