/*
 * A no-argument function object that looks up one view in a PinGroupHost, chosen by index. Indices
 * 0, 2 and 4 return the green, red and yellow layout groups; 1 and 3 return the green and red pin
 * text views.
 */
package app.route;

import alexander.tolmachev.mycronygps.R;

public final class PinGroupLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final PinGroupHost view;

    public final int index;

    public PinGroupLambda(final PinGroupHost homeView, final int typeIndex) {
        // super(0) gives the Lambda base its arity of zero arguments.
        super(0);
        this.index = typeIndex;
        this.view = homeView;

    }

    @Override
    public final Object invoke() {
        Object layoutGroup;
        Object pinTextView;
        PinGroupHost homeView = this.view;
        switch (this.index) {
            case 0:
                layoutGroup = homeView.findViewById(R.id.layout_green_group);
                return layoutGroup;

            case 1:
                pinTextView = homeView.findViewById(R.id.text_green_pins);
                return pinTextView;

            case 2:
                layoutGroup = homeView.findViewById(R.id.layout_red_group);
                return layoutGroup;

            case 3:
                pinTextView = homeView.findViewById(R.id.text_red_pins);
                return pinTextView;

            case 4:
                layoutGroup = homeView.findViewById(R.id.layout_yellow_group);
                return layoutGroup;

            // Index 5 and any value outside 0–4 fall through to the yellow pin text view.
            default:
                pinTextView = homeView.findViewById(R.id.text_yello_pins);
                return pinTextView;
        }
    }
}
