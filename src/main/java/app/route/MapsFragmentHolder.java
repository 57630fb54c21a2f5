package app.route;

import alexander.tolmachev.mycronygps.MapsGoogleFragment;

/**
 * Holds one fragment reference, set once at construction and never replaced.
 */
public final class MapsFragmentHolder {
    public final MapsGoogleFragment fragment;

    public MapsFragmentHolder(MapsGoogleFragment fragment) {
        this.fragment = fragment;
    }
}
