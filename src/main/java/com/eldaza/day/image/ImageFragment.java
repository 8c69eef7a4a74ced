/*
 * Shows one image, whose URI is passed through newInstance, either animated in photoView or as a
 * zoomable tiled view in imagePreview. onViewCreated picks the source: a local copy under the
 * app's image folder for network URLs already saved, an authorised request for other network URLs,
 * or the URI itself. In every case a name ending in .gif goes to Glide and photoView. Anything
 * else is fetched as a file and handed to imagePreview. Each path hides the progress bar through
 * fadeOut once the picture is ready, and a tap on imagePreview posts a UiEvent.
 */
package com.eldaza.day.image;

import androidx.databinding.DataBindingUtil;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.eldaza.day.App;
import com.eldaza.day.R;
import com.eldaza.day.base.BaseFragment;
import app.databinding.ImagePreviewBinding;
import com.eldaza.day.event.UiEvent;
import app.util.DisplayUtil;
import app.util.AppLog;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.io.File;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Fragment for image viewer
 */
public class ImageFragment extends BaseFragment {

    /**
     * Tag for the debug log line written when a saved copy is found.
     */
    private static final String TAG = "ImageFragment";

    /**
     * Set in onViewCreated from the "URI" argument.
     */
    private String imageUri;
    private ImagePreviewBinding binding;

    /**
     * The URI goes into the arguments Bundle under "URI", the key onViewCreated reads, and
     * fragment arguments survive recreation by the system.
     */
    public static ImageFragment newInstance(String uri) {
        Bundle args = new Bundle();
        args.putString("URI", uri);
        ImageFragment fragment = new ImageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_image, container, false);
        return binding.getRoot();
    }

    /**
     * Fades the progress bar to alpha 0 over 500 ms. It leaves the view in the layout, only
     * invisible.
     */
    private void fadeOut() {
        binding.progressBar.animate().alpha(0).setDuration(500).start();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This depends on the argument set by newInstance.
        imageUri = getArguments().getString("URI");

        // Only http and https URLs take this branch. File paths and other schemes go to the last
        // branch.
        if (URLUtil.isNetworkUrl(imageUri)) {

            // The local copy is looked up by the URL's last path segment, so a URL ending in
            // /a/photo.jpg is sought as files/image/photo.jpg.
            String filename = FilenameUtils.getName(imageUri);
            File imageFile = new File(getActivity().getFilesDir() + File.separator + "image", filename);
            if (imageFile.exists()) {
                AppLog.debug(TAG, "exists: " + filename);

                // The test ignores case, so ".GIF" matches too, and it only checks how the URI
                // ends.
                if (StringUtils.endsWithIgnoreCase(imageUri, ".gif")) {
                    binding.photoView.setVisibility(View.VISIBLE);
                    binding.imagePreview.setVisibility(View.GONE);

                    Glide.with(getActivity())
                            .load(imageFile)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model,
                                                           Target<Drawable> target, boolean isFirstResource) {
                                    // Returning false lets Glide carry on with its normal failure
                                    // handling. The progress bar stays visible.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model,
                                                               Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    fadeOut();
                                    // Returning false lets Glide still put the drawable into
                                    // photoView after the fade starts.
                                    return false;
                                }
                            })
                            .into(binding.photoView);

                } else {

                    // downloadOnly gives a File, not a decoded bitmap, so imagePreview decodes it
                    // itself. The progress bar fades later, in imagePreview's onReady.
                    Glide.with(getActivity()).load(imageFile).downloadOnly(new SimpleTarget<File>() {
                        @Override
                        public void onResourceReady(File resource, Transition<? super File> transition) {
                            binding.imagePreview.setImage(ImageSource.uri(Uri.fromFile(resource)));
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            // On failure a placeholder drawable is shown in place of the picture.
                            binding.imagePreview.setImage(ImageSource.resource(R.drawable.ic_insert_photo));
                        }
                    });
                }

            } else {
                // The Authorization value is read once, when this view is created, and sent with
                // the request only to the sync server's own address.
                GlideUrl glideUrl = new GlideUrl(imageUri, new LazyHeaders.Builder()
                        .addHeader("Authorization", App.getInstance().getSyncAuth(imageUri)).build());

                // Same GIF or still-image split as for a saved copy, but loading from the URL with
                // its header.
                if (StringUtils.endsWithIgnoreCase(imageUri, ".gif")) {
                    binding.photoView.setVisibility(View.VISIBLE);
                    binding.imagePreview.setVisibility(View.GONE);
                    Glide.with(getActivity())
                            .load(glideUrl)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model,
                                                           Target<Drawable> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model,
                                                               Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    fadeOut();
                                    return false;
                                }
                            })
                            .into(binding.photoView);

                } else {

                    // The downloaded file is the one in Glide's cache.
                    Glide.with(getActivity()).load(glideUrl).downloadOnly(new SimpleTarget<File>() {
                        @Override
                        public void onResourceReady(File resource, Transition<? super File> transition) {
                            binding.imagePreview.setImage(ImageSource.uri(Uri.fromFile(resource)));
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            binding.imagePreview.setImage(ImageSource.resource(R.drawable.ic_insert_photo));
                        }
                    });
                }
            }

        } else {

            // Here Glide resolves the string itself, as a path or URI.
            if (StringUtils.endsWithIgnoreCase(imageUri, ".gif")) {
                binding.photoView.setVisibility(View.VISIBLE);
                binding.imagePreview.setVisibility(View.GONE);
                Glide.with(getActivity())
                        .load(imageUri)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model,
                                                       Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model,
                                                           Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                fadeOut();
                                return false;
                            }
                        })
                        .into(binding.photoView);
            } else {

                Glide.with(getActivity()).load(imageUri).downloadOnly(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File resource, Transition<? super File> transition) {
                        binding.imagePreview.setImage(ImageSource.uri(Uri.fromFile(resource)));
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        binding.imagePreview.setImage(ImageSource.resource(R.drawable.ic_insert_photo));
                    }
                });
            }
        }

        // Only imagePreview gets this listener, so taps on a GIF in photoView post nothing from
        // here.
        binding.imagePreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postImageClick();
            }
        });

        // onReady fires once imagePreview knows the image's size, which is when a scale can be
        // set.
        binding.imagePreview.setOnImageEventListener(new SubsamplingScaleImageView.DefaultOnImageEventListener() {
            @Override
            public void onReady() {
                fadeOut();
                // getSWidth is the source image width in pixels.
                int imageWidth = binding.imagePreview.getSWidth();
                // 默认宽度位屏幕宽度
                float scale = (float) DisplayUtil.screenWidth / imageWidth;
                // With a 1080-pixel screen and a 2160-pixel image the scale is 0.5, so the image
                // just fills the width. The point (0, 0) is the image's top-left corner.
                binding.imagePreview.setScaleAndCenter(scale, new PointF(0, 0));
            }

        });
    }

    /**
     * Posts an empty UiEvent on the default bus. Subscribers decide what a tap does.
     */
    private void postImageClick() {
        EventBus.getDefault().post(new UiEvent());
    }

}
