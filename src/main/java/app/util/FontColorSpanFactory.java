/*
 * Turns HTML font tags in Markwon text into a foreground color span. Short hex colors are expanded
 * before parsing, and a missing or unparsable color yields no span.
 */
package app.util;

import android.graphics.Color;
import android.text.style.ForegroundColorSpan;

import java.util.Collection;
import java.util.Collections;
import org.apache.commons.lang3.StringUtils;
import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.RenderProps;
import io.noties.markwon.html.HtmlTag;
import io.noties.markwon.html.tag.SimpleTagHandler;

public class FontColorSpanFactory extends SimpleTagHandler {
  @Override
  public Collection<String> supportedTags() {
    return Collections.singleton("font");
  }

  @Override
  public Object getSpans(MarkwonConfiguration configuration, RenderProps renderProps, HtmlTag tag) {
    String color = tag.attributes().get("color");
    if (!StringUtils.isEmpty(color)) {
      try {
        // Only 4- and 5-character values starting with '#' are rebuilt, each digit passed through
        // StringUtils.repeat with 2; others reach Color.parseColor unchanged.
        if (color.length() == 4 && color.charAt(0) == '#') {
          // For example, #abc becomes #aabbcc. The result has length 7, so the 5-character branch
          // below does not run on it.
          color = "#" + StringUtils.repeat(color.substring(1, 2), 2)
              + StringUtils.repeat(color.substring(2, 3), 2)
              + StringUtils.repeat(color.substring(3, 4), 2);
        }
        if (color.length() == 5 && color.charAt(0) == '#') {
          // For example, #fabc becomes #ffaabbcc, which Color.parseColor reads with the first pair
          // as alpha.
          color = "#" + StringUtils.repeat(color.substring(1, 2), 2)
              + StringUtils.repeat(color.substring(2, 3), 2)
              + StringUtils.repeat(color.substring(3, 4), 2)
              + StringUtils.repeat(color.substring(4, 5), 2);
        }
        return new ForegroundColorSpan(Color.parseColor(color));
      } catch (Exception e) {
        // Color.parseColor throws on an unknown value such as #12, and that case returns null
        // instead of a span.
        return null;
      }
    }
    return null;
  }
}
