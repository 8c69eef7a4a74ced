/*
 * Holds final references to a flexbox of tags, a clear button and a confirm button. A subclass
 * constructor supplies them once, and they never change.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

public abstract class TagsBinding extends ViewDataBinding
{
	public final FlexboxLayout tagsLayout;
	public final ImageButton clearButton;
	public final Button confirmButton;

	protected TagsBinding(Object bindingComponent, View view, int localFieldCount, FlexboxLayout tagsLayout, ImageButton clearButton, Button confirmButton)
	{
		super(bindingComponent, view, localFieldCount);
		this.tagsLayout = tagsLayout;
		this.clearButton = clearButton;
		this.confirmButton = confirmButton;
	}
}
