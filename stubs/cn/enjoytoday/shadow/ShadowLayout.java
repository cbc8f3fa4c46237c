// Stand-in for cn.enjoytoday.shadow.ShadowLayout (ShadowLayout, not served by Maven Central): a plain
// frame around its children, drawn without the shadow.
package cn.enjoytoday.shadow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {

    public ShadowLayout(Context context) {
        super(context);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
