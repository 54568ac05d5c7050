/*
 * Builds an image request URL by appending the image name, width, height and a fixed png type as
 * query parameters to a base URL given at construction.
 */
package com.drabenex.preguntados.assets.dynamic;

import com.drabenex.utils.Logger;

import java.net.MalformedURLException;
import java.net.URL;

public class DynamicAssetsRepositoryUrlFactory implements UrlFactory {

    private String baseUrl;

    public DynamicAssetsRepositoryUrlFactory(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @Override
    public String createUrlString(String imageName, int width, int height) throws Exception {
        URL url;
        try {
            // Parsing only checks that the base is well formed; a malformed base is logged and
            // rethrown as a checked Exception.
            url = new URL(baseUrl);
        } catch (MalformedURLException e) {
            Logger.d("DynamicAssetsRepositoryUrlFactory","Malformed URL");
            e.printStackTrace();
            throw new Exception("Malformed URL ", e);
        }
        // For base B, name logo, width 64 and height 32 the result is
        // B?name=logo&w=64&h=32&type=png.
        return url.toString().concat("?name=" + imageName + "&w=" + width + "&h=" + height +"&type=png");
    }

}
