package app.route;

import alexander.tolmachev.mycronygps.R;

import app.viewbinding.MapBinding;
import b8.h_2;
import com.yandex.mapkit.Animation;
import com.yandex.mapkit.geometry.Circle;
import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.map.CircleMapObject;
import e6.Intrinsics;
import f8.Function2;
import m5.f_2;
import v7.Unit;
import z7.Continuation;

public final class AccuracyUpdater extends h_2 implements Function2 {
    public final MapFragment fragment;
    public float radius;

    public AccuracyUpdater(MapFragment mapFragment, Continuation continuation) {
        super(2, continuation);
        fragment = mapFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each emitted radius gets a fresh instance carrying it, so concurrent emissions never
        // share the radius field.
        return ((AccuracyUpdater) o(Float.valueOf(((Number) obj).floatValue()), (Continuation) obj2)).q(Unit.a);
    }

    @Override
    public final Continuation o(Object obj, Continuation continuation) {
        AccuracyUpdater accuracyUpdater = new AccuracyUpdater(fragment, continuation);
        accuracyUpdater.radius = ((Number) obj).floatValue();
        return accuracyUpdater;
    }

    @Override
    public final Object q(Object obj) {
        f_2.P(obj);
        float f = radius;
        Animation animation = MapFragment.SMOOTH_ANIMATION;
        MapFragment mapFragment = fragment;
        mapFragment.getClass();
        // Screen width in centimetres
        double width = ScreenMetricsKt.getScreenRect().width() / ScreenMetricsKt.getDisplayMetrics().xdpi;
        // Turns inches into centimetres. For example, 1080 px at 420 xdpi gives about 2.57 in, or
        // about 6.53 cm.
        double d = width / 0.3937007874d;
        // Circle radius is half of f per centimetre of screen. For example, f = 100 and d = 6.53
        // give about 7.66.
        double d2 = (0.5f / d) * f;
        // A zero radius only hides the icon and text; circleRadius and the circle keep their
        // previous values.
        if (f == 0.0f) {
            MapBinding mapBinding = mapFragment.binding;
            Intrinsics.e(mapBinding);
            mapBinding.distanceIcon.setVisibility(4);
            MapBinding mapBinding2 = mapFragment.binding;
            Intrinsics.e(mapBinding2);
            mapBinding2.distanceText.setVisibility(4);
        } else {
            MapBinding mapBinding3 = mapFragment.binding;
            Intrinsics.e(mapBinding3);
            mapBinding3.distanceIcon.setVisibility(0);
            MapBinding mapBinding4 = mapFragment.binding;
            Intrinsics.e(mapBinding4);
            mapBinding4.distanceText.setVisibility(0);
            // Distance per screen centimetre. For example, 100 / 6.53 is about 15.3.
            float f2 = (float) (f / d);
            float f3 = (float) d2;
            mapFragment.getViewModel().circleRadius = f3;
            CircleMapObject circleMapObject = mapFragment.locationCircle;
            // The circle is moved only once it exists; circleRadius is stored either way.
            if (circleMapObject != null) {
                circleMapObject.setGeometry(new Circle(new Point(mapFragment.getViewModel().latitude, mapFragment.getViewModel().longitude), f3));
            }
            String string;
            // The kilometre branch is chosen by f, but the value shown is f2 / 1000. Values under
            // 10 use the accuracy format, and larger ones use mapdist.
            if (f >= 1000.0f) {
                float f4 = f2 / 1000.0f;
                if (f4 < 10.0f) {
                    string = mapFragment.s(R.string.accuracy, Float.valueOf(f4), mapFragment.r(R.string.dist_km));
                    Intrinsics.g(string, "getString(...)");
                } else {
                    string = mapFragment.s(R.string.mapdist, Float.valueOf(f4), mapFragment.r(R.string.dist_km));
                    Intrinsics.g(string, "getString(...)");
                }
            } else if (f2 < 10.0f) {
                string = mapFragment.s(R.string.accuracy, Float.valueOf(f2), mapFragment.r(R.string.dist_m));
                Intrinsics.g(string, "getString(...)");
            } else {
                string = mapFragment.s(R.string.mapdist, Float.valueOf(f2), mapFragment.r(R.string.dist_m));
                Intrinsics.g(string, "getString(...)");
            }
            MapBinding mapBinding5 = mapFragment.binding;
            Intrinsics.e(mapBinding5);
            mapBinding5.distanceText.setText(string);
        }
        return Unit.a;
    }
}
