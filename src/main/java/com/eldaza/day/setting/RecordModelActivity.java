/*
 * Edits one record model through a single text field. onCreate loads the model from the intent or
 * makes a fresh one with a random uuid. The click handlers bound from the layout insert markdown
 * or timestamps through RecordActivity's helpers, and the background dialog writes the chosen
 * picture's url into the model's name. The back key and the toolbar's check icon both go through
 * onBackPressed, which saves before the activity closes. Every save, whether it stores or deletes,
 * posts RecordModelRefreshEvent for its subscribers.
 */
package com.eldaza.day.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import com.eldaza.day.App;
import com.eldaza.day.R;
import com.eldaza.day.base.BaseActivity;
import com.eldaza.day.data.local.RecordModel;
import com.eldaza.day.event.RecordModelRefreshEvent;
import com.eldaza.day.record.BackgroundViewHolder;
import com.eldaza.day.record.RecordActivity;

import app.databinding.RecordModelBinding;
import app.list.ListItem;
import app.util.AppUtils;
import app.util.ColorUtils2;
import app.util.UndoHelper;

import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateFormatUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Editor of one record model (a template for new diaries): its text, the cursor position the
 * text opens with, and a background, kept as the model's name. The MODEL extra edits a stored
 * model; without it a new one is made. Leaving saves it; a stored model left with neither text
 * nor background is marked deleted.
 */
public class RecordModelActivity extends BaseActivity {

    private RecordModelBinding binding;
    /**
     * The model being edited; save() writes the editor's text and cursor into it before storing
     * it.
     */
    private RecordModel model;
    /**
     * Tracks the edit history of editText; used only by clickUndo and clickRedo.
     */
    private UndoHelper undoManager;

    /**
     * A null model opens an empty editor for a new one.
     */
    public static void start(Context context, RecordModel model) {
        Intent intent = new Intent(context, RecordModelActivity.class);
        // RecordModel goes in as a Serializable extra and is read back with getSerializableExtra
        // in onCreate.
        intent.putExtra("MODEL", model);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_record_model);
        // Gives the layout's activity variable this instance, so its views can call the public
        // click methods and showBottomBgDialog.
        binding.setActivity(this);
        setSupportActionBar(binding.toolbar);

        ActionBar ab = getSupportActionBar();
        // Same tint rule as the lock settings screen: color5 under night or a theme not starting
        // with "light", otherwise color51. Here the icon is a check mark, since leaving saves.
        if (prefs.getBoolean("night", false) || !StringUtils.startsWith(prefs.getString("theme", "default"), "light")) {
            ab.setHomeAsUpIndicator(AppUtils.tintDrawable(this, R.drawable.ic_action_check, R.color.color5));
        } else {
            ab.setHomeAsUpIndicator(AppUtils.tintDrawable(this, R.drawable.ic_action_check, R.color.color51));
        }
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setTitle(R.string.diary_model);

        model = (RecordModel) getIntent().getSerializableExtra("MODEL");
        if (model == null) {
            model = new RecordModel();
            // Only the uuid is set here; content, position and name start as RecordModel leaves
            // them.
            model.setUuid(UUID.randomUUID().toString());
        }
        // defaultString turns a null content into "", so setText always gets a string.
        binding.editText.setText(StringUtils.defaultString(model.getContent()));
        // A stored position past the end of the text would make setSelection throw, so it is
        // clamped: position 40 with 25 characters of content puts the cursor at 25.
        binding.editText.setSelection(Math.min(model.getPosition(), binding.editText.length()));
        // The name holds the background url, or is empty when the model has none.
        if (!StringUtils.isEmpty(model.getName())) {
            ColorUtils2.loadBackground(binding.imageView1, model.getName());
        }
        // Made after setText, so the model's starting text is already in the editor when the
        // helper takes it over.
        undoManager = new UndoHelper(binding.editText);
        // The markdown toolbar starts hidden; textView1's selected state records whether it shows.
        setMarkdownVisible(false);
    }

    /**
     * The position saved is the cursor's, so a diary made from the model starts writing there.
     */
    private void save() {
        String content = binding.editText.getText().toString();
        // Empty text and no background: a model with a non-null id is marked deleted, and one
        // without an id is not stored at all.
        if (StringUtils.isEmpty(content) && StringUtils.isEmpty(model.getName())) {
            if (model.getId() != null) {
                App.getInstance().getDatabase().markRecordDeleted(model);
            }
        } else {
            model.setContent(content);
            // getSelectionStart is the cursor, or the start of a selection if there is one.
            model.setPosition(binding.editText.getSelectionStart());
            model.setUpdateTime(System.currentTimeMillis());
            model.setIsSync(false);
            App.getInstance().getDatabase().saveRecord(model);
        }
        // Posted on both paths, including when nothing was written.
        EventBus.getDefault().post(new RecordModelRefreshEvent());
    }

    @Override
    public void onBackPressed() {
        // Runs before super.onBackPressed, which closes the activity, so every way out through
        // back or up saves first.
        save();
        super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void setMarkdownVisible(boolean visible) {
        binding.textView1.setSelected(visible);
        binding.linearLayout2.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.textView2.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void showBottomBgDialog(View view) {
        // The dialog gets the current background url; the listener decides what a choice does to
        // the model.
        BackgroundViewHolder.showDialog(this, model.getName(), new BackgroundViewHolder.BackgroundListener() {
            @Override
            public void onItemClick(ListItem item, String url) {
                // Only the in-memory model changes; it reaches the database on the next save.
                model.setName(url);
                ColorUtils2.loadBackground(binding.imageView1, url);
            }

            @Override
            public void onDelete(ListItem item, String url) {
            }

            @Override
            public void onSetDefault(ListItem item, String url) {
                // Setting a default is handled as picking that background; onDelete above leaves
                // the model unchanged.
                onItemClick(item, url);
            }
        });
    }

    public void clickMarkdown(View view) {
        // Toggles by reading back textView1's selected state, which setMarkdownVisible keeps in
        // step with the toolbar.
        setMarkdownVisible(!binding.textView1.isSelected());
    }

    public void clickBold(View view) {
        RecordActivity.insertAround(binding.editText, "**", "**");
    }

    public void clickItalic(View view) {
        RecordActivity.insertAround(binding.editText, "*", "*");
    }

    public void clickStrikethrough(View view) {
        RecordActivity.insertAround(binding.editText, "~~", "~~");
    }

    public void clickCode(View view) {
        RecordActivity.insertAround(binding.editText, "`", "`");
    }

    public void clickLink(View view) {
        RecordActivity.insertAround(binding.editText, "[", "](https://)");
    }

    public void clickImg(View view) {
        RecordActivity.insertAround(binding.editText, "![", "](https://)");
    }

    public void clickTitle(View view) {
        RecordActivity.insertOnLine(binding.editText, "# ");
    }

    public void clickQuota(View view) {
        RecordActivity.insertOnLine(binding.editText, "> ");
    }

    public void clickLine(View view) {
        RecordActivity.insertOnLine(binding.editText, "***");
    }

    public void clickListBullet(View view) {
        RecordActivity.insertOnLine(binding.editText, "- ");
    }

    public void clickCheck(View view) {
        RecordActivity.insertOnLine(binding.editText, "✓ ");
    }

    /**
     * The bullet and the indent use ideographic spaces (U+3000), as in the diary editor.
     */
    public void clickList(View view) {
        RecordActivity.insertOnLine(binding.editText, "　•　");
    }

    public void clickTab(View view) {
        RecordActivity.insertOnLine(binding.editText, "　　");
    }

    public void clickTimer(View view) {
        // DateFormatUtils formats in the default time zone; at 09:05 this passes "[09:05] ".
        RecordActivity.insertOnLine(binding.editText, DateFormatUtils.format(System.currentTimeMillis(), "[HH:mm] "));
    }

    public void clickDateTime(View view) {
        // Same call with the date before the time, still followed by one space.
        RecordActivity.insertOnLine(binding.editText, DateFormatUtils.format(System.currentTimeMillis(), "[yyyy-MM-dd HH:mm] "));
    }

    public void clickDateDay(View view) {
        RecordActivity.insertOnLine(binding.editText, DateFormatUtils.format(System.currentTimeMillis(), "[yyyy-MM-dd] "));
    }

    /**
     * UndoHelper's redo() is the one that reverts the latest edit, and undo() applies it again.
     */
    public void clickUndo(View view) {
        undoManager.redo();
    }

    public void clickRedo(View view) {
        undoManager.undo();
    }
}
