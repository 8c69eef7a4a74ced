package app.image;

import g3.i_2;

import m2.u;

/**
 * 封装简单资源的类
 *
 */
public class SimpleResource<T> implements u<T> {
  protected final T data;

  public SimpleResource(T data) {
    this.data = i_2.c(data);
  }

  @Override
  public final int a() {
    // A fixed size of 1, whatever data holds.
    return 1;
  }

  @Override
  public Class<T> b() {
    // The runtime class, which may be a subclass of T.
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
