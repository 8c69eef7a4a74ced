/*
 * Provides a shared Glide transformation that hands every resource back unchanged.
 */
package app.image;

import android.content.Context;

import com.bumptech.glide.load.Transformation;

import java.security.MessageDigest;

import com.bumptech.glide.load.engine.Resource;

/**
 * 原样返回资源、不做任何变换的变换
 */
public final class UnitTransformation<T> implements Transformation<T> {

  private static final Transformation<?> INSTANCE = new UnitTransformation<>();

  @SuppressWarnings("unchecked")
  public static <T> UnitTransformation<T> get() {
    // The unchecked cast holds for any T, because transform never reads or creates a value of type
    // T.
    return (UnitTransformation<T>) INSTANCE;
  }

  private UnitTransformation() { }

  @Override
  public Resource<T> transform(Context context, Resource<T> resource, int outWidth, int outHeight) {
    return resource;
  }


  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // Do nothing.
  }
}
