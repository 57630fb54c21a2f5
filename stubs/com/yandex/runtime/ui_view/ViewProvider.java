// Stand-in for Yandex MapKit (served by no registry), written from the app's calls:
// a placemark's look given by an Android view.
package com.yandex.runtime.ui_view;

import android.view.View;

public final class ViewProvider {
    private final View view;

    public ViewProvider(View view) {
        this.view = view;
    }
}
