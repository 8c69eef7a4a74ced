/*
 * Holds final references to a footer's back button, save button and label. A subclass constructor
 * supplies all three once, and they never change afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FooterBinding extends ViewDataBinding
{
	public final ImageButton backButton;
	public final Button saveButton;
	public final TextView label;

	protected FooterBinding(Object bindingComponent, View view, int localFieldCount, ImageButton backButton, Button saveButton, TextView label)
	{
		super(bindingComponent, view, localFieldCount);
		this.backButton = backButton;
		this.saveButton = saveButton;
		this.label = label;
	}
}
