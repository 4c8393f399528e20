/*
 * Wraps a LoadCallback in an AsyncTask with no input, progress or result values; the callback is
 * fixed at construction.
 */
package anniversary.photo.frame.editor.callback;

import android.os.AsyncTask;

/**
 * Runs a LoadCallback: its background step on the task's thread, then its completion on the UI
 * thread. A cancelled task skips the completion.
 */
public class LoadTask extends AsyncTask<Void, Void, Void> {
    private final LoadCallback callback;

    public LoadTask(LoadCallback callback) {
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // Cancellation is checked once, just before onBackground starts. A cancel that arrives
        // while onBackground runs does not change this value.
        callback.onBackground(!isCancelled());
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        callback.onComplete();
    }
}
