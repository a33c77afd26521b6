// Stand-in for the image preview library's GPreviewActivity (not served by any registry): a
// full-screen pager of the images GPreviewBuilder hands over, one page each, loaded through the
// loader registered with ZoomMediaLoader, with an "n/N" indicator. A subclass may give its own
// layout (setContentLayout); the first ViewPager in it shows the pages, or one is added.
package com.previewlibrary;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.previewlibrary.enitity.ThumbViewInfo;
import com.previewlibrary.loader.MySimpleTarget;

import java.util.ArrayList;
import java.util.List;

public class GPreviewActivity extends FragmentActivity {
    private List<ThumbViewInfo> images;
    private TextView indicator;

    /** The layout of the preview screen; 0: a plain black screen. */
    public int setContentLayout() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        images = getIntent().getParcelableArrayListExtra(GPreviewBuilder.KEY_IMAGES);
        if (images == null) images = new ArrayList<>();
        final boolean singleFling = getIntent().getBooleanExtra(GPreviewBuilder.KEY_SINGLE_FLING, false);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        if (setContentLayout() != 0) {
            LayoutInflater.from(this).inflate(setContentLayout(), root, true);
        }
        ViewPager pager = findPager(root);
        if (pager == null) {
            pager = new ViewPager(this);
            root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (pager.getId() == View.NO_ID) pager.setId(View.generateViewId());
        // The indicator is always the n/N text in this stub, and the type set on GPreviewBuilder
        // is never read, whereas the library can also show dots.
        indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        indicator.setTextSize(16);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        indicator.setPadding(pad, pad, pad, pad);
        root.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        setContentView(root);

        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Only the URL reaches the page, and the thumbnail bounds are ignored here, so
                // there is no opening animation from the thumbnail as the library plays.
                return PhotoFragment.newInstance(images.get(position).getUrl(), singleFling);
            }

            @Override
            public int getCount() {
                return images.size();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        int position = getIntent().getIntExtra(GPreviewBuilder.KEY_POSITION, 0);
        pager.setCurrentItem(position, false);
        showIndicator(pager.getCurrentItem());
    }

    private ViewPager findPager(View view) {
        if (view instanceof ViewPager) return (ViewPager) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ViewPager pager = findPager(group.getChildAt(i));
                if (pager != null) return pager;
            }
        }
        return null;
    }

    private void showIndicator(int position) {
        indicator.setText(images.isEmpty() ? "" : (position + 1) + "/" + images.size());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ZoomMediaLoader.getInstance().getLoader().clearMemory(getApplicationContext());
    }

    /** One image of the preview. */
    public static class PhotoFragment extends Fragment {
        private static final String KEY_URL = "url";

        static PhotoFragment newInstance(String url, boolean singleFling) {
            PhotoFragment fragment = new PhotoFragment();
            Bundle args = new Bundle();
            args.putString(KEY_URL, url);
            args.putBoolean(GPreviewBuilder.KEY_SINGLE_FLING, singleFling);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FrameLayout frame = new FrameLayout(getContext());
            // A plain ImageView, so pages in this stub cannot be zoomed or dragged to close,
            // unlike the library's pages.
            final ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            frame.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            final ProgressBar progress = new ProgressBar(getContext());
            progress.setVisibility(View.GONE);
            frame.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            if (getArguments().getBoolean(GPreviewBuilder.KEY_SINGLE_FLING)) {
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getActivity() != null) getActivity().finish();
                    }
                });
            }
            ZoomMediaLoader.getInstance().getLoader().displayImage(this, getArguments().getString(KEY_URL),
                    new MySimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource) {
                            progress.setVisibility(View.GONE);
                            image.setImageBitmap(resource);
                        }

                        @Override
                        public void onLoadStarted() {
                            progress.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            progress.setVisibility(View.GONE);
                            if (errorDrawable != null) image.setImageDrawable(errorDrawable);
                        }
                    });
            return frame;
        }

        @Override
        public void onStop() {
            super.onStop();
            ZoomMediaLoader.getInstance().getLoader().onStop(this);
        }
    }
}
