/*
 * Extends Glide's RequestManager so each builder it starts is a GlideRequestBuilder and each
 * default option set it keeps is a GlideRequestOptions. as creates the builder directly. The typed
 * shortcuts asBitmap, asDrawable, asGif and the load overloads reuse the superclass code and cast
 * its result, which holds only while that code creates builders through the as override here.
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.RequestManager;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import com.bumptech.glide.request.RequestOptions;

public class GlideRequestManager extends RequestManager {

    public GlideRequestManager(com.bumptech.glide.Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    protected void setRequestOptions(RequestOptions target) {
        // Options that are not the app's own type are wrapped before being applied.
        if (target instanceof GlideRequestOptions) {
            super.setRequestOptions(target);
        } else {
            // apply copies every option set on target into a fresh instance, so a plain
            // RequestOptions asking for centerCrop becomes a GlideRequestOptions that also
            // center-crops.
            super.setRequestOptions(new GlideRequestOptions().apply(target));
        }
    }

    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // glide and context are fields inherited from RequestManager; the new builder is tied to
        // this manager, which tracks and runs its requests.
        return new GlideRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    public GlideRequestBuilder<Bitmap> asBitmap() {
        return (GlideRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder<Drawable>) super.asDrawable();
    }

    @Override
    public GlideRequestBuilder<com.bumptech.glide.load.resource.gif.GifDrawable> asGif() {
        return (GlideRequestBuilder<com.bumptech.glide.load.resource.gif.GifDrawable>) super.asGif();
    }

    @Override
    public GlideRequestBuilder<Drawable> load(Drawable drawable) {
        return (GlideRequestBuilder<Drawable>) super.load(drawable);
    }

    @Override
    public GlideRequestBuilder<Drawable> load(Uri uri) {
        return (GlideRequestBuilder<Drawable>) super.load(uri);
    }

    @Override
    public GlideRequestBuilder<Drawable> load(Integer model) {
        return (GlideRequestBuilder<Drawable>) super.load(model);
    }

    @Override
    public GlideRequestBuilder<Drawable> load(String model) {
        // Starts a Drawable request and sets the string as its model, for example a URL or file
        // path.
        return (GlideRequestBuilder<Drawable>) super.load(model);
    }

}
