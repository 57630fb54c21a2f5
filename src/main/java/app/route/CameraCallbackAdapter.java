/*
 * One instance answers several callback interfaces, and the kind given at construction decides
 * what apply and isReady return. apply returns fixed values for kinds 1, 2, 5, 7, 10 and 11 and
 * tests a Boolean list for kind 4. For every other kind it wraps an OutputConfig. onResult logs
 * permission results the same way whatever the kind.
 */
package app.route;

import android.util.Log;

import java.util.List;
import java.util.Map;

/**
 * One object serves several callback interfaces. kind, fixed at construction, selects what each
 * method does.
 */
public final class CameraCallbackAdapter implements
        results.ResultListener,
        callbacks.ReadyCallback,
        mapping.ValueMapper,
        handlers.ResultHandler,
        states.StateCallback {
    /**
     * Final, so one object keeps one behaviour for life. apply and isReady read it, and onResult
     * does not.
     */
    public final int kind;

    public CameraCallbackAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object obj) {
        switch (kind) {
            case 1: return Boolean.TRUE;
            case 2: return null;
            // True when any element is true; a null list throws.
            case 4: return ((List<Boolean>) obj).contains(true);
            case 5: return Boolean.FALSE;
            case 7: return Boolean.FALSE;
            case 10: return null;
            case 11: return null;
            // Every other kind, such as 0, 3 or 6, treats obj as an OutputConfig, so obj must be
            // one.
            default: return new output.SurfaceOutputManager((capture.OutputConfig) obj);
        }
    }

    // Logs every permission result unless all requested permissions were granted.
    @Override
    public void onResult(Object obj) {
        // The cast is unchecked, so any argument other than a map throws ClassCastException. A
        // null argument throws on isEmpty.
        Map<String, Boolean> permissionsMap = (Map<String, Boolean>) obj;
        // An empty map logs nothing.
        if (!permissionsMap.isEmpty()) {
            // Each value is unboxed, so a null value throws NullPointerException.
            if (permissionsMap.values().stream().allMatch(value -> value)) return;
            for (Map.Entry<String, Boolean> entry : permissionsMap.entrySet())
                Log.d("HeccjNehbcnj", entry.getKey() + " = " + entry.getValue());
        }
    }


    public boolean isReady(status.ReadyState state) {
        switch (kind) {
            case 12: return state.enabled;
            case 13: return state.enabled;
            case 14: return state.enabled;
            // Kinds 12 to 14 need only enabled; every other kind needs active as well.
            default: return state.active && state.enabled;
        }
    }
}
