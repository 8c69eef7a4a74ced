/*
 * Holds the icon, title, subtitle and android.widget.Switch of a toggle row. The constructor
 * stores them as final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SwitchItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final Switch toggleSwitch;

    @NonNull
    public final TextView subtitleText;

    /**
     * The constructor takes titleText before iconImage, the reverse of the field declarations.
     * Callers must follow this parameter order; the assignments below go by name, so each field
     * still gets the matching argument.
     */
    protected SwitchItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        @NonNull TextView titleText, @NonNull ImageView iconImage, @NonNull Switch toggleSwitch,
        @NonNull TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.toggleSwitch = toggleSwitch;
        this.subtitleText = subtitleText;
    }
}
