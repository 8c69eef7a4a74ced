/*
 * Reports soft keyboard open or closed changes of an activity by listening to global layouts of
 * its content view's first child. A static map keeps one watcher per listener: register first
 * unregisters any earlier watcher for that listener, and unregister is the only path that removes
 * the layout listener and drops the map entry.
 */
package app.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.HashMap;

public class KeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {
  private OnKeyboardChangeListener listener;
  private static HashMap<OnKeyboardChangeListener, KeyboardWatcher> callbacks = new HashMap<>();

  private KeyboardWatcher(Activity activity, OnKeyboardChangeListener listener) {
    this.listener = listener;
    contentView = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    density = activity.getResources().getDisplayMetrics().density;
  }

  public static void unregister(OnKeyboardChangeListener listener) {
    if (callbacks.containsKey(listener)) {
      callbacks.get(listener).detach();
      callbacks.remove(listener);
    }
  }

  private void detach() {
    listener = null;
    contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
  }

  public static void register(Activity activity, OnKeyboardChangeListener listener) {
    unregister(listener);
    callbacks.put(listener, new KeyboardWatcher(activity, listener));
  }

  public interface OnKeyboardChangeListener {
    void onKeyboardChanged(boolean isOpen);
  }

  private float density;
  private View contentView;
  private Boolean lastKeyboardOpen = null;

  @Override public void onGlobalLayout() {
    Rect r = new Rect();
    contentView.getWindowVisibleDisplayFrame(r);
    // Open means the root view is more than 200 dp taller than the visible frame, e.g. root 2400
    // px, visible 1500 px at density 3 gives 300 dp, so open.
    boolean isOpen = (contentView.getRootView().getHeight() - (r.bottom - r.top)) / density > 200;
    // The first layout always reports because lastKeyboardOpen starts null; later layouts report
    // only a change.
    if (listener != null && (lastKeyboardOpen == null || isOpen != lastKeyboardOpen)) {
      lastKeyboardOpen = isOpen;
      listener.onKeyboardChanged(isOpen);
    }
  }
}
