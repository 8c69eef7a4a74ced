/*
 * Holds final references to the views of a record screen: an image, a toolbar, eight TextViews for
 * title, subtitle, hint, count, date, time, quota, tag and note, and three LinearLayout groups. A
 * subclass constructor supplies them all once, and callers read the fields instead of looking
 * views up.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class RecordToolsBinding extends ViewDataBinding
{
	public final ImageView image;
	public final Toolbar toolbar;
	public final TextView title;
	public final TextView subtitle;
	public final TextView hint;
	public final TextView countText;
	public final TextView dateText;
	public final TextView timeText;
	public final TextView quotaText;
	public final TextView tagText;
	public final TextView noteText;
	public final LinearLayout actionsLayout;
	public final LinearLayout toolsLayout;
	public final LinearLayout formatLayout;

	/**
	 * Eight TextViews and three LinearLayouts share types, so only the argument position decides
	 * which field each view fills. A subclass passing them out of order would bind the wrong views
	 * without any error.
	 */
	protected RecordToolsBinding(Object bindingComponent, View view, int localFieldCount,ImageView image, Toolbar toolbar, TextView title, TextView subtitle, TextView hint, TextView countText, TextView dateText, TextView timeText, TextView quotaText, TextView tagText, TextView noteText, LinearLayout actionsLayout, LinearLayout toolsLayout, LinearLayout formatLayout)
	{
		super(bindingComponent, view, localFieldCount);
		this.image = image;
		this.toolbar = toolbar;
		this.title = title;
		this.subtitle = subtitle;
		this.hint = hint;
		this.countText = countText;
		this.dateText = dateText;
		this.timeText = timeText;
		this.quotaText = quotaText;
		this.tagText = tagText;
		this.noteText = noteText;
		this.actionsLayout = actionsLayout;
		this.toolsLayout = toolsLayout;
		this.formatLayout = formatLayout;
	}
}
