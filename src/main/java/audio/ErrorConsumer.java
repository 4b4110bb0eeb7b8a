/*
 * Error callback for Rx subscriptions that picks its handling by an integer kind.
 */
package audio;

import android.util.Log;

import io.reactivex.rxjava3.functions.Consumer;

public final class ErrorConsumer implements Consumer {
    public final int kind;

    public ErrorConsumer(int kind) {
        this.kind=kind;
    }

    @Override
    public final void accept(Object obj) {
        Throwable error = (Throwable) obj;
        // Kind 0 and any kind other than 1, 2 or 3 log the message, while 1, 2 and 3 drop the
        // error silently; String.valueOf turns a null message into the text "null" rather than
        // failing.
        switch (this.kind) {
            case 0:
                Log.e("Error", String.valueOf(error.getMessage()));
                return;

            case 1:
                break;

            case 2:
                break;

            case 3:
                return;

            default:
                Log.e("Error", String.valueOf(error.getMessage()));
                return;
        }
    }
}
