/*
 * Shows ClassTBean items as rows of image, title, subtitle, participant count and time. Row views
 * are reused through a ViewHolder kept in each view's tag. Each bind reads the item at the
 * position and sets every field, so nothing carries over from a recycled row. A nested
 * image-loading listener fades an image in the first time a given URI finishes loading.
 */
package com.dl.ling.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dl.ling.R;
import com.dl.ling.bean.ClassTBean;
import com.dl.ling.widget.NetImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ClassgvAdapter extends BaseAdapter {

    private List<ClassTBean> imageUrls;
    private Context ctx;
    private DisplayImageOptions options;
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

    public ClassgvAdapter(Context ctx, List<ClassTBean> imageUrls) {
        this.ctx = ctx;
        // The list is held as given and read directly by getCount and getView, so it must not be
        // null.
        this.imageUrls = imageUrls;


    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return imageUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(ctx, R.layout.item_horgvview, null);
            holder = new ViewHolder();
            holder.item_horgv_image = (NetImageView) convertView.findViewById(R.id.item_horgv_image);
            holder.item_horgv_Title = (TextView) convertView.findViewById(R.id.item_horgv_Title);
            holder.item_horgv_name = (TextView) convertView.findViewById(R.id.item_horgv_name);
            holder.item_horgv_persion = (TextView) convertView.findViewById(R.id.item_horgv_persion);
            holder.item_horgv_time = (TextView) convertView.findViewById(R.id.item_horgv_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // NetImageView fetches the image from the item's picture URL.
        holder.item_horgv_image.load(imageUrls.get(position).getPic());
        holder.item_horgv_Title.setText(imageUrls.get(position).getTitle());
        holder.item_horgv_name.setText(imageUrls.get(position).getSubTitle());
        // The click count gets a fixed suffix; a count of 12 is shown as "12人已参加".
        holder.item_horgv_persion.setText(imageUrls.get(position).getClickNum()+"人已参加");
        holder.item_horgv_time.setText(imageUrls.get(position).getTime());

        return convertView;
    }

    public static class ViewHolder{
        NetImageView item_horgv_image;
        TextView item_horgv_Title;
        TextView item_horgv_name;
        TextView item_horgv_persion;
        TextView item_horgv_time;

    }

    /**
     * Fades an image in over 500 ms only after the first successful load of its URI.
     * displayedImages is static and synchronized, so all instances share one record of seen URIs,
     * and concurrent loader callbacks can add to it.
     */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // A null bitmap means nothing loaded, so nothing is animated and the URI is not
            // recorded.
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }
}
