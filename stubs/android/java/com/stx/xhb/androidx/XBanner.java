/*
 * Small stand-in written for this project. It replaces the XBanner library
 * (com.stx.xhb.androidx), which no package registry serves, and offers only the members this
 * app calls.
 */
package com.stx.xhb.androidx;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.stx.xhb.androidx.entity.BaseBannerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner: a ViewPager with one ImageView page per item of {@link #setBannerData}. What each
 * page shows is drawn by the {@link XBannerAdapter} given to {@link #loadImage}.
 */
public class XBanner extends FrameLayout {
    private final ViewPager mViewPager;
    private final List<Object> mModels = new ArrayList<>();
    private final List<ImageView> mPages = new ArrayList<>();
    private XBannerAdapter mAdapter;

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.setAdapter(new PageAdapter());
    }

    /** Replaces the pages: one per item. They are drawn if an adapter was already given. */
    public void setBannerData(List<? extends BaseBannerInfo> models) {
        mModels.clear();
        mPages.clear();
        for (BaseBannerInfo model : models) {
            ImageView page = new ImageView(getContext());
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mModels.add(model);
            mPages.add(page);
        }
        mViewPager.getAdapter().notifyDataSetChanged();
        if (mAdapter != null) {
            loadPages();
        }
    }

    /** Sets the adapter and has it draw every page. */
    public void loadImage(XBannerAdapter adapter) {
        mAdapter = adapter;
        loadPages();
    }

    private void loadPages() {
        for (int i = 0; i < mPages.size(); i++) {
            mAdapter.loadBanner(this, mModels.get(i), mPages.get(i), i);
        }
    }

    /** Draws one page: {@code model} is the item, {@code view} the page's ImageView. */
    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    private final class PageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mPages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView page = mPages.get(position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            int position = mPages.indexOf(object);
            return position < 0 ? POSITION_NONE : position;
        }
    }
}
