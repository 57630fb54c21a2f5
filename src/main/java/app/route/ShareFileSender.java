/*
 * Shares the most recently exported route file through a system chooser. invoke takes a Boolean,
 * which it ignores, builds a fresh instance and runs its body at once. The body records the cache
 * directory on the view model, then picks the file extension and MIME type from exportFlags. It
 * sends the file as a content URI.
 */
package app.route;

import alexander.tolmachev.mycronygps.MapsActivity;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.io.File;

public final class ShareFileSender extends SuspendLambda implements Function2<Object, Object, Object> {
   public final MapsActivity activity;

   public ShareFileSender(MapsActivity activity, Continuation continuation) {
      super(2, continuation);
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      // A value that is not a Boolean fails here with ClassCastException, and null fails with
      // NullPointerException on unboxing.
      boolean shared = (Boolean) value;
      ShareFileSender sender = (ShareFileSender) create(shared, (Continuation) continuation);
      Unit unit = Unit.INSTANCE;
      sender.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new ShareFileSender(activity, continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      Log.e("HeccjNehbcnj", "File shared collector is called!");
      MapsActivity activity = this.activity;
      MapViewModel viewModel = activity.getViewModel();
      File cacheDir = activity.getCacheDir();
      Intrinsics.checkNotNullExpressionValue(cacheDir, "getCacheDir(...)");
      viewModel.cacheDir = cacheDir;

      // The extension follows the flags: bit 0x10 gives .kml, else bit 0x20 gives .kmz, else .gpx,
      // so flags 0x30 resolve to .kml. The name must match the file written under getFilePath.
      String fileName = (activity.getViewModel().exportFlags & 0x10) > 0
            ? FileNameFormatter.appendName(new StringBuilder(), activity.getViewModel().getExportRoute().routeName, ".kml")
            : (activity.getViewModel().exportFlags & 0x20) > 0
            ? FileNameFormatter.appendName(new StringBuilder(), activity.getViewModel().getExportRoute().routeName, ".kmz")
            : FileNameFormatter.appendName(new StringBuilder(), activity.getViewModel().getExportRoute().routeName, ".gpx");
      // getUriForFile throws IllegalArgumentException unless the file lies under a path configured
      // for this authority.
      Uri uri = FileProvider.getUriForFile(activity, "alexander.tolmachev.mycronygps.fileprovider", new File(activity.getViewModel().getFilePath(), fileName));

      Intent intent = new Intent("android.intent.action.SEND");
      // Consulted only when bit 0x10 or 0x20 is set; 0x10 wins, as in the name.
      String earthType = (activity.getViewModel().exportFlags & 0x10) <= 0
            ? "application/vnd.google-earth.kmz" : "application/vnd.google-earth.kml+xml";
      // GPX unless the route was exported as KML or KMZ
      intent.setType((activity.getViewModel().exportFlags & 0x10) <= 0 && (activity.getViewModel().exportFlags & 0x20) <= 0
            ? "application/gpx+xml" : earthType);
      // The file is passed as a content URI in EXTRA_STREAM rather than as a file path, so the
      // receiving app can read it through the provider.
      intent.putExtra("android.intent.extra.STREAM", uri);
      activity.startActivity(Intent.createChooser(intent, "Share File"));
      return Unit.INSTANCE;
   }
}
