/*
 * Extension holding four shared DataKey entries for the opening and closing HTML around
 * strikethrough and subscript spans, each built with a name and null; outside code gets an
 * instance through create because the constructor is private.
 */
package app.htmlspan;

import data.DataKey;
import extensions.Extension;

public class HtmlSpanStyles implements Extension {

    public static final DataKey<String> strikethroughOpen = new DataKey<String>("STRIKETHROUGH_STYLE_HTML_OPEN", null);
    public static final DataKey<String> strikethroughClose = new DataKey<String>("STRIKETHROUGH_STYLE_HTML_CLOSE", null);
    public static final DataKey<String> subscriptOpen = new DataKey<String>("SUBSCRIPT_STYLE_HTML_OPEN", null);
    public static final DataKey<String> subscriptClose = new DataKey<String>("SUBSCRIPT_STYLE_HTML_CLOSE", null);

    private HtmlSpanStyles() {
    }

    public static Extension create() {
        return new HtmlSpanStyles();
    }
}
