// Stand-in for the UI framework's DatePickerRenderer, which the managed app's framework provides.
package crc643f46942d9dd1fff9;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Constructors only call super; the generated Xamarin class also activates its managed peer.
 */
public class DatePickerRenderer extends FrameLayout {

    public DatePickerRenderer(Context context) {
        super(context);
    }

    public DatePickerRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DatePickerRenderer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
