// Stand-in for Yandex MapKit (served by no registry), written from the app's calls:
// an icon image, here a drawable resource.
// Nothing is drawn; the resource is kept so that a listing can name the icon.
package com.yandex.runtime.image;

import android.content.Context;

public final class ImageProvider {
    private final String name;

    private ImageProvider(String name) {
        this.name = name;
    }

    public static ImageProvider fromResource(Context context, int resourceId) {
        return new ImageProvider(context.getResources().getResourceEntryName(resourceId));
    }

    @Override
    public String toString() {
        return name;
    }
}
