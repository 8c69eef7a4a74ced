/*
 * Checks the data binding mapper against real inflation under Robolectric. A layout counts as
 * mapped when the mapper returns this layout's own id for its "layout/<name>_0" tag. Each mapped
 * layout is inflated twice, once through DataBindingUtil and once as plain views handed to the
 * mapper, and both must give the same binding class. Every public final view or nested binding
 * field must then be non-null. A second test inflates the pin lock screen under a wide-screen
 * qualifier, where another resource variant and binding class apply.
 */
package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Inflates every layout the app's mapper maps through DataBindingUtil and checks that the binding is the class
 * the mapper names for it and that every view field of the binding holds its view.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {

    @Test
    public void everyMappedLayoutInflatesToTheBindingTheMapperNames() throws Exception {
        // Loaded by name like DataBindingUtil does, so this test compiles while the mapper is out of the build.
        DataBinderMapper mapper = (DataBinderMapper) Class.forName("com.eldaza.day.DataBinderMapperImpl")
                .getDeclaredConstructor().newInstance();
        // Built from a themed context (see inflater()) so the layouts' theme attributes resolve
        // during inflation.
        LayoutInflater inflater = inflater();
        int mapped = 0;
        // R.layout fields are public static ints, so getInt(null) reads each id without an
        // instance.
        for (Field field : R.layout.class.getFields()) {
            int layoutId = field.getInt(null);
            // Any value other than this layout's id means the mapper does not map the layout, so
            // it is skipped.
            if (mapper.getLayoutId("layout/" + field.getName() + "_0") != layoutId) {
                continue;
            }
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, null, false);
            // Plain inflation plus a null component gives the class that the mapper itself chooses
            // for this layout.
            ViewDataBinding named = mapper.getDataBinder(null, inflater.inflate(layoutId, null, false), layoutId);
            // The layout name is the failure message, so a mismatch names the layout it came from.
            assertEquals(field.getName(), named.getClass(), binding.getClass());
            assertViewFieldsSet(field.getName(), binding);
            mapped++;
        }
        // Pins the number of mapped layouts: adding or removing a bound layout fails here until
        // this count changes.
        assertEquals(188, mapped);
    }

    @Test
    @Config(qualifiers = "sw400dp")
    public void pinLockOnAWideScreenGetsTheWideBinding() throws Exception {
        // The sw400dp qualifier selects the wide variant of activity_pin_lock, whose binding class
        // differs from the default one.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater(), R.layout.activity_pin_lock, null, false);
        assertEquals("PinLockBinding3", binding.getClass().getSimpleName());
        assertViewFieldsSet("activity_pin_lock", binding);
    }

    private static LayoutInflater inflater() {
        // The application context is wrapped in AppTheme so layouts resolve theme attributes as
        // they would in the app's screens.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        return LayoutInflater.from(context);
    }

    private static void assertViewFieldsSet(String layout, ViewDataBinding binding) throws IllegalAccessException {
        // Walks up from the concrete binding and stops before ViewDataBinding, so fields of
        // generated base classes are checked and the library's own fields are not.
        for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                // A nested binding from an include counts as a view here, so a missing include
                // fails as well.
                boolean view = View.class.isAssignableFrom(f.getType()) || ViewDataBinding.class.isAssignableFrom(f.getType());
                // Only public final fields are checked; other fields of the binding are skipped.
                if (view && Modifier.isPublic(f.getModifiers()) && Modifier.isFinal(f.getModifiers())) {
                    assertNotNull(layout + ": " + c.getSimpleName() + "." + f.getName(), f.get(binding));
                }
            }
        }
    }
}
