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

/**
 * Request options subclass whose overrides only narrow the return type, so chained calls keep the
 * GlideRequestOptions type.
 */
public final class GlideRequestOptions extends RequestOptions {

    /**
     * Each override delegates unchanged and casts the result; the cast holds because the
     * superclass returns this instance or a copy of the same class.
     */
    @Override
    public GlideRequestOptions b(BaseRequestOptions<?> request) {
        return (GlideRequestOptions) super.b(request);
    }

    @Override
    public GlideRequestOptions c() {
        return (GlideRequestOptions) super.c();
    }

    @Override
    public GlideRequestOptions d() {
        return (GlideRequestOptions) super.d();
    }

    @Override
    public GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }

    @Override
    public GlideRequestOptions k(Class<?> resourceClass) {
        return (GlideRequestOptions) super.k(resourceClass);
    }

    @Override
    public GlideRequestOptions m(DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.m(strategy);
    }

    @Override
    public GlideRequestOptions o() {
        return (GlideRequestOptions) super.o();
    }

    @Override
    public GlideRequestOptions p(DownsampleStrategy transformation) {
        return (GlideRequestOptions) super.p(transformation);
    }

    @Override
    public GlideRequestOptions q(int value) {
        return (GlideRequestOptions) super.q(value);
    }

    @Override
    public GlideRequestOptions s(int value) {
        return (GlideRequestOptions) super.s(value);
    }

    @Override
    public GlideRequestOptions u(com.bumptech.glide.load.DecodeFormat option) {
        return (GlideRequestOptions) super.u(option);
    }

    @Override
    public GlideRequestOptions Z() {
        return (GlideRequestOptions) super.Z();
    }

    @Override
    public GlideRequestOptions a0() {
        return (GlideRequestOptions) super.a0();
    }

    @Override
    public GlideRequestOptions b0() {
        return (GlideRequestOptions) super.b0();
    }

    @Override
    public GlideRequestOptions d0() {
        return (GlideRequestOptions) super.d0();
    }

    @Override
    public GlideRequestOptions h0(int width, int height) {
        return (GlideRequestOptions) super.h0(width, height);
    }

    @Override
    public GlideRequestOptions i0(int value) {
        return (GlideRequestOptions) super.i0(value);
    }

    @Override
    public GlideRequestOptions j0(Drawable drawable) {
        return (GlideRequestOptions) super.j0(drawable);
    }

    @Override
    public GlideRequestOptions k0(Priority priority) {
        return (GlideRequestOptions) super.k0(priority);
    }

    @Override
    public <Y> GlideRequestOptions p0(com.bumptech.glide.load.Option<Y> option, Y value) {
        return (GlideRequestOptions) super.p0(option, value);
    }

    @Override
    public GlideRequestOptions q0(Key option) {
        return (GlideRequestOptions) super.q0(option);
    }

    @Override
    public GlideRequestOptions s0(float value) {
        return (GlideRequestOptions) super.s0(value);
    }

    @Override
    public GlideRequestOptions t0(boolean value) {
        return (GlideRequestOptions) super.t0(value);
    }

    @Override
    public GlideRequestOptions v0(Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.v0(transformation);
    }

    @Override
    public GlideRequestOptions y0(boolean value) {
        return (GlideRequestOptions) super.y0(value);
    }

}
