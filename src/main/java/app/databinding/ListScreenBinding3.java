/*
 * Holds final references to the views of a list screen: app bar, toolbar, a refreshable
 * EmptyRecyclerView, and an icon with two texts. A subclass constructor supplies every view once,
 * and callers read these fields instead of looking views up by id.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.eldaza.day.view.EmptyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;

public abstract class ListScreenBinding3 extends ViewDataBinding
{
	public final AppBarLayout appBar;
	public final EmptyRecyclerView recyclerView;
	public final SwipeRefreshLayout refreshLayout;
	public final Toolbar toolbar;
	public final ImageView icon;
	public final TextView emptyText;
	public final TextView hintText;

	/**
	 * Arguments arrive in a fixed order, and each view is assigned to the field of the same
	 * position; a subclass that swaps two same-typed TextViews would silently swap emptyText and
	 * hintText.
	 */
	protected ListScreenBinding3(Object bindingComponent, View view, int localFieldCount, AppBarLayout appBar, EmptyRecyclerView recyclerView, SwipeRefreshLayout refreshLayout, Toolbar toolbar, ImageView icon, TextView emptyText, TextView hintText)
	{
		super(bindingComponent, view, localFieldCount);
		this.appBar = appBar;
		this.recyclerView = recyclerView;
		this.refreshLayout = refreshLayout;
		this.toolbar = toolbar;
		this.icon = icon;
		this.emptyText = emptyText;
		this.hintText = hintText;
	}
}
