/*
 * Callback for text-to-speech engine start-up that carries the context and the text it needs to
 * act on the reported status.
 */
package app.route;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;

import kotlin.jvm.internal.Intrinsics;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
   public final Context appContext;
   public final String text;

   public TtsInitListener(Context appContext, String text) {
      this.appContext = appContext;
      this.text = text;
   }

   @Override
   public final void onInit(int status) {
      Context context = this.appContext;
      // Both checks run before status is read, so a null captured value throws instead of speaking
      // or prompting.
      Intrinsics.checkNotNullParameter(context, "$appContext");
      String text = this.text;
      Intrinsics.checkNotNullParameter(text, "$s");
      // On success the text is passed on. Any other status asks the system to
      // install voice data.
      if (status == TextToSpeech.SUCCESS) {
         Speech.say(text);
      } else {
         // If no app handles the install action, the exception is swallowed and nothing is spoken.
         try {
            Intent intent = new Intent();
            intent.setAction("android.speech.tts.engine.INSTALL_TTS_DATA");
            // Needed because a context that is not an activity cannot start an activity without a
            // new task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
         } catch (ActivityNotFoundException e) {
         }
      }

   }
}
