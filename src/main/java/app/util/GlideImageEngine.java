package app.util;

import android.content.Context;
import android.widget.ImageView;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * Serves the picker's image loading through Glide.
 */
public class GlideImageEngine implements ImageEngine {
  /**
   * INSTANCE is created on the first getInstance call, and class initialization makes that happen
   * once even across threads.
   */
  private static final class Holder {
    static final GlideImageEngine INSTANCE = new GlideImageEngine();
  }

  private GlideImageEngine() {
  }

  public static GlideImageEngine getInstance() {
    return Holder.INSTANCE;
  }

  /**
   * Loading image
   *
   * @param context   Any Context
   * @param url  Resource address，maybe network address，local path
   * @param imageView Bind ImageView
   */
  @Override
  public void loadImage(Context context, String url, ImageView imageView) {
    // Each method returns without loading when the context fails
    // ActivityCompatHelper.assertValidRequest, so nothing is bound to the view then.
    if (!ActivityCompatHelper.assertValidRequest(context)) {
      return;
    }
    Glide.with(context).load(url).into(imageView);
  }

  /**
   * Loading image
   *
   * @param context   Any Context
   * @param url  Resource address，maybe network address，local path
   * @param imageView Bind ImageView
   * @param maxWidth  The maximum width of the image
   * @param maxHeight The maximum height of the image
   */
  @Override
  public void loadImage(Context context, ImageView imageView, String url, int maxWidth,
      int maxHeight) {
    if (!ActivityCompatHelper.assertValidRequest(context)) {
      return;
    }
    Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
  }

  /**
   * Loading GridImage
   *
   * @param context   Any Context
   * @param url  Resource address，maybe network address，local path
   * @param imageView Bind ImageView
   */
  @Override
  public void loadGridImage(Context context, String url, ImageView imageView) {
    if (!ActivityCompatHelper.assertValidRequest(context)) {
      return;
    }
    Glide.with(context).load(url).centerCrop().into(imageView);
  }

  /**
   * Loading AlbumCover
   *
   * @param context   Any Context
   * @param url  Resource address，maybe network address，local path
   * @param imageView Bind ImageView
   */
  @Override
  public void loadAlbumCover(Context context, String url, ImageView imageView) {
    if (!ActivityCompatHelper.assertValidRequest(context)) {
      return;
    }
    // Album covers, unlike the other loaders, use a fixed 300 by 300 request, 0.5f, and the
    // CenterCrop then RoundedCorners with 8 transformations.
    Glide.with(context)
        .asBitmap()
        .load(url)
        .override(300, 300)
        .sizeMultiplier(0.5f)
        .transform(new CenterCrop(), new RoundedCorners(8))
        .into(imageView);
  }


  /**
   * @param context   Any Context
   */
  @Override
  public void pauseRequests(Context context) {
    if (!ActivityCompatHelper.assertValidRequest(context)) {
      return;
    }
    Glide.with(context).pauseRequests();
  }

  /**
   * @param context   Any Context
   */
  @Override
  public void resumeRequests(Context context) {
    if (!ActivityCompatHelper.assertValidRequest(context)) {
      return;
    }
    Glide.with(context).resumeRequests();
  }
}
