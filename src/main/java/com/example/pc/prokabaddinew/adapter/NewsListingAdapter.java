/*
 * Fills a news list from ListingData items. Recycled rows are reused through a ViewHolder stored
 * in the row's tag. Each row shows title and short description and loads an image with Glide from
 * a URL built from Const.LISTING_IMAGE_PATH. A card tap shows an interstitial through InterAd, and
 * its callback starts NewsDetailActivity with only the row position as an extra.
 */
package com.example.pc.prokabaddinew.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.pc.prokabaddinew.R;
import com.example.pc.prokabaddinew.activity.NewsDetailActivity;
import com.example.pc.prokabaddinew.model.ListingData;
import com.example.pc.prokabaddinew.util.Const;
import com.example.pc.prokabaddinew.util.InterAd;

import java.util.ArrayList;

public class NewsListingAdapter extends BaseAdapter {

    Context mContext;
    /**
     * This is the caller's list and it is not copied; getCount reads its current size on each
     * call.
     */
    ArrayList<ListingData> mDataList;
    String mListingType;

    public NewsListingAdapter(Context context, ArrayList<ListingData> dataList) {
        mContext = context;
        mDataList = dataList;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        // No item or stable id is provided; the detail screen receives only a position index.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
       ViewHolder holder;
        // A new view is inflated only when there is none to recycle, and its holder is stored in
        // the tag so later calls skip the findViewById lookups.
        if(convertView == null) {
            holder = new ViewHolder();
            LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.news_list_item, parent, false);
            holder.tvTitle = convertView.findViewById(R.id.tvTitle);
            holder.tvDesc = convertView.findViewById(R.id.tvDesc);
            holder.ivImage = convertView.findViewById(R.id.ivImage);
            holder.cardItem = convertView.findViewById(R.id.cardItem);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }

        holder.tvTitle.setText(mDataList.get(position).assetTitle);
        holder.tvDesc.setText(mDataList.get(position).shortDesc);
		// Each "/0/" segment in the image path becomes "/"; for example, "a/0/b" becomes "a/b".
		String image_path=mDataList.get(position).imagePath.replace("/0/", "/");
       
		// The edited path fills the {{image_path}} placeholder, and the file name is appended
		// after it.
		String imgUrl = Const.LISTING_IMAGE_PATH.replace("{{image_path}}",image_path) + mDataList.get(position).imageFileName;

        if(!imgUrl.isEmpty()) {
            // Glide shows default_logo until the image loads and caches both the source and the
            // decoded result on disk.
            Glide.with(mContext).load(imgUrl).placeholder(R.drawable.default_logo).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.ivImage);
        }

        // The listener is set again on every bind, so a recycled card always opens the position it
        // is showing now.
        holder.cardItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InterAd.getInstance().displayInterstitial(mContext, new InterAd.MyCallback() {
                    @Override
                    public void callbackCall() {
                        Intent intent=new Intent(mContext, NewsDetailActivity.class);
                        // Only the list index is passed, so the detail screen must resolve it
                        // against the same ordering.
                        intent.putExtra("position",position);
                        mContext.startActivity(intent);
                    }
                });
            }
        });
        return convertView;
    }

    public class ViewHolder{
        TextView tvTitle,tvDesc;
        ImageView ivImage;
        CardView cardItem;
    }

}
