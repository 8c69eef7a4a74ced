package app.util;

import android.graphics.Color;
import android.text.style.ForegroundColorSpan;

import java.util.Collection;
import java.util.Collections;

public class FontColorSpanFactory extends k9.g_2 {
  @Override
  public Collection<String> a() {
    // Only <font> tags reach this factory.
    return Collections.singleton("font");
  }

  @Override
  public Object c(x8.f_2 configuration, x8.q_2 renderProps, e9.e_2 tag) {
    String color = tag.c().get("color");
    if (!ac.c_2.m(color)) {
      try {
        // Only 4- and 5-character values starting with '#' are rebuilt, each digit passed through
        // ac.c_2.x with 2; others reach Color.parseColor unchanged.
        if (color.length() == 4 && color.charAt(0) == '#') {
          color = "#" + ac.c_2.x(color.substring(1, 2), 2)
              + ac.c_2.x(color.substring(2, 3), 2)
              + ac.c_2.x(color.substring(3, 4), 2);
        }
        if (color.length() == 5 && color.charAt(0) == '#') {
          color = "#" + ac.c_2.x(color.substring(1, 2), 2)
              + ac.c_2.x(color.substring(2, 3), 2)
              + ac.c_2.x(color.substring(3, 4), 2)
              + ac.c_2.x(color.substring(4, 5), 2);
        }
        return new ForegroundColorSpan(Color.parseColor(color));
      } catch (Exception e) {
        return null;
      }
    }
    return null;
  }
}
