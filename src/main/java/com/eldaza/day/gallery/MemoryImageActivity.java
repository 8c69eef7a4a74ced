/*
 * Shows the images of diaries created in one year as a swipeable card stack. onCreate reads the
 * year from the "YEAR" extra and sets up the toolbar and stack listener. loadImages then
 * subscribes to the database's active-diary stream. It gathers image paths on the emitting thread
 * and, on the main thread, hands them to ImageAdapter and shows the count in the title. The
 * subscription is kept so onDestroy can cancel it.
 */
package com.eldaza.day.gallery;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import com.eldaza.day.App;
import com.eldaza.day.R;
import com.eldaza.day.data.local.Diary;
import com.eldaza.day.image.ImageActivity;

import app.databinding.ImageCardBaseBinding;
import app.databinding.SwipeStackBinding;
import app.imageload.ImageLoader;
import app.util.AppUtils;
import app.util.ViewUtils;
import app.util.WindowUtils;

import rx.Subscription;
import rx.functions.Action1;
import rx.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import link.fls.swipestack.SwipeStack;

import com.eldaza.day.base.BaseActivity;

import org.joda.time.DateTime;

public class MemoryImageActivity extends BaseActivity {

    private SwipeStackBinding binding;
    private ImageAdapter adapter;
    /**
     * Filled by loadImages and passed to ImageAdapter as the same list object, not a copy.
     */
    private List<String> imagePaths = new ArrayList<>();
    private Subscription subscription;
    /**
     * Stays 0 when the intent carries no "YEAR" extra.
     */
    int year = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Translucent status is set before super.onCreate, and only on Lollipop (API 21) or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WindowUtils.setTranslucentStatus(getWindow(), true);
        }
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_memory_image, null, false);
        setContentView(binding.getRoot());
        year = getIntent().getIntExtra("YEAR", 0);
        setSupportActionBar(binding.toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("");
        if(prefs.getBoolean("night", false)){
            ViewUtils.setTransparentStatusBar(getWindow());
        }else{
            ViewUtils.setTransparentStatusBarLight(getWindow());
        }
        setupSwipeStack();
        loadImages();
    }

    private void loadImages() {
        // Together the two bounds cover the whole year in the default time zone. The start is the
        // first day at 00:00:00.000. The end is the last day (365 or 366, from dayOfYear's
        // maximum) with millisOfDay at 86,399,999, that is 23:59:59.999. A diary created at any
        // millisecond of the year passes the inclusive check below.
        final long startMillis = new DateTime().withYear(year).dayOfYear().withMinimumValue().withTimeAtStartOfDay().getMillis();
        final long endMillis = new DateTime().withYear(year).dayOfYear().withMaximumValue().millisOfDay().withMaximumValue().getMillis();

        // Collect the images of the diaries created within the selected year
        subscription = App.getInstance().getDatabase()
                .observeActiveDiaries()
                .doOnNext(new Action1<List<Diary>>() {
                    @Override
                    public void call(List<Diary> diaries) {
                        for (Diary diary : diaries) {
                            if (diary.getCreateTime() >= startMillis && diary.getCreateTime() <= endMillis) {
                                // Paths from each matching diary are appended in the order the
                                // stream lists the diaries.
                                imagePaths.addAll(AppUtils.getAllImagePaths(diary));
                            }
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Diary>>() {
                    @Override
                    public void call(List<Diary> diaries) {
                // A new adapter is created on each emission, wrapping the same imagePaths list.
                adapter = new ImageAdapter(imagePaths);
                binding.cardStack.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                        getSupportActionBar()
                                .setTitle(String.format(Locale.getDefault(), "共 %d 张图片", imagePaths.size()));
            }
        });
    }

    private void setupSwipeStack() {
        binding.cardStack.setListener(new SwipeStack.SwipeStackListener() {
            @Override
            public void onStackEmpty() {
                // Once every card has been swiped away, the stack is hidden and the background
                // view shown in its place.
                binding.background.setVisibility(View.VISIBLE);
                binding.cardStack.setVisibility(View.GONE);
            }

            @Override
            public void onViewSwipedToRight(int direction) {

            }

            @Override
            public void onViewSwipedToLeft(int direction) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        if (subscription != null) {
            // Stops further database emissions, so the callbacks no longer touch this activity's
            // views after it is destroyed.
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private class ImageAdapter extends BaseAdapter {

        private List<String> imagePaths = new ArrayList<>();
        public ImageAdapter(List<String> imagePaths){
            this.imagePaths = imagePaths;
        }
        @Override
        public String getItem(int position) {
            return imagePaths.get(position);
        }

        @Override
        public int getCount() {
            return imagePaths.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                ImageCardBaseBinding binding = DataBindingUtil.inflate(getLayoutInflater(),
                        R.layout.vh_memory_image,
                        parent, false);
                convertView = binding.getRoot();
            }

            // Rows are recycled through convertView, so the old image is cleared first and the
            // previous card's picture does not show while ImageLoader fetches the new one.
            final ImageView imageView = ((ImageView) convertView.findViewById(R.id.ivImage));
            imageView.setImageResource(0);
            // A tap opens ImageActivity with a one-element list holding only this card's path.
            // position is final, so the listener keeps the card it was bound for.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> displayImages = new ArrayList<>();
                    displayImages.add(imagePaths.get(position));
                    ImageActivity.startForUrls(imageView.getContext(), displayImages, false);
                }
            });
            ImageLoader.load(convertView.getContext(),
                            imagePaths.get(position),
                            imageView,
                            null);
            return convertView;
        }
    }
}
