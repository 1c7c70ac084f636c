/*
 * Subclass of ImageOptions whose overrides forward to the superclass and cast the result back to
 * GlideRequestOptions. If the superclass returns any other type, the chained option call throws
 * ClassCastException. lock is the exception: it sets locked directly and returns this.
 * optionalTransform goes through transform with true as its second argument, and clone returns the
 * result of copy() instead of calling Object.clone.
 */
package welderex.hub;

import android.content.res.Resources;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class GlideRequestOptions extends ImageOptions {
  @Override
  @CheckResult
  @NonNull
  public BaseImageOptions optionalTransform(@NonNull ImageTransformation transformation) {
    // The cast applies to the value transform returns, which is not always this instance.
    return (GlideRequestOptions) transform(transformation, true);
  }

  @Override
  @NonNull
  public BaseImageOptions autoClone() {
    // This keeps autoClone's result typed to the subclass when chained after other options.
    return (GlideRequestOptions) super.autoClone();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestOptions apply(@NonNull BaseImageOptions<?> other) {
    // The return type is narrowed to GlideRequestOptions, so callers keep the concrete type
    // without casting.
    return (GlideRequestOptions) super.apply(other);
  }

  @Override
  @NonNull
  public BaseImageOptions lock() {
    // No superclass lock logic runs here; only the inherited flag is set, and the same instance is
    // returned.
    locked = true;
    return this;
  }

  @Override
  @CheckResult
  @NonNull
  public BaseImageOptions centerCrop() {
    return (GlideRequestOptions) super.centerCrop();
  }

  @Override
  @CheckResult
  @NonNull
  public BaseImageOptions fitCenter() {
    return (GlideRequestOptions) super.fitCenter();
  }

  @Override
  @CheckResult
  @NonNull
  public BaseImageOptions centerInside() {
    return (GlideRequestOptions) super.centerInside();
  }

  @Override
  @CheckResult
  @NonNull
  public BaseImageOptions override(int width, int height) {
    // width and height are passed on unchecked; any validation happens in the superclass.
    return (GlideRequestOptions) super.override(width, height);
  }

  @Override
  @CheckResult
  @NonNull
  public BaseImageOptions placeholder(@DrawableRes int resourceId) {
    return (GlideRequestOptions) super.placeholder(resourceId);
  }

  @Override
  @CheckResult
  @NonNull
  public BaseImageOptions errorResource(@DrawableRes int resourceId) {
    return (GlideRequestOptions) super.errorResource(resourceId);
  }

  @Override
  @CheckResult
  @NonNull
  public BaseImageOptions fallbackResource(@DrawableRes int resourceId) {
    return (GlideRequestOptions) super.fallbackResource(resourceId);
  }

  @Override
  @CheckResult
  @NonNull
  public BaseImageOptions dontTransform() {
    return (GlideRequestOptions) super.dontTransform();
  }

  @Override
  @CheckResult
  @NonNull
  public BaseImageOptions set(@NonNull ImageOption option, @NonNull Object value) {
    // option and value go to the superclass as they are, with no type check between them here.
    return (GlideRequestOptions) super.set(option, value);
  }

  @Override
  @CheckResult
  @NonNull
  public BaseImageOptions transformWith(@NonNull TransformSpec transformation) {
    return (GlideRequestOptions) super.transformWith(transformation);
  }

  @Override
  @CheckResult
  @NonNull
  public BaseImageOptions dontAnimate() {
    return (GlideRequestOptions) super.dontAnimate();
  }

  @Override
  @CheckResult
  @NonNull
  public BaseImageOptions circleCrop() {
    return (GlideRequestOptions) super.circleCrop();
  }

  @Override
  @CheckResult
  @NonNull
  public BaseImageOptions priority(@NonNull LoadPriority priority) {
    // This is the same forwarding pattern as the other overrides; only the cast adds behaviour.
    return (GlideRequestOptions) super.priority(priority);
  }

  @Override
  @CheckResult
  @NonNull
  public BaseImageOptions applyTheme(@Nullable Resources.Theme theme) {
    return (GlideRequestOptions) super.applyTheme(theme);
  }

  @Override
  @CheckResult
  @NonNull
  public BaseImageOptions diskCacheStrategy(@NonNull DiskCachePolicy diskCacheStrategy) {
    return (GlideRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
  }

  @Override
  @CheckResult
  @NonNull
  public BaseImageOptions decodeType(@NonNull Class decodeType) {
    // The raw Class parameter means the decode type is not tied to any generic result type here.
    return (GlideRequestOptions) super.decodeType(decodeType);
  }

  @Override
  @CheckResult
  public BaseImageOptions copy() {
    return (GlideRequestOptions) super.copy();
  }

  @Override
  @CheckResult
  public Object clone() throws CloneNotSupportedException {
    // The body never calls Object.clone, so it does not raise the declared
    // CloneNotSupportedException itself; the new object comes from copy().
    return (GlideRequestOptions) super.copy();
  }
}
