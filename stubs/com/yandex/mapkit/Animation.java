// Stand-in for Yandex MapKit (served by no registry), written from the app's calls:
// a camera move's animation.
// Moves take effect at once; the type and duration are only kept.
package com.yandex.mapkit;

public class Animation {
    public enum Type { SMOOTH, LINEAR }

    public final Type type;
    public final float duration;

    public Animation(Type type, float duration) {
        this.type = type;
        this.duration = duration;
    }
}
