package app.image;

import android.content.Context;

import j2.l_2;

import java.security.MessageDigest;

import m2.u;

/**
 * 原样返回资源、不做任何变换的变换
 */
public final class UnitTransformation<T> implements l_2<T> {

  /**
   * One stateless instance is shared for every T, so get() casts it.
   */
  private static final l_2<?> INSTANCE = new UnitTransformation<>();

  @SuppressWarnings("unchecked")
  public static <T> UnitTransformation<T> get() {
    return (UnitTransformation<T>) INSTANCE;
  }

  private UnitTransformation() { }

  @Override
  public u<T> ا(Context context, u<T> resource, int outWidth, int outHeight) {
    // The same object comes back; the requested sizes are ignored.
    return resource;
  }


  @Override
  public void a(MessageDigest messageDigest) {
    // Do nothing.
  }
}
