package app.listen;

import assets.AssetLoader;

import requests.Request;

/**
 *
 * Callback receiving a loader and a request.
 */
public interface Listener<T> {

    /**
     * This is called with the loader and the request, passed as result.
     */
    public void handle(AssetLoader loader, Request result);
}
