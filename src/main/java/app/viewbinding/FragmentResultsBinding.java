/*
 * Plain holder with public mutable fields and no constructor; each field stays null until the
 * owning fragment assigns it.
 */
package app.viewbinding;

import android.view.View;

/** fragment_results: set field by field by ResultsFragment. */
public final class FragmentResultsBinding {
    public View rootView;
    public View rootLayout;
    public View logoSavedRoutes;
    public View podsList;
    public View rewindButton;
}
