package app.util;

import android.content.Context;
import android.widget.ImageView;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;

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
    com.bumptech.glide.b_2.u(context).u(url).v0(imageView);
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
    com.bumptech.glide.b_2.u(context).u(url).T(maxWidth, maxHeight).v0(imageView);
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
    com.bumptech.glide.b_2.u(context).u(url).b().v0(imageView);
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
    // Album covers, unlike the other loaders, use a fixed 300 by 300 request, 0.5f, and the t2.h_2
    // then t2.x_2 with 8 transformations.
    com.bumptech.glide.b_2.u(context)
        .h()
        .C0(url)
        .T(300, 300)
        .c0(0.5f)
        .i0(new t2.h_2(), new t2.x_2(8))
        .v0(imageView);
  }


  /**
   * @param context   Any Context
   */
  @Override
  public void pauseRequests(Context context) {
    if (!ActivityCompatHelper.assertValidRequest(context)) {
      return;
    }
    com.bumptech.glide.b_2.u(context).x();
  }

  /**
   * @param context   Any Context
   */
  @Override
  public void resumeRequests(Context context) {
    if (!ActivityCompatHelper.assertValidRequest(context)) {
      return;
    }
    com.bumptech.glide.b_2.u(context).y();
  }
}
