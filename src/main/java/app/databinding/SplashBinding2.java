/*
 * Binds the splash screen layout. mapBindings fills three slots: the root FrameLayout goes in slot
 * 0, and the image and toolbar, found by id, go in slots 1 and 2 for the ToolbarBinding3 parent.
 * No variables are bound, so a binding pass only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

public class SplashBinding2 extends ToolbarBinding3
{
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;

	static
	{
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.ivSplash, 1);
		sViewsWithIds.put(R.id.toolbar, 2);
	}

	private final FrameLayout rootLayout;
	/**
	 * Starts at -1, so hasPendingBindings reports true until the first pass; invalidateAll later
	 * resets it to 1.
	 */
	private long mDirtyFlags = -1;

	public SplashBinding2(DataBindingComponent bindingComponent, View view)
	{
		// Asks for 3 slots, one more than the highest id slot in sViewsWithIds, which is 2.
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
	}

	private SplashBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings)
	{
		super(bindingComponent, view, 0, (ImageView) bindings[1], (Toolbar) bindings[2]);
		this.rootLayout = (FrameLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(view);
		invalidateAll();
	}

	/**
	 * Has nothing to apply; it only zeroes the flags under the lock, so hasPendingBindings turns
	 * false.
	 */
	@Override protected void executeBindings()
	{
		synchronized (this)
		{
			this.mDirtyFlags = 0;
		}
	}

	@Override public boolean hasPendingBindings()
	{
		synchronized (this)
		{
			if (this.mDirtyFlags != 0)
			{
				return true;
			}
		}
		return false;
	}

	@Override public void invalidateAll()
	{
		synchronized (this)
		{
			this.mDirtyFlags = 1;
		}
		requestRebind();
	}
}
