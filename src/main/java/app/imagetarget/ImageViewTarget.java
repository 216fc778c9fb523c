package app.imagetarget;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * A base target for displaying resources in an {@link ImageView}.
 *
 * @param <Z> The type of resource that will be received by the target.
 */
public abstract class ImageViewTarget<Z> extends ViewTarget<ImageView, Z> implements Transition.ViewAdapter {
  /**
   * Set only while the current resource is Animatable, so lifecycle start and stop reach the
   * running animation.
   */
  public Animatable animatable;

  public ImageViewTarget(ImageView view) {
    super(view);
  }

  /**
   * Clears the current resource and shows the given placeholder.
   */
  @Override
  public final void onLoadStarted(Drawable placeholder) {
    // Null also resets animatable before the placeholder is drawn.
    setResourceInternal(null);
    showDrawable(placeholder);
  }

  /**
   * Clears the current resource and shows the given error drawable.
   */
  @Override
  public final void onLoadFailed(Drawable errorDrawable) {
    setResourceInternal(null);
    showDrawable(errorDrawable);
  }

  /**
   * Stops any running animation, clears the current resource and shows the given placeholder.
   */
  @Override
  public final void onLoadCleared(Drawable placeholder) {
    // Size callbacks are dropped first so none arrives for a cleared target.
    super.onLoadCleared(placeholder);
    if (animatable != null) {
      animatable.stop();
    }
    setResourceInternal(null);
    showDrawable(placeholder);
  }

  @Override
  public final void onStart() {
    if (animatable != null) {
      animatable.start();
    }
  }

  @Override
  public final void onStop() {
    if (animatable != null) {
      animatable.stop();
    }
  }

  /**
   * Must accept null, because the start, failure and clear paths pass it to empty the view.
   */
  public abstract void setResource(Z resource);

  /**
   * Sets the resource on the view, then starts it if it is an {@link Animatable}.
   */
  public final void setResourceInternal(Z resource) {
    setResource(resource);
    maybeUpdateAnimatable(resource);
  }

  /**
   * Lets the transition show the resource if it can; otherwise sets it on the view directly.
   */
  @Override
  public final void onResourceReady(Z resource, Transition<? super Z> transition) {
    // True means the transition showed the resource itself, so only the animatable still needs
    // tracking and starting.
    if (transition == null || !transition.transition(resource, this)) {
      setResourceInternal(resource);
    } else {
      maybeUpdateAnimatable(resource);
    }
  }

  /**
   * If the resource is an {@link Animatable}, keeps and starts it; otherwise forgets the previous one.
   */
  private void maybeUpdateAnimatable(Z resource) {
    // A non-animated resource drops the old reference, so lifecycle calls no longer touch it.
    if (resource instanceof Animatable) {
      animatable = (Animatable) resource;
      animatable.start();
    } else {
      animatable = null;
    }
  }

  /** Sets the given {@link Drawable} on the view. */
  public final void showDrawable(Drawable drawable) {
    view.setImageDrawable(drawable);
  }

  /** The drawable the view shows now, for the transition to start from. */
  @Override
  public final Drawable getCurrentDrawable() {
    return view.getDrawable();
  }

  /** The transition's way to show a drawable: the same as showDrawable. */
  @Override
  public final void setDrawable(Drawable drawable) {
    showDrawable(drawable);
  }
}
