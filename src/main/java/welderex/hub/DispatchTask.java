/*
 * A Runnable that picks one of two jobs by its kind field and casts target and data to the types
 * that job needs. Kind 0 hands an SVG string to a WebJsBridge's stroke play listener as a
 * step-back completion, but only when a listener is set. Any other kind serves a sqflite cursor
 * request. It reads cursorId and cancel from the operation, then either closes the cursor or
 * returns its next page of rows. Either way it reports back through the operation.
 */
package welderex.hub;

import android.database.Cursor;
import android.util.Log;

import cn.telleto.android.digitize.repo.web.js.WordPageJsInterface;

import java.util.HashMap;

public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object data;

    /**
     * Values are stored as given, so a kind that doesn't match its target and data only fails with
     * a ClassCastException when run executes.
     */
    public DispatchTask(int i, Object object, Object object2) {
        this.kind = i;
        this.target = object;
        this.data = object2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                WebJsBridge bridge = (WebJsBridge) this.target;
                String svg = (String) this.data;
                NullChecks.checkNotNullParameter(bridge, "");
                // The listener is read once into a local, so the null check and the call see the
                // same value.
                WordPageJsInterface.OnStrokePlayListener onStrokePlayListener = bridge.playListener;
                if (onStrokePlayListener != null) {
                    NullChecks.checkNotNull(svg);
                    onStrokePlayListener.onSvgStepBackComplete(svg);
                }
                return;
            }
            default: {
                // Sends the next page of an open cursor, or closes it when the caller cancels.
                SqfliteDatabase database = (SqfliteDatabase) this.target;
                SqfliteOperation operation = (SqfliteOperation) this.data;
                // Unboxing the Integer makes a missing cursorId fail here with a
                // NullPointerException. Cancel counts as true only for Boolean.TRUE, so a missing
                // or false value means fetching the next page.
                int cursorId = (Integer) operation.getArgument("cursorId");
                boolean cancel = Boolean.TRUE.equals(operation.getArgument("cancel"));
                if (SqfliteLogLevel.hasVerboseLevel(database.logLevel)) {
                    Log.d("Sqflite",
                            new StringBuilder().append(database.getThreadLogPrefix()).append("cursor ").append(cursorId)
                            .append(cancel ? " cancel" : " next").toString());
                }
                HashMap cursors = database.cursors;
                if (cancel) {
                    // On cancel the reply is success with null whether or not the id was still
                    // registered, so cancelling an unknown cursor is not an error.
                    SqfliteCursor cursor = (SqfliteCursor) cursors.get(cursorId);
                    if (cursor != null) {
                        database.closeCursor(cursor);
                    }
                    ((SqfliteResultOperation) operation).success(null);
                    return;
                }
                SqfliteCursor cursor = (SqfliteCursor) cursors.get(cursorId);
                boolean cursorHasMoreData = false;
                try {
                    // An unknown id is raised inside the try, so it reaches handleException like
                    // any read failure.
                    if (cursor == null) {
                        throw new IllegalStateException("Cursor " + cursorId + " not found");
                    }
                    Cursor rows = cursor.cursor;
                    HashMap results = SqfliteDatabase.cursorRowsToMap(rows, cursor.pageSize);
                    // The position is checked after the page has been read. If the cursor sits on
                    // or past its last row, nothing remains, cursorId is left out of the result,
                    // and the finally block closes the cursor.
                    if (!rows.isLast() && !rows.isAfterLast()) {
                        cursorHasMoreData = true;
                    }
                    if (cursorHasMoreData) {
                        // Only a result with more rows pending carries cursorId back, so the
                        // caller can send the same id again for the next page.
                        results.put("cursorId", cursorId);
                    }
                    ((SqfliteResultOperation) operation).success(results);
                } catch (Exception e) {
                    database.handleException(e, operation);
                    if (cursor != null) {
                        database.closeCursor(cursor);
                        // Setting the local to null keeps the finally block from closing the same
                        // cursor a second time.
                        cursor = null;
                    }
                } finally {
                    // The cursor stays open only while more rows remain to be read.
                    if (!cursorHasMoreData && cursor != null) {
                        database.closeCursor(cursor);
                    }
                }
                return;
            }
        }
    }
}
