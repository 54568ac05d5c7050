/*
 * Contract for turning an image name and pixel size into a request URL.
 */
package com.drabenex.preguntados.assets.dynamic;

public interface UrlFactory {

    String createUrlString(String imageName, int width, int height) throws Exception;

}
