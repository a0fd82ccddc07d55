/*
 * Shows one news item taken from the static LatestNewsActivity.newDataList at the index passed as
 * the "position" extra. That list must already hold an entry at that index when this screen
 * starts. The title, short description and image all come from that one entry.
 */
package com.example.pc.prokabaddinew.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.pc.prokabaddinew.R;
import com.example.pc.prokabaddinew.util.Const;
import com.example.pc.prokabaddinew.util.FbAd;

public class NewsDetailActivity extends AppCompatActivity {
    ImageView ivBack, ivImage;
    TextView tvTitle, tvDesc;
    int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);

        // getInt gives 0 when the extra is absent.
        position = getIntent().getExtras().getInt("position");

        LinearLayout adLayout = findViewById(R.id.banner_container);
        adLayout.addView(FbAd.getInstance().banner(this));

        ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ivImage = findViewById(R.id.ivImage);

        tvTitle = findViewById(R.id.tvTitle);
        tvDesc = findViewById(R.id.tvDesc);
        tvTitle.setText(LatestNewsActivity.newDataList.get(position).assetTitle);
        tvDesc.setText(LatestNewsActivity.newDataList.get(position).shortDesc);
        String im = LatestNewsActivity.newDataList.get(position).imagePath;
        // Every "/0/" in the image path collapses to "/", so a path a/0/b becomes a/b before it
        // goes into the template.
        im = im.replace("/0/", "/");
        // The path replaces the {{image_path}} marker in Const.LISTING_IMAGE_PATH, and the file
        // name is appended after the whole filled template.
        String imgUrl = Const.LISTING_IMAGE_PATH.replace("{{image_path}}", im) + LatestNewsActivity.newDataList.get(position).imageFileName;
        if (!imgUrl.isEmpty()) {

            // Glide shows default_logo until the load finishes, and DiskCacheStrategy.ALL keeps
            // both the downloaded and the resized image on disk.
            Glide.with(this)
                    .load(imgUrl)
                    .placeholder(R.drawable.default_logo)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivImage);
        }

    }
}
