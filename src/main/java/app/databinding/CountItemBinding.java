/*
 * Gives typed access to the one TextView of a count row and attaches a binding to a row view that
 * is already inflated. Callers normally use bind, and subclasses hand the view in through the
 * protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

public abstract class CountItemBinding extends ViewDataBinding
{
	public final TextView countText;

	protected CountItemBinding(Object bindingComponent, View view, int localFieldCount, TextView countText)
	{
		super(bindingComponent, view, localFieldCount);
		this.countText = countText;
	}

	/**
	 * Uses the default component DataBindingUtil holds, which stays null unless one was
	 * registered.
	 */
	public static CountItemBinding bind(View view)
	{
		return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated   public static CountItemBinding bindWithComponent(View view, Object bindingComponent)
	{
		// The cast assumes the binding created for R.layout.vh_count is a CountItemBinding
		// subclass.
		return (CountItemBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.vh_count);
	}
}
