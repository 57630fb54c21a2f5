/*
 * Speaks one prompt at a time through a single static text-to-speech engine; each utterance
 * flushes anything still queued.
 */
package app.route;

import android.content.Context;
import android.speech.tts.TextToSpeech;

/**
 * Short spoken prompts: speak() starts the text-to-speech engine with TtsInitListener, which calls
 * say() once the engine is ready.
 */
public final class Speech {
    private static TextToSpeech engine;

    public static void speak(Context context, String text) {
        engine = new TextToSpeech(context, new TtsInitListener(context, text));
    }

    public static void say(String text) {
        // say does nothing until speak has created an engine.
        if (engine != null) {
            engine.speak(text, TextToSpeech.QUEUE_FLUSH, null, "prompt");
        }
    }
}
