package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * Request builder subclass whose overrides keep chained calls typed as GlideRequestBuilder for the
 * same transcode type.
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {

    /**
     * Built by GlideRequestManager.e, which passes its own Glide instance and context.
     */
    public GlideRequestBuilder(com.bumptech.glide.Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> d0() {
        return (GlideRequestBuilder<TranscodeType>) super.d0();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> g0(int value) {
        return (GlideRequestBuilder<TranscodeType>) super.g0(value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> h0(int width, int height) {
        return (GlideRequestBuilder<TranscodeType>) super.h0(width, height);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> i0(int value) {
        return (GlideRequestBuilder<TranscodeType>) super.i0(value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> j0(Drawable drawable) {
        return (GlideRequestBuilder<TranscodeType>) super.j0(drawable);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> k0(Priority priority) {
        return (GlideRequestBuilder<TranscodeType>) super.k0(priority);
    }

    @Override
    public <Y> GlideRequestBuilder<TranscodeType> p0(Option<Y> option, Y value) {
        return (GlideRequestBuilder<TranscodeType>) super.p0(option, value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> q0(Key option) {
        return (GlideRequestBuilder<TranscodeType>) super.q0(option);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> s0(float value) {
        return (GlideRequestBuilder<TranscodeType>) super.s0(value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> t0(boolean value) {
        return (GlideRequestBuilder<TranscodeType>) super.t0(value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> v0(Transformation<Bitmap> transformation) {
        return (GlideRequestBuilder<TranscodeType>) super.v0(transformation);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> c1(com.bumptech.glide.TransitionOptions<?, ? super TranscodeType> option) {
        return (GlideRequestBuilder<TranscodeType>) super.c1(option);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> y0(boolean value) {
        return (GlideRequestBuilder<TranscodeType>) super.y0(value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> z0(com.bumptech.glide.request.RequestListener<TranscodeType> listener) {
        return (GlideRequestBuilder<TranscodeType>) super.z0(listener);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> b(com.bumptech.glide.request.BaseRequestOptions<?> request) {
        return (GlideRequestBuilder<TranscodeType>) super.b(request);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> d() {
        return (GlideRequestBuilder<TranscodeType>) super.d();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> e() {
        return (GlideRequestBuilder<TranscodeType>) super.e();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> k(Class<?> resourceClass) {
        return (GlideRequestBuilder<TranscodeType>) super.k(resourceClass);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> m(com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        return (GlideRequestBuilder<TranscodeType>) super.m(strategy);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> n() {
        return (GlideRequestBuilder<TranscodeType>) super.n();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> o() {
        return (GlideRequestBuilder<TranscodeType>) super.o();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> p(DownsampleStrategy transformation) {
        return (GlideRequestBuilder<TranscodeType>) super.p(transformation);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> q(int value) {
        return (GlideRequestBuilder<TranscodeType>) super.q(value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> s(int value) {
        return (GlideRequestBuilder<TranscodeType>) super.s(value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> t() {
        return (GlideRequestBuilder<TranscodeType>) super.t();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> P0(com.bumptech.glide.request.RequestListener<TranscodeType> requestListener) {
        return (GlideRequestBuilder<TranscodeType>) super.P0(requestListener);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> Q0(Drawable drawable) {
        return (GlideRequestBuilder<TranscodeType>) super.Q0(drawable);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> R0(Uri uri) {
        return (GlideRequestBuilder<TranscodeType>) super.R0(uri);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> S0(Integer resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.S0(resourceId);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> T0(Object model) {
        return (GlideRequestBuilder<TranscodeType>) super.T0(model);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> V0(String model) {
        return (GlideRequestBuilder<TranscodeType>) super.V0(model);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> Z() {
        return (GlideRequestBuilder<TranscodeType>) super.Z();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a0() {
        return (GlideRequestBuilder<TranscodeType>) super.a0();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> b0() {
        return (GlideRequestBuilder<TranscodeType>) super.b0();
    }
}
