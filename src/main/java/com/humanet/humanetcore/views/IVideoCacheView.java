/*
 * A view that is told how caching progresses and whether it succeeded.
 */
package com.humanet.humanetcore.views;

public interface IVideoCacheView extends BaseView {
    void publishCachingProgress(float progress);

    void publishCachingComplete(boolean success);

    long getScreenId();
}
