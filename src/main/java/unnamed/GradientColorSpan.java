package unnamed;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

/**
 * Paints text with a horizontal gradient through the given colours, two text sizes wide (about a
 * three-digit number) and mirrored beyond.
 */
public class GradientColorSpan extends CharacterStyle implements UpdateAppearance {

    public int[] colors;

    public GradientColorSpan(int[] colors) {
        this.colors = colors;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setShader(new LinearGradient(0, 0, tp.getTextSize() * 2, 0, colors, null, Shader.TileMode.MIRROR));
    }
}
