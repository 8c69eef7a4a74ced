/*
 * Wraps one non-null object as a Glide resource that counts as size 1 and frees nothing when
 * recycled.
 */
package app.image;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.engine.Resource;

/**
 * 封装简单资源的类
 *
 */
public class SimpleResource<T> implements Resource<T> {
  protected final T data;

  public SimpleResource(T data) {
    // Glide's checkNotNull throws NullPointerException here, so get() never returns null.
    this.data = Preconditions.checkNotNull(data);
  }

  @Override
  public final int getSize() {
    return 1;
  }

  @Override
  public Class<T> getResourceClass() {
    return (Class<T>) data.getClass();
  }

  @Override
  public final T get() {
    return data;
  }

  @Override public void recycle() {
    //do nothing here
  }


}
