package app.imagetarget;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.transition.Transition;

/**
 * A target that receives the placeholders and the loaded resource of a request.
 *
 * @param <R> The type of resource the target receives.
 */
public interface ImageTarget<R> extends LifecycleListener {

  /**
   * Called before loading, ahead of the resource or the error drawable.
   */
  void onLoadStarted(Drawable placeholder);

  void onLoadFailed(Drawable errorDrawable);

  void onResourceReady(R resource, Transition<? super R> transition);

  void onLoadCleared(Drawable placeholder);

  /**
   * The size may arrive later; removeCallback stops a pending report.
   */
  void getSize(SizeReadyCallback cb);

  void removeCallback(SizeReadyCallback cb);

  void setRequest(Request request);

  Request getRequest();
}
