/*
 * Stateless, with one method that passes all four arguments straight to the GlideRequestManager
 * constructor. Each call makes a new manager; any reuse of managers is up to Glide's retriever.
 */
package com.bumptech.glide;

import android.content.Context;

import app.glide.GlideRequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * 自定义 RequestManagerFactory 的创建 Request Manager
 */
public final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {

    /**
     * Every request manager Glide builds through this factory is a GlideRequestManager bound to
     * the given lifecycle and tree node.
     */
    @Override
    public RequestManager build(Glide glide,
                      Lifecycle lifecycle, RequestManagerTreeNode requestManagerTreeNode,
                      Context context) {
        return new GlideRequestManager(glide, lifecycle, requestManagerTreeNode, context);
    }
}
