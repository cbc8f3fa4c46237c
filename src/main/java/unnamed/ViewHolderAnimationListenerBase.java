/*
 * Supplies no-op start, end and cancel handlers for ViewHolderAnimationListener. Because the class
 * is abstract, it is used only through a subclass, which inherits these empty bodies for every
 * event it does not override.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolderAnimationListenerBase
 *
 * 可以选择性的只实现需要的回调
 */
public abstract class ViewHolderAnimationListenerBase implements ViewHolderAnimationListener {

  @Override public void onAnimationStarted(RecyclerView.e0 item) {
  }

  @Override public void onAnimationEnded(RecyclerView.e0 item) {
  }

  @Override public void onAnimationCancelled(RecyclerView.e0 item) {
  }
}
