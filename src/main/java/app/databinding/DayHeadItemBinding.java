/*
 * Gives typed access to the date TextView of a day header row and attaches a binding to a row view
 * that is already inflated. Callers use bind, and subclasses supply the view through the protected
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

public abstract class DayHeadItemBinding extends ViewDataBinding
{
	public final TextView dateText;

	protected DayHeadItemBinding(Object bindingComponent, View view, int localFieldCount, TextView dateText)
	{
		super(bindingComponent, view, localFieldCount);
		this.dateText = dateText;
	}

	/**
	 * Delegates with the default component, which stays null unless one was registered.
	 */
	public static DayHeadItemBinding bind(View view)
	{
		return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated   public static DayHeadItemBinding bindWithComponent(View view, Object bindingComponent)
	{
		// The cast only holds if R.layout.vh_diary_one_day_head yields a DayHeadItemBinding
		// subclass.
		return (DayHeadItemBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.vh_diary_one_day_head);
	}
}
