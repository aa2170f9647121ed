/*
 * Subclass of Glide's RequestOptions whose overrides return GlideRequestOptions, so option chains
 * keep the subtype that GlideRequestManager stores as its defaults. Each override calls the
 * superclass method and casts the result without changing what it does. A cast holds only when the
 * superclass returns this object or a copy of the same class.
 */
package app.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public final class GlideRequestOptions extends RequestOptions {

    @Override
    public GlideRequestOptions apply(BaseRequestOptions<?> request) {
        // Merges another option set into this one; options explicitly set in request override the
        // ones here, so applying centerCrop onto options holding fitCenter leaves centerCrop.
        return (GlideRequestOptions) super.apply(request);
    }

    @Override
    public GlideRequestOptions autoClone() {
        // After this call, later chained changes act on a copy and this object stays as it is; the
        // copies keep this class, so the casts in the other overrides still hold.
        return (GlideRequestOptions) super.autoClone();
    }

    @Override
    public GlideRequestOptions centerCrop() {
        return (GlideRequestOptions) super.centerCrop();
    }

    @Override
    public GlideRequestOptions clone() {
        // The copy is independent, so changing it leaves shared default options intact.
        return (GlideRequestOptions) super.clone();
    }

    @Override
    public GlideRequestOptions decode(Class<?> resourceClass) {
        return (GlideRequestOptions) super.decode(resourceClass);
    }

    @Override
    public GlideRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        // Chooses what is written to and read from the disk cache, for example caching only
        // decoded results or nothing at all.
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public GlideRequestOptions dontTransform() {
        return (GlideRequestOptions) super.dontTransform();
    }

    @Override
    public GlideRequestOptions downsample(DownsampleStrategy transformation) {
        return (GlideRequestOptions) super.downsample(transformation);
    }

    @Override
    public GlideRequestOptions error(int value) {
        // error gives the drawable resource shown when a load fails, and fallback gives the one
        // used when the model is null.
        return (GlideRequestOptions) super.error(value);
    }

    @Override
    public GlideRequestOptions fallback(int value) {
        return (GlideRequestOptions) super.fallback(value);
    }

    @Override
    public GlideRequestOptions format(com.bumptech.glide.load.DecodeFormat option) {
        // Selects the decode format, trading colour depth for memory; RGB_565 uses 2 bytes per
        // pixel against 4 for ARGB_8888.
        return (GlideRequestOptions) super.format(option);
    }

    @Override
    public GlideRequestOptions optionalCenterCrop() {
        // Optional transformations leave resource types they cannot handle untouched instead of
        // making the request fail.
        return (GlideRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public GlideRequestOptions optionalCenterInside() {
        return (GlideRequestOptions) super.optionalCenterInside();
    }

    @Override
    public GlideRequestOptions optionalCircleCrop() {
        return (GlideRequestOptions) super.optionalCircleCrop();
    }

    @Override
    public GlideRequestOptions optionalFitCenter() {
        return (GlideRequestOptions) super.optionalFitCenter();
    }

    @Override
    public GlideRequestOptions override(int width, int height) {
        // Fixes the decode size, for example 300 by 200 pixels, instead of using the target view's
        // measured size.
        return (GlideRequestOptions) super.override(width, height);
    }

    @Override
    public GlideRequestOptions placeholder(int value) {
        return (GlideRequestOptions) super.placeholder(value);
    }

    @Override
    public GlideRequestOptions placeholder(Drawable drawable) {
        return (GlideRequestOptions) super.placeholder(drawable);
    }

    @Override
    public GlideRequestOptions priority(Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    @Override
    public <Y> GlideRequestOptions set(com.bumptech.glide.load.Option<Y> option, Y value) {
        return (GlideRequestOptions) super.set(option, value);
    }

    @Override
    public GlideRequestOptions signature(Key option) {
        return (GlideRequestOptions) super.signature(option);
    }

    @Override
    public GlideRequestOptions sizeMultiplier(float value) {
        // Scales the target size by a factor from 0 to 1, so 0.25 on a 400 pixel target decodes at
        // 100 pixels.
        return (GlideRequestOptions) super.sizeMultiplier(value);
    }

    @Override
    public GlideRequestOptions skipMemoryCache(boolean value) {
        // true makes loads bypass the in-memory cache; disk caching stays governed separately by
        // diskCacheStrategy.
        return (GlideRequestOptions) super.skipMemoryCache(value);
    }

    @Override
    public GlideRequestOptions transform(Transformation<Bitmap> transformation) {
        // Applies the bitmap transformation to the decoded image, replacing any transformation set
        // earlier for that resource type.
        return (GlideRequestOptions) super.transform(transformation);
    }

    @Override
    public GlideRequestOptions useUnlimitedSourceGeneratorsPool(boolean value) {
        return (GlideRequestOptions) super.useUnlimitedSourceGeneratorsPool(value);
    }

}
