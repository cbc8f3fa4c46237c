package unnamed;

import android.widget.ImageView;

/**
 * What TopicAdapter reports from a question page: a submit, a single-choice pick, the essay
 * analysis/score button and an image tap. Screens override the ones they use.
 */
public interface OnCQListener {

    default void onSubmit(int position) {
    }

    default void onOptionSelected(int position, int option) {
    }

    default void onAnalysis(int position, boolean isChildMark) {
    }

    default void onImageClick(ImageView imageView, String imageUrl) {
    }
}
