/*
 * Gives typed access to the text of a tip row and attaches a binding to a row view that is already
 * inflated. Callers use bind, and subclasses supply the view through the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

public abstract class TipItemBinding extends ViewDataBinding
{
	public final TextView tipText;

	protected TipItemBinding(Object bindingComponent, View view, int localFieldCount, TextView tipText)
	{
		super(bindingComponent, view, localFieldCount);
		this.tipText = tipText;
	}

	/**
	 * Uses the default component, which stays null unless one was registered.
	 */
	public static TipItemBinding bind(View view)
	{
		return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated   public static TipItemBinding bindWithComponent(View view, Object bindingComponent)
	{
		// The cast only holds if R.layout.vh_tip yields a TipItemBinding subclass.
		return (TipItemBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.vh_tip);
	}
}
