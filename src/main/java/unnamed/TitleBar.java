/*
 * The static with call creates a builder that inflates the bar layout at once and wires every
 * click handler in its constructor. The handlers read listener and leftMode when a click happens,
 * not when they are wired, so setters called later still take effect. Each setter returns the
 * builder for chaining. build only hands back the inflated view, which the caller must add to its
 * own layout.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renraria.zcpromotion.R;

/**
 * The screens' title bar: a left button (back by default, or the screen's own icon after
 * showLeftButton), the title, and a right text or icon. Clicks go to the OnSelectListener; back
 * closes the activity unless the listener's onBackClick returns true. Setters work before and
 * after build.
 */
public class TitleBar {

    public static TitleBarBuilder with(Activity activity) {
        return new TitleBarBuilder(activity);
    }

    public static class TitleBarBuilder {
        public Activity activity;
        public View view;
        public ImageView leftButton;
        public TextView titleView;
        public TextView rightText;
        public ImageView rightIcon;
        public OnSelectListener listener;
        /**
         * False: the left button acts as back and finishes the activity unless onBackClick returns
         * true. True: it calls onLeftClick and never finishes.
         */
        public boolean leftMode;

        public TitleBarBuilder(Activity activity) {
            this.activity = activity;
            // Inflated with a null parent, so the view is attached nowhere until the caller adds
            // what build returns.
            view = LayoutInflater.from(activity).inflate(R.layout.layout_title_bar, null);
            leftButton = view.findViewById(R.id.title_left);
            titleView = view.findViewById(R.id.title_text);
            rightText = view.findViewById(R.id.title_right_text);
            rightIcon = view.findViewById(R.id.title_right_icon);
            leftButton.setOnClickListener(v -> {
                if (leftMode) {
                    if (listener != null) {
                        listener.onLeftClick();
                    }
                } else if (listener == null || !listener.onBackClick()) {
                    activity.finish();
                }
            });
            titleView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onTitleClick(titleView.getText().toString());
                }
            });
            // One handler serves both right views, because the two right setters show one view and
            // hide the other.
            View.OnClickListener right = v -> {
                if (listener != null) {
                    listener.onRightClick();
                }
            };
            rightText.setOnClickListener(right);
            rightIcon.setOnClickListener(right);
        }

        public TitleBarBuilder setTitle(String title) {
            titleView.setText(title);
            return this;
        }

        public TitleBarBuilder setOnSelectListener(OnSelectListener listener) {
            this.listener = listener;
            return this;
        }

        public TitleBarBuilder showBackButton() {
            leftMode = false;
            // The back icon is set again because setIcon may have replaced the image while in
            // left-button mode.
            leftButton.setImageResource(R.drawable.ic_back);
            leftButton.setVisibility(View.VISIBLE);
            return this;
        }

        public TitleBarBuilder hideBack() {
            // INVISIBLE rather than GONE, so the button keeps its space in the layout.
            leftButton.setVisibility(View.INVISIBLE);
            return this;
        }

        /**
         * The left button then shows the icon set with setIcon and calls onLeftClick.
         */
        public TitleBarBuilder showLeftButton() {
            // The image is not changed here. Call setIcon, or the previous image (from the layout
            // or from showBackButton) stays.
            leftMode = true;
            leftButton.setVisibility(View.VISIBLE);
            return this;
        }

        public TitleBarBuilder setIcon(int resId) {
            leftButton.setImageResource(resId);
            return this;
        }

        public TitleBarBuilder setRightText(String text) {
            rightText.setText(text);
            rightText.setVisibility(View.VISIBLE);
            rightIcon.setVisibility(View.GONE);
            return this;
        }

        public TitleBarBuilder setRightIcon(int resId) {
            rightIcon.setImageResource(resId);
            rightIcon.setVisibility(View.VISIBLE);
            rightText.setVisibility(View.GONE);
            return this;
        }

        public TitleBarBuilder setRightVisible(boolean visible) {
            // Only a view with content is shown again: text of length above 0, or an icon with a
            // drawable. For example, after only setRightIcon, setRightVisible(true) leaves the
            // empty text GONE.
            rightText.setVisibility(visible && rightText.length() > 0 ? View.VISIBLE : View.GONE);
            rightIcon.setVisibility(visible && rightIcon.getDrawable() != null ? View.VISIBLE : View.GONE);
            return this;
        }

        public View build() {
            return view;
        }
    }
}
