/*
 * Handles a dialog click by turning the names in found into a list to import. It passes that list
 * to MapsActivity.importSelectedFiles with the directory and the name-to-file map. The two
 * constructors take the same values in different orders and set kind, which picks the branch in
 * onClick. kind 0 imports only entries whose flag in indexArray is TRUE, and any other kind
 * imports all of them. index and listNames are Kotlin Ref holders, so what this writes into them
 * is seen by every other holder of the same Ref.
 */
package app.route;

import alexander.tolmachev.mycronygps.MapsActivity;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Ref.ObjectRef;
import androidx.documentfile.provider.DocumentFile;
import kotlin.collections.CollectionsKt;
import java.util.Collections;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FileChoiceListener implements DialogInterface.OnClickListener
{

    public final Map name2file;
    public final DocumentFile dir;
    /**
     * Its element must be a List; kind 0 appends to the list already held, kind 1 replaces it
     * first.
     */
    public final ObjectRef listNames;
    /**
     * Reset to 0 on each click and used as the position into found while indexArray is walked.
     */
    public final IntRef index;
    public final MapsActivity activity;
    /**
     * One flag per position in found; a longer array makes found.get throw
     * IndexOutOfBoundsException.
     */
    public final Boolean[] indexArray;
    public final int kind;
    public final List found;

    /**
     * Sets kind 0, the checked-only import.
     */
    public FileChoiceListener(IntRef index, Boolean[] indexArray, MapsActivity activity, DocumentFile dir, ObjectRef listNames, HashMap name2file, ArrayList found)
    {
        kind = 0;
        this.index = index;
        this.indexArray = indexArray;
        this.activity = activity;
        this.dir = dir;
        this.listNames = listNames;
        this.name2file = name2file;
        this.found = found;
    }

    /**
     * Sets kind 1, the import of every entry.
     */
    public FileChoiceListener(IntRef index, ObjectRef listNames, Boolean[] indexArray, MapsActivity activity, DocumentFile dir, HashMap name2file, ArrayList found)
    {
        kind = 1;
        this.index = index;
        this.listNames = listNames;
        this.indexArray = indexArray;
        this.activity = activity;
        this.dir = dir;
        this.name2file = name2file;
        this.found = found;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // which is not read; the branch comes from kind alone.
        int id = kind;
        DocumentFile dirInfo = dir;
        MapsActivity activity = this.activity;
        Map name2file = this.name2file;
        List found = this.found;
        switch (id)
        {
            case 0:
            {
                // Import only the checked files.
                IntRef i = index;
                Boolean[] indexArray = this.indexArray;
                Intrinsics.checkNotNullParameter(i, "$i");
                Intrinsics.checkNotNullParameter(indexArray, "$indexArray");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(dirInfo, "$dir");
                ObjectRef listNames = this.listNames;
                Intrinsics.checkNotNullParameter(listNames, "$listNames");
                Intrinsics.checkNotNullParameter(name2file, "$name2file");
                Intrinsics.checkNotNullParameter(found, "$found");
                // i rises once per flag, checked or not, keeping flags and names aligned: flags
                // TRUE, null, TRUE over found a, b, c add a and c.
                i.element = 0;
                for (Boolean item : indexArray)
                {
                    if (Intrinsics.areEqual(item, Boolean.TRUE))
                    {
                        ((List) listNames.element).add(String.valueOf(found.get(i.element)));
                    }
                    i.element = i.element + 1;
                }
                activity.importSelectedFiles(dirInfo, (List) listNames.element, name2file);
            }
            break;
            default:
            {
                // Import every file found.
                IntRef i = index;
                ObjectRef listNames = this.listNames;
                Boolean[] indexArray = this.indexArray;
                Intrinsics.checkNotNullParameter(i, "$i");
                Intrinsics.checkNotNullParameter(listNames, "$listNames");
                Intrinsics.checkNotNullParameter(indexArray, "$indexArray");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(dirInfo, "$dir");
                Intrinsics.checkNotNullParameter(name2file, "$name2file");
                Intrinsics.checkNotNullParameter(found, "$found");
                i.element = 0;
                // A new empty mutable list replaces earlier contents before any name is added.
                listNames.element = CollectionsKt.toMutableList(Collections.emptyList());
                // Only the array's length matters here; every position adds its name from found.
                for (Boolean item : indexArray)
                {
                    ((List) listNames.element).add(String.valueOf(found.get(i.element)));
                    i.element = i.element + 1;
                }
                activity.importSelectedFiles(dirInfo, (List) listNames.element, name2file);
            }
            break;
        }
    }
}
