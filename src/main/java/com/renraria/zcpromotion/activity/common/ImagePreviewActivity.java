/*
 * Shows the images passed in the intent as a full-screen swipeable pager, opening at a given index
 * and keeping a "current/total" counter in step. initContent reads the LocalMedia list and start
 * position, hands the list to the inner adapter, and listens for page changes to refresh the
 * counter. The adapter builds one ImageView per page, loads its path with the activity's Glide
 * manager, and finishes the activity when an image is tapped.
 */
package com.renraria.zcpromotion.activity.common;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.entity.LocalMedia;
import com.renraria.zcpromotion.R;
import com.renraria.zcpromotion.base.BaseActivity;

import java.util.List;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * 图片预览
 */
public class ImagePreviewActivity extends BaseActivity {
    ViewPager viewPager;
    TextView tvNum;

    private List<LocalMedia> mediaList;
    private PreviewPagerAdapter pagerAdapter;
    private RequestManager glide;



    @Override
    public void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        setScaffoldContent(R.layout.activity_preview_image);
        ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarColor(R.color.black).statusBarDarkFont(false).init();

        // Extra "data" must hold the parcelable LocalMedia list; the counter and the adapter both
        // read its size.
        mediaList = getIntent().getParcelableArrayListExtra("data");

        int pos = getIntent().getIntExtra("pos", 0);
        // Must be set before setAdapter below, because instantiateItem reads this field for every
        // page it builds.
        glide = Glide.with(this);
        pagerAdapter = new PreviewPagerAdapter(mediaList);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Converts the 0-based index to 1-based: selecting index 2 of 5 images shows
                // "3/5".
                tvNum.setText(i + 1 + "/" + mediaList.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(pos);
        // Sets the counter for the starting page directly, with the same arithmetic as
        // onPageSelected.
        tvNum.setText(pos + 1 + "/" + mediaList.size());
    }

    public class PreviewPagerAdapter extends PagerAdapter {
        List<LocalMedia> mediaList;

        public PreviewPagerAdapter(List<LocalMedia> mediaList) {
            this.mediaList = mediaList;
        }

        @Override
        public int getCount() {
            return mediaList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ImageView iv = (ImageView) object;
            container.removeView(iv);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(getApplicationContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // The placeholder drawable shows until the image at this path has loaded.
            glide.load(mediaList.get(position).getPath())
                    .placeholder(R.drawable.ic_picture)
                    .into(imageView);
            container.addView(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            return imageView;
        }
    }
}
