/*
 * Holds final references to a screen's RecyclerView, toolbar and container FrameLayout. A subclass
 * constructor supplies all three once.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerScreenBinding extends ViewDataBinding
{
	public final RecyclerView list;
	public final Toolbar toolbar;
	public final FrameLayout container;

	protected RecyclerScreenBinding(Object bindingComponent, View view, int localFieldCount, RecyclerView list, Toolbar toolbar, FrameLayout container)
	{
		super(bindingComponent, view, localFieldCount);
		this.list = list;
		this.toolbar = toolbar;
		this.container = container;
	}
}
