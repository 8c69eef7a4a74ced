/*
 * Holds final references to an input field and its counter label, which a subclass constructor
 * supplies once together with the root view.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class EditorInputBinding extends ViewDataBinding
{
	public final EditText input;
	public final TextView counterText;

	protected EditorInputBinding(Object bindingComponent, View view, int localFieldCount, EditText input, TextView counterText)
	{
		super(bindingComponent, view, localFieldCount);
		this.input = input;
		this.counterText = counterText;
	}
}
