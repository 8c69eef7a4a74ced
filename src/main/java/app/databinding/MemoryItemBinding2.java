/*
 * Gives typed access to the views of a memory row: a container, a delete button, an image and four
 * texts. bind attaches a binding to a row view that is already inflated, and a subclass
 * constructor supplies the views.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

public abstract class MemoryItemBinding2 extends ViewDataBinding
{
	public final FrameLayout container;
	public final ImageButton deleteButton;
	public final ImageView imageView;
	public final TextView titleText;
	public final TextView contentText;
	public final TextView dateText;
	public final TextView countText;

	/**
	 * The four TextViews share one type, so the argument order alone decides which view becomes
	 * titleText, contentText, dateText or countText.
	 */
	protected MemoryItemBinding2(Object bindingComponent, View view, int localFieldCount, FrameLayout container, ImageButton deleteButton, ImageView imageView, TextView titleText, TextView contentText, TextView dateText, TextView countText)
	{
		super(bindingComponent, view, localFieldCount);
		this.container = container;
		this.deleteButton = deleteButton;
		this.imageView = imageView;
		this.titleText = titleText;
		this.contentText = contentText;
		this.dateText = dateText;
		this.countText = countText;
	}

	/**
	 * Uses the default component, which stays null unless one was registered.
	 */
	public static MemoryItemBinding2 bind(View view)
	{
		return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated   public static MemoryItemBinding2 bindWithComponent(View view, Object bindingComponent)
	{
		// The cast only holds if R.layout.vh_memory yields a MemoryItemBinding2 subclass.
		return (MemoryItemBinding2) ViewDataBinding.bind(bindingComponent, view, R.layout.vh_memory);
	}
}
