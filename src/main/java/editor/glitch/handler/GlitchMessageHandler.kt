/*
 * Handles messages on its looper's thread: for what 0 it casts the message object to VideoEditInfo
 * and requires a non-null activity.
 */
package editor.glitch.handler

import android.os.Handler
import android.os.Message
import com.evnotec.editor.editor.GlitchArtVideoPhoto_MainActivity

class GlitchMessageHandler(var activity: GlitchArtVideoPhoto_MainActivity?) :
    Handler() {
    override fun handleMessage(msg: Message) {
        when (msg.what) {
            0 -> {
                val videoEditInfo = msg.obj as VideoEditInfo
                activity!!
            }
        }
    }
}
