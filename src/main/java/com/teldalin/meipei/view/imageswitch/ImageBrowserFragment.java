/*
 * Full-screen pager that shows a list of image addresses with a page counter. onCreateView builds
 * the view tree in code. initData reads the arguments, clamps the start position, attaches the
 * adapter and shows the first counter; initListener keeps the counter in step with swipes.
 * initData relies on mViewPager already existing, so it must run after onCreateView. Each page is
 * a plain ImageView loaded through the app's image loader, and tapping any page finishes the
 * hosting activity.
 */
package com.teldalin.meipei.view.imageswitch;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldalin.meipei.App;
import com.teldalin.meipei.utils.Helper;
import com.brinero.framework.base.BaseFragment;

import java.util.ArrayList;

/**
 * 浏览一组图片：左右滑动切换，底部显示"当前/总数"，点图片返回。
 * 参数 "photos" 为图片地址列表，"position" 为先显示的一张。
 */
public class ImageBrowserFragment extends BaseFragment {

    private ViewPager mViewPager;
    private TextView mTvIndex;
    /**
     * Filled only by initData; the pager and the counter read its size and addresses.
     */
    private ArrayList<String> mPhotos = new ArrayList<String>();
    private int mPosition = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 界面只有一个翻页和一个页码，直接在代码里建
        FrameLayout root = new FrameLayout(getActivity());
        root.setBackgroundColor(Color.BLACK);

        mViewPager = new ViewPager(getActivity());
        root.addView(mViewPager, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mTvIndex = new TextView(getActivity());
        mTvIndex.setTextColor(Color.WHITE);
        mTvIndex.setTextSize(16);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // Converting 20 dp to pixels keeps the counter the same physical distance above the bottom
        // on any screen density.
        params.bottomMargin = Helper.convertDipToPx(getActivity(), 20);
        root.addView(mTvIndex, params);
        return root;
    }

    @Override
    public void initData() {
        Bundle args = getArguments();
        if (args != null) {
            ArrayList<String> photos = args.getStringArrayList("photos");
            if (photos != null) {
                // Elements are copied into the fragment's own list, so later changes to the
                // argument list don't affect the pager.
                mPhotos.addAll(photos);
            }
            mPosition = args.getInt("position", 0);
        }
        // A negative or too-large start falls back to 0, and so does any start when there are no
        // photos. For example, position 5 with 3 photos shows the first photo.
        if (mPosition < 0 || mPosition >= mPhotos.size()) {
            mPosition = 0;
        }
        mViewPager.setAdapter(new ImagePagerAdapter());
        // This is called after setAdapter because the pager has no pages to select before it has
        // an adapter.
        mViewPager.setCurrentItem(mPosition);
        showIndex(mPosition);
    }

    @Override
    public void initListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
    }

    /**
     * 页码从 1 开始，例如第一张显示 1/3；没有图片时不显示
     */
    private void showIndex(int position) {
        if (mPhotos.isEmpty()) {
            mTvIndex.setText("");
        } else {
            mTvIndex.setText((position + 1) + "/" + mPhotos.size());
        }
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mPhotos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is the ImageView itself, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null) {
                        // getActivity is null once the fragment is detached, and the tap is then
                        // ignored.
                        getActivity().finish();
                    }
                }
            });
            App.imageLoader.displayImage(mPhotos.get(position), imageView);
            // The view must be added to the container here; the pager itself keeps only the
            // returned object.
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the ImageView that instantiateItem added, so pages far from the current one
            // don't stay in the container.
            container.removeView((View) object);
        }
    }
}
