/*
 * Keeps an edit history for one EditText by recording each removal and insertion a TextWatcher
 * reports as an Edit on undoStack, with a replacement's removal and insertion sharing one group
 * number. redo() pops from undoStack, reverts that edit in the text and moves it to redoStack;
 * undo() pops from redoStack and applies it again; both continue while the next edit has the same
 * group. Any new user edit clears redoStack, and the applying flag keeps these programmatic
 * changes out of the history.
 */
package app.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.ArrayDeque;
import java.util.Deque;

public class UndoHelper {
    /**
     * 100 is only the initial capacity; both deques grow without limit, with the newest edit on
     * top.
     */
    Deque<Edit> undoStack = new ArrayDeque<>(100);
    Deque<Edit> redoStack = new ArrayDeque<>(100);
    int groupCounter;
    /**
     * True while undo or redo change the text, so the watcher does not record those changes as new
     * edits.
     */
    private boolean applying = false;
    private Editable editable;
    private EditText editText;


    public UndoHelper(EditText editText) {
        requireNonNull(editText, "EditText不能为空");
        this.editable = editText.getText();
        this.editText = editText;
        editText.addTextChangedListener(new HistoryWatcher());
    }

    private static void requireNonNull(Object obj, String message) {
        if (obj == null) {
            throw new IllegalStateException(message);
        }
    }


    public boolean isRedoEmpty() {
        return redoStack.isEmpty();
    }

    protected void onEditableChanged(Editable editable) {}
    protected void onTextEdited(Editable editable) {}

    /** Re-applies the latest edit from the redo stack, together with the other edits of its group. */
    public final void undo() {
        if (redoStack.isEmpty())
            return;

        applying = true;

        Edit edit = redoStack.pop();
        undoStack.push(edit);

        if (edit.isInsert) {
            editable.insert(edit.start, edit.text);
            if (edit.end == edit.start) { // just a position cursor
                editText.setSelection(edit.start + edit.text.length());
            } else {
                editText.setSelection(edit.start, edit.end); // to show selected text
            }
        } else {
            editable.delete(edit.start, edit.start + edit.text.length());
            editText.setSelection(edit.start, edit.start); // hide positioned cursor
        }

        applying = false;

        // Recursing while the top edit has the same group re-applies a replacement's removal and
        // insertion together.
        if (!redoStack.isEmpty() && redoStack.peek().group == edit.group) {
            undo();
        }
    }

    /** Reverts the latest edit from the undo stack, together with the other edits of its group. */
    public final void redo() {
        if (undoStack.isEmpty())
            return;

        applying = true;

        Edit edit = undoStack.pop();
        redoStack.push(edit);

        // Example: typing x over selected ab at 3 records Edit(ab, 3..5, removal, group 7) and
        // then Edit(x, 3, insert, group 7); redo() deletes x, finds group 7 on top, recurses and
        // re-inserts ab with 3..5 selected.
        if (edit.isInsert) {
            editable.delete(edit.start, edit.start + edit.text.length());
            editText.setSelection(edit.start, edit.start);
        } else {
            editable.insert(edit.start, edit.text);

            if (edit.end == edit.start) {
                editText.setSelection(edit.start + edit.text.length());
            } else {
                editText.setSelection(edit.start, edit.end);
            }
        }

        applying = false;

        if (!undoStack.isEmpty() && undoStack.peek().group == edit.group) {
            redo();
        }
    }

    private class HistoryWatcher implements TextWatcher {
        @Override public final void afterTextChanged(Editable s) {
            if (applying) {
                return;
            }

            // setText can install a new Editable; switching to it keeps undo and redo working on
            // the text actually shown.
            if (s != editable) {
                editable = s;
                onEditableChanged(s);
            }

            onTextEdited(s);
        }

        @Override public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (applying) {
                return;
            }

            int end = start + count;

            // A pure insertion has count 0, so end equals start and nothing is recorded here.
            if (end > start && end <= s.length()) {
                CharSequence removedText = s.subSequence(start, end);

                if (removedText.length() > 0) {
                    Edit edit = new Edit(removedText, start, false);

                    // end is extended for multi-character removals and for one-for-one
                    // replacements, so restoring them selects the text; a single deleted character
                    // keeps end at start and restoring it only places the cursor after it.
                    if (count > 1 || (count == 1 && count == after)) {
                        edit.extendEnd(count);
                    }

                    undoStack.push(edit);
                    redoStack.clear(); // any new edits cleans the redo history
                    // Each removal opens a new group, which the insertion of the same change joins
                    // in onTextChanged.
                    edit.setGroup(++groupCounter);
                }
            }
        }

        @Override public final void onTextChanged(CharSequence s, int start, int before, int count) {
            if (applying) {
                return;
            }

            if (count + start > start) {
                CharSequence t = s.subSequence(start, count + start);

                if (t.length() > 0) {
                    Edit edit = new Edit(t, start, true);
                    undoStack.push(edit);
                    redoStack.clear(); // any new edits cleans the redo history

                    if (before > 0) { // a replacement joins the group of the removed text
                        edit.setGroup(groupCounter);
                    } else {
                        edit.setGroup(++groupCounter);
                    }
                }
            }
        }
    }

    private class Edit {
        CharSequence text;
        int start;
        int end;
        boolean isInsert;
        int group;

        /**
         * Only extendEnd moves end, and only removals call it, so a restored insert always gets a
         * plain cursor.
         */
        public Edit(CharSequence text, int start, boolean isInsert) {
            this.text = text;
            this.start = start;
            this.end = start;
            this.isInsert = isInsert;
        }

        public void extendEnd(int count) {
            end += count;
        }

        public void setGroup(int group) {
            this.group = group;
        }
    }
}
