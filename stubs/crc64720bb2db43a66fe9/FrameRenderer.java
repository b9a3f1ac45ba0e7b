// Stand-in for the UI framework's FrameRenderer, which the managed app's framework provides.
package crc64720bb2db43a66fe9;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Constructors only call super; the generated Xamarin class also activates its managed peer.
 */
public class FrameRenderer extends FrameLayout {

    public FrameRenderer(Context context) {
        super(context);
    }

    public FrameRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrameRenderer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
