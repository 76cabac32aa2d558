package app.sticker.touch;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * Runs callbacks on the main thread. Callbacks posted under an id carry that id's token, so all of
 * them can be removed together with handler.removeCallbacksAndMessages(token).
 */
public final class CallbackRegistry {

    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static final HashMap<String, Token> tokens = new HashMap<>();

    private CallbackRegistry() {
    }

    public static final class Token {
        public final String id;
        // callbacks posted under this id
        public int count;

        public Token(String id) {
            this.id = id;
        }
    }
}
