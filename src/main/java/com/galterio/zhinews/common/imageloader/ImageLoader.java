/*
 * Wraps Glide so callers pick a lifecycle owner with a static with(...), choose a path or drawable
 * resource with load(...), tune a Builder and finish with into(...). The stored owner is turned
 * into a Glide RequestManager on each call by createRequestManager, which also backs pause,
 * resume, destroy and clear. getRequestBuilder is where all Builder settings meet: it drops the
 * load when the owner is a finishing or destroyed Activity, fills in zero sizes from the view, and
 * wraps the caller's listener. Listed placeholder and error images are drawn as the view
 * background rather than by Glide, and the internal listener removes that background once the
 * image arrives.
 */
package com.galterio.zhinews.common.imageloader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.Target;
import com.galterio.zhinews.R;
import com.galterio.zhinews.common.imageloader.transformation.RoundCornerTransformation;
import com.norvirio.library.common.debug.JLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片加载器
 */
public final class ImageLoader {
    private static final String TAG = "Common.ImageLoader";

    /**
     * Kept as Object because it may hold any of the accepted owner types; the constructor is the
     * only place it is checked and set.
     */
    private final Object mContext;

    private ImageLoader(@NonNull Object context) {
        // Activity and FragmentActivity both pass the Context test, so the other checks only widen
        // the list to Fragment and View; anything else fails here instead of on the first Glide
        // call.
        if (!(context instanceof Context) && !(context instanceof Activity)
                && !(context instanceof Fragment) && !(context instanceof View)) {
            throw new IllegalArgumentException("context must be instanceof Context/Activity/Fragment/View");
        }
        this.mContext = context;
    }

    public static ImageLoader with(@NonNull Activity activity) {
        return new ImageLoader(activity);
    }

    public static ImageLoader with(@NonNull FragmentActivity activity) {
        return new ImageLoader(activity);
    }

    public static ImageLoader with(@NonNull Fragment fragment) {
        return new ImageLoader(fragment);
    }

    public static ImageLoader with(@NonNull Context context) {
        return new ImageLoader(context);
    }

    public static ImageLoader with(@NonNull View view) {
        return new ImageLoader(view);
    }

    /**
     * A null path is passed on as is; the path constructor leaves resourceId at UNSET, so
     * getRequestBuilder loads the path.
     */
    public Builder load(@Nullable String path) {
        return new Builder(mContext, path);
    }

    public Builder load(@DrawableRes int resourceId) {
        return new Builder(mContext, resourceId);
    }

    /**
     * Each of these calls resolves a RequestManager afresh from the stored owner through
     * Glide.with rather than keeping one.
     */
    public void pause() {
        createRequestManager(mContext).pauseRequests();
    }

    public void resume() {
        createRequestManager(mContext).resumeRequests();
    }

    public void destroy() {
        createRequestManager(mContext).onDestroy();
    }

    public void clear(View view) {
        createRequestManager(mContext).clear(view);
    }

    /**
     * A null target is ignored so callers can clear without checking first.
     */
    public void clear(final Target<?> target) {
        if (target == null) {
            return;
        }
        createRequestManager(mContext).clear(target);
    }

    /**
     * Subtypes are tested before their supertypes, FragmentActivity before Activity and Activity
     * before Context, since each later test would also match and pick a less specific Glide.with
     * overload.
     */
    private static RequestManager createRequestManager(@NonNull Object context) {
        if (context instanceof View) {
            return Glide.with((View) context);
        } else if (context instanceof Fragment) {
            return Glide.with((Fragment) context);
        } else if (context instanceof FragmentActivity) {
            return Glide.with((FragmentActivity) context);
        } else if (context instanceof Activity) {
            return Glide.with((Activity) context);
        } else if (context instanceof Context) {
            return Glide.with((Context) context);
        } else {
            throw new IllegalArgumentException("context must be instanceof Context/Activity/Fragment/View");
        }
    }

    /**
     * Returns true for null and for an Activity that is finishing or destroyed; any other owner,
     * such as a Fragment, View or plain Context, is never treated as destroyed here.
     */
    private static boolean isActivityDestroyed(@Nullable Object object) {
        if (object == null) return true;
        if (object instanceof Activity) {
            Activity activity = (Activity) object;
            if (activity.isFinishing()) return true;
            return activity.isDestroyed();
        }
        return false;
    }

    /**
     * The seven placeholder mipmaps listed here are drawn as a view background instead of through
     * Glide; UNSET matches none of them, so it gives false.
     */
    private static boolean isNinePatch(@DrawableRes int id) {
        return id == R.mipmap.default_image_place_holder_large
                || id == R.mipmap.default_image_place_holder_large_radius
                || id == R.mipmap.default_image_place_holder_large_lt_rt
                || id == R.mipmap.default_image_place_holder_middle
                || id == R.mipmap.default_image_place_holder_middle_radius
                || id == R.mipmap.default_image_place_holder_small
                || id == R.mipmap.default_image_place_holder_small_radius;
    }

    private static String urlAppendCropParam(String url, int overrideWidth, int overrideHeight) {
        return url;
    }

    public static class Builder {
        /**
         * Marker for not set on the resource id, sizes, placeholder and error; for the sizes a
         * value of 0 means something else, see getRequestBuilder.
         */
        public static final int UNSET = -1111;
        private final Object context;

        private String path;
        private int resourceId = UNSET;
        private int overrideWidth = UNSET;
        private int overrideHeight = UNSET;
        private int topLeftRadius = 0;
        private int topRightRadius = 0;
        private int bottomRightRadius = 0;
        private int bottomLeftRadius = 0;
        private float thumbnail = 0f;
        /**
         * Load timeout in milliseconds, passed to Glide's timeout; timeout() keeps it at 1000 or
         * more.
         */
        private int timeout = 30000;
        /**
         * The default is one of the isNinePatch ids, so by default it becomes the view background
         * whenever a view is given.
         */
        private int placeholderResId = R.mipmap.default_image_place_holder_middle_radius;
        private int errorResId = UNSET;
        private boolean skipMemoryCache = false;
        private DiskCacheStrategy strategy = DiskCacheStrategy.AUTOMATIC;
        private Priority priority = Priority.NORMAL;
        private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
        /**
         * Extra bitmap transformations in insertion order; duplicates by equals are skipped, and
         * getRequestBuilder appends a RoundCornerTransformation here when any corner radius is
         * positive.
         */
        private final List<Transformation<Bitmap>> transformList = new ArrayList<>();
        private RequestListener<Drawable> listener;

        private Builder(@NonNull Object context, int resourceId) {
            this.context = context;
            this.resourceId = resourceId;
        }

        private Builder(@NonNull Object context, String path) {
            this.context = context;
            this.path = path;
        }

        /**
         * Sizes in pixels; 0 asks getRequestBuilder to read the size from the view, and override
         * is only applied when both end up above 0. Example: override(0, 200) on a view 300 pixels
         * wide gives 300 by 200.
         */
        public Builder override(int overrideWidth, int overrideHeight) {
            this.overrideWidth = overrideWidth;
            this.overrideHeight = overrideHeight;
            return this;
        }

        /**
         * Negative radii are clamped to 0; for example radius(-5) leaves all four corners at 0, so
         * no rounding transformation is added.
         */
        public Builder radius(int radiusPx) {
            topLeftRadius = Math.max(0, radiusPx);
            topRightRadius = Math.max(0, radiusPx);
            bottomRightRadius = Math.max(0, radiusPx);
            bottomLeftRadius = Math.max(0, radiusPx);
            return this;
        }

        public Builder topLeftRadius(int topLeftRadiusPx) {
            topLeftRadius = Math.max(0, topLeftRadiusPx);
            return this;
        }

        public Builder topRightRadius(int topRightRadiusPx) {
            topRightRadius = Math.max(0, topRightRadiusPx);
            return this;
        }

        public Builder bottomRightRadius(int bottomRightRadiusPx) {
            bottomRightRadius = Math.max(0, bottomRightRadiusPx);
            return this;
        }

        public Builder bottomLeftRadius(int bottomLeftRadiusPx) {
            bottomLeftRadius = Math.max(0, bottomLeftRadiusPx);
            return this;
        }

        /**
         * A factor of 0 or less is stored as 0, which skips the thumbnail call in
         * getRequestBuilder.
         */
        public Builder thumbnail(float thumbnail) {
            this.thumbnail = Math.max(0f, thumbnail);
            return this;
        }

        /**
         * Clamped so the timeout is at least one second: timeout(200) stores 1000.
         */
        public Builder timeout(int timeoutMs) {
            timeout = Math.max(1000, timeoutMs);
            return this;
        }

        public Builder placeholder(@DrawableRes int placeholderResId) {
            this.placeholderResId = placeholderResId;
            return this;
        }

        /**
         * With UNSET, getRequestBuilder sets neither a background nor a Glide placeholder.
         */
        public Builder disablePlaceholder() {
            placeholderResId = UNSET;
            return this;
        }

        /**
         * Ids from isNinePatch are not passed to Glide; the internal failure listener sets them as
         * the view background instead.
         */
        public Builder error(@DrawableRes int errorResId) {
            this.errorResId = errorResId;
            return this;
        }

        public Builder disableError() {
            errorResId = UNSET;
            return this;
        }

        public Builder skipMemoryCache(boolean skipMemoryCache) {
            this.skipMemoryCache = skipMemoryCache;
            return this;
        }

        public Builder diskCacheStrategy(DiskCacheStrategy strategy) {
            this.strategy = strategy;
            return this;
        }

        public Builder priority(Priority priority) {
            this.priority = priority;
            return this;
        }

        /**
         * This listener sees each event first; returning true from it stops the built-in handling
         * for that event.
         */
        public Builder requestListener(RequestListener<Drawable> listener) {
            this.listener = listener;
            return this;
        }

        public Builder scaleType(ImageView.ScaleType scaleType) {
            this.scaleType = scaleType;
            return this;
        }

        /**
         * Each element goes through addTransform, so nulls and duplicates are dropped.
         */
        public Builder transform(@NonNull Transformation<Bitmap>... transformations) {
            if (transformations != null && transformations.length > 0) {
                for (int i = 0; i < transformations.length; i++) {
                    addTransform(transformations[i]);
                }
            }
            return this;
        }

        public Builder addTransform(@NonNull Transformation<Bitmap> transformation) {
            if (transformation != null && !transformList.contains(transformation)) {
                transformList.add(transformation);
            }
            return this;
        }

        public Builder removeTransform(@NonNull Transformation<Bitmap> transformation) {
            transformList.remove(transformation);
            return this;
        }

        public Builder clearTransform() {
            transformList.clear();
            return this;
        }

        /**
         * Nothing is started when getRequestBuilder returns null, which happens when the owner is
         * a finishing or destroyed Activity.
         */
        public void into(ImageView view) {
            RequestBuilder<Drawable> requestBuilder = getRequestBuilder(view);
            if (requestBuilder != null) {
                requestBuilder.into(view);
            }
        }

        /**
         * The target's own view is used for the size lookup and for background placeholders.
         */
        public <T extends View> void into(CustomViewTarget<T, Drawable> target) {
            RequestBuilder<Drawable> requestBuilder = getRequestBuilder(target.getView());
            if (requestBuilder != null) {
                requestBuilder.into(target);
            }
        }

        /**
         * Settings are applied in a fixed order, and some results are written back into the
         * Builder: the resolved sizes, the path and the rounding transformation.
         */
        private RequestBuilder<Drawable> getRequestBuilder(final View view) {
            if (isActivityDestroyed(context)) {
                JLog.w(TAG, "displayImage ignored because activity is destroyed, context:" + context);
                return null;
            }

            // A size of 0 means: take it from the view or its layout params
            if (overrideWidth == 0 && view != null) {
                // The measured width wins; before layout it is 0, so a fixed lp.width is used
                // instead. MATCH_PARENT and WRAP_CONTENT are negative and leave the width at 0, so
                // no override is applied.
                if (view.getWidth() > 0) {
                    overrideWidth = view.getWidth();
                } else {
                    ViewGroup.LayoutParams lp = view.getLayoutParams();
                    if (lp != null && lp.width > 0) {
                        overrideWidth = lp.width;
                    }
                }
            }
            if (overrideHeight == 0 && view != null) {
                if (view.getHeight() > 0) {
                    overrideHeight = view.getHeight();
                } else {
                    ViewGroup.LayoutParams lp = view.getLayoutParams();
                    if (lp != null && lp.height > 0) {
                        overrideHeight = lp.height;
                    }
                }
            }

            path = urlAppendCropParam(path, overrideWidth, overrideHeight);

            RequestManager manager = createRequestManager(context);
            // Wraps the caller's listener so nine-patch error images and background clearing still
            // happen when the caller does not consume the event.
            RequestListener<Drawable> internalListener = new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    JLog.w(TAG, "displayImage"
                            + ", Exception e:" + (e == null ? null : "class:" + e.getClass() + ", errorMsg:" + e.getMessage()));

                    // A nine-patch error is drawn by clearing the ImageView's drawable and setting
                    // the error as background, then returning true so Glide draws nothing over it;
                    // returning false lets Glide show its own error drawable if one was set.
                    if (listener != null && listener.onLoadFailed(e, model, target, isFirstResource)) {
                        return true;
                    } else if (isNinePatch(errorResId) && view != null && errorResId != UNSET) {
                        if (view instanceof ImageView) {
                            ((ImageView) view).setImageDrawable(null);
                        }
                        view.setBackgroundResource(errorResId);
                        return true;
                    } else {
                        return false;
                    }
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // Clearing the background removes a nine-patch placeholder set earlier;
                    // returning false lets Glide put the drawable on the target.
                    if (listener != null && listener.onResourceReady(resource, model, target, dataSource, isFirstResource)) {
                        return true;
                    } else {
                        if (view != null) {
                            view.setBackground(null);
                        }
                        return false;
                    }
                }
            };

            final RequestBuilder<Drawable> builder;
            // A resource id set through load(int) takes precedence; otherwise the path, possibly
            // null, is loaded.
            if (resourceId != UNSET) {
                builder = manager.load(resourceId);
            } else {
                builder = manager.load(path);
            }

            builder.listener(internalListener);

            if (thumbnail > 0) {
                builder.thumbnail(thumbnail);
            }

            builder.timeout(timeout);

            // Only these three scale types lead to a Glide call; any other adds no scaling call
            // here.
            if (scaleType == ImageView.ScaleType.CENTER_CROP) {
                builder.centerCrop();
            } else if (scaleType == ImageView.ScaleType.FIT_CENTER) {
                builder.fitCenter();
            } else if (scaleType == ImageView.ScaleType.CENTER_INSIDE) {
                builder.centerInside();
            }

            // Nine-patch placeholders are shown as the view background instead of through Glide
            if (placeholderResId != UNSET) {
                // A nine-patch placeholder with no view falls through to Glide's own placeholder
                // instead.
                if (isNinePatch(placeholderResId) && view != null) {
                    view.setBackgroundResource(placeholderResId);
                } else {
                    builder.placeholder(placeholderResId);
                }
            }

            if (errorResId != UNSET && !isNinePatch(errorResId)) {
                builder.error(errorResId);
            }

            // Each load uses this animation resource as its transition.
            builder.transition(GenericTransitionOptions.with(R.anim.jglide_animate));
            builder.skipMemoryCache(skipMemoryCache);

            if (strategy != null) {
                builder.diskCacheStrategy(strategy);
            }

            if (priority != null) {
                builder.priority(priority);
            }

            // UNSET or an unresolved 0 on either side skips override, leaving Glide to size the
            // image from the target.
            if (overrideWidth > 0 && overrideHeight > 0) {
                builder.override(overrideWidth, overrideHeight);
            }

            // Appended after any caller transformations, so it comes last in the array handed to
            // Glide.
            if (topLeftRadius > 0 || topRightRadius > 0 || bottomLeftRadius > 0 || bottomRightRadius > 0) {
                RoundCornerTransformation transformation = new RoundCornerTransformation(topLeftRadius, topRightRadius,
                        bottomRightRadius, bottomLeftRadius);
                if (!transformList.contains(transformation)) {
                    transformList.add(transformation);
                }
            }

            if (transformList != null && !transformList.isEmpty()) {
                // Copied into an array because Glide's transform takes varargs; the list order is
                // kept.
                Transformation<Bitmap>[] transformations = new Transformation[transformList.size()];
                for (int i = 0; i < transformList.size(); i++) {
                    transformations[i] = transformList.get(i);
                }
                builder.transform(transformations);
            }

            return builder;
        }
    }
}
