package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.RequestManager;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import com.bumptech.glide.request.RequestOptions;

/**
 * Request manager that hands out GlideRequestBuilder and stores options as GlideRequestOptions.
 */
public class GlideRequestManager extends RequestManager {

    public GlideRequestManager(com.bumptech.glide.Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public void B(RequestOptions target) {
        // Options that are not the app's own type are wrapped before being applied.
        if (target instanceof GlideRequestOptions) {
            super.B(target);
        } else {
            super.B(new GlideRequestOptions().b(target));
        }
    }

    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> e(Class<ResourceType> resourceClass) {
        return new GlideRequestBuilder<>(a, this, resourceClass, b);
    }

    @Override
    public GlideRequestBuilder<Bitmap> g() {
        return (GlideRequestBuilder<Bitmap>) super.g();
    }

    @Override
    public GlideRequestBuilder<Drawable> m() {
        return (GlideRequestBuilder<Drawable>) super.m();
    }

    @Override
    public GlideRequestBuilder<com.bumptech.glide.load.resource.gif.GifDrawable> n() {
        return (GlideRequestBuilder<com.bumptech.glide.load.resource.gif.GifDrawable>) super.n();
    }

    @Override
    public GlideRequestBuilder<Drawable> t(Drawable drawable) {
        return (GlideRequestBuilder<Drawable>) super.t(drawable);
    }

    @Override
    public GlideRequestBuilder<Drawable> u(Uri uri) {
        return (GlideRequestBuilder<Drawable>) super.u(uri);
    }

    @Override
    public GlideRequestBuilder<Drawable> v(Integer model) {
        return (GlideRequestBuilder<Drawable>) super.v(model);
    }

    @Override
    public GlideRequestBuilder<Drawable> w(String model) {
        return (GlideRequestBuilder<Drawable>) super.w(model);
    }

}
