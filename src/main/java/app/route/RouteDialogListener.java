package app.route;

/**
 * Implemented by MapsActivity: the dialog casts its host to it, and the button handler casts it back.
 */
public interface RouteDialogListener {
}
