/*
 * Shows the user's tags in a two-column grid that can be reordered by dragging, with a count of
 * diaries for each tag, and lets the user create, rename and soft-delete tags. loadTags reads the
 * tags and tallies diary references into the shared tagCounts map. It wraps each tag as a list
 * item and hands the list to adapter on the main thread. Creating, reviving, renaming and deleting
 * write to the database, post TagsChangedEvent and then call loadTags again. Rename and delete
 * arrive as EventBus events, which are registered at the end of onCreate and unregistered in
 * onDestroy. A drag edits the adapter's list in place, and the final positions are saved when the
 * drag ends.
 */
package com.eldaza.day.tag;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import rx.Observable;
import rx.Subscriber;

import com.eldaza.day.App;
import com.eldaza.day.R;
import com.eldaza.day.data.local.Diary;
import com.eldaza.day.data.local.Tag;
import com.eldaza.day.pay.PayActivity;
import com.eldaza.day.view.EditTextView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;

import rx.android.schedulers.AndroidSchedulers;

import rx.functions.Action1;
import rx.functions.Func1;

import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

import com.eldaza.day.base.BaseActivity;

import app.util.AppLog;
import app.util.AppUtils;
import app.util.ViewUtils;

import app.databinding.FabListBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.eldaza.day.event.DeleteTagEvent;
import com.eldaza.day.event.ConfigChangedEvent;
import com.eldaza.day.event.TagsChangedEvent;
import com.eldaza.day.event.RenameTagEvent;

import app.list.TagItemFactory;

import app.list.ListItem;
import app.list.ListItemFactory;
import app.list.TagListAdapter;

public class TagListActivity extends BaseActivity {

    /**
     * Maps each tag name to the number of diaries that reference it. loadTags clears and refills
     * this map, and then reads it while building each item. If the map is still empty after
     * counting, every item is built with its count hidden.
     */
    private Map<String, Integer> tagCounts = new HashMap<>();
    private FabListBinding binding;
    private TagListAdapter adapter;

    /**
     * Launches the screen with no extras, so the screen always starts from the current database
     * state.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, TagListActivity.class);
        context.startActivity(intent);
    }

    /**
     * The tally runs inside doOnNext, before the list is flattened, so for each emitted tag list
     * the counts are complete before map reads them. The UI is touched only after observeOn moves
     * the result to the main thread.
     */
    private void loadTags() {
        // Clearing first stops counts from an earlier load adding onto the new tally.
        tagCounts.clear();
        // Key of the stored diary total. A missing value reads as 0, so counting still runs.
        String diaryCount = "diary_count";
        App.getInstance().getDatabase().observeTags().doOnNext(new Action1<List<Tag>>() {
            @Override
            public void call(
                    List<Tag> tags) {
                // 没有那么多日记，搜索所有
                if (App.getInstance()
                        .getPrefs()
                        .getInt(diaryCount, 0) <= 8000) {
                    // Only when the stored total is at most 8000 are all active diaries scanned.
                    // Above that, tagCounts stays empty and every item gets its count hidden.
                    for (Diary diary : App.getInstance()
                            .getDatabase()
                            .listActiveDiaries()) {
                        // 软删除的数据
                        if (diary.getDeleted()) {
                            continue;
                        }

                        // 如：tag1|tag2|tag3
                        String tagString = StringUtils.defaultString(diary.getTag());
                        // defaultString turns a null tag field into "", which splits to an empty
                        // array. StringUtils.split drops empty tokens, so "work||travel" gives
                        // ["work", "travel"], and each of those names gets +1.
                        String[] tarList = StringUtils.split(tagString, "|");

                        for (String t : tarList) {
                            // A name not yet in the map starts from 0.
                            Integer count = ObjectUtils.defaultIfNull(tagCounts.get(t), 0);
                            tagCounts.put(t, count + 1);
                        }
                    }

                }

            }
        })
                .flatMap(new Func1<List<Tag>, Observable<Tag>>() {
                    @Override
                    public Observable<Tag> call(
                            List<Tag> tags) {
                        // Emits the tags one at a time so that map can wrap each one. toList then
                        // gathers them back in the same order.
                        return Observable.from(tags);
                    }
                })
                .map(new Func1<Tag, ListItem>() {
                    @Override
                    public ListItem call(Tag tag) {
                        // A tag that no diary references gets count 0. For example, with tagCounts
                        // {"work": 3}, the item for "work" shows 3 and the item for "home" shows
                        // 0. Counts are hidden only when the map is empty.
                        return ListItemFactory.create(tag)
                                .setViewType(TagItemHolder.class)
                                .setCount(ObjectUtils.defaultIfNull(tagCounts.get(tag.getName()), 0))
                                .setCountHidden(tagCounts.size() == 0);
                    }
                })
                .toList()
                .doOnNext(new Action1<List<ListItem>>() {
                    @Override
                    public void call(List<ListItem> listItems) {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<ListItem>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(List<ListItem> listItems) {
                        // The whole data set is replaced and fully rebound, so item positions
                        // always follow the freshly loaded list.
                        adapter.setData(listItems);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error is only logged, and the grid keeps whatever it showed before.
                        AppLog.info("TL", "e:" + e.getMessage());

                    }
                });

    }


    /**
     * Handles four cases when the user saves. Blank input shows a toast. An unknown name creates a
     * new tag. An existing live tag shows "tag exists". An existing soft-deleted tag is revived.
     * isBlank rejects input made only of whitespace, but a valid name is stored exactly as typed,
     * with no trimming.
     */
    private void showCreateTagDialog() {
        final EditTextView input = new EditTextView(this);

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.tag_new)
                .setView(input)
                .setPositiveButton(R.string.save,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(
                                    DialogInterface dialogInterface,
                                    int i) {
                                String text = input.getContent();
                                if (StringUtils.isBlank(text)) {
                                    Toast.makeText(TagListActivity.this, R.string.name_no_empty, Toast.LENGTH_SHORT)
                                            .show();
                                    AppUtils.hideKeyboard(input.getEditText());

                                    return;
                                }
                                // The lookup can return soft-deleted tags, which is why the revive
                                // branch below checks getDeleted.
                                Tag exist = App.getInstance()
                                        .getDatabase()
                                        .findTagByName(text);
                                if (exist == null) {
                                    final Tag newTag = new Tag();
                                    newTag.setName(text);
                                    newTag.setCreateTime(System.currentTimeMillis());
                                    newTag.setUpdateTime(System.currentTimeMillis());
                                    // Each new tag gets a fresh random UUID. saveTagOrder skips
                                    // any tag without a UUID.
                                    newTag.setUuid(UUID.randomUUID()
                                            .toString());
                                    // Places the tag after the current items. For example, with 4
                                    // tags shown, order becomes 5. saveTagOrder numbers tags from
                                    // 0, so after a drag the existing tags hold 0–3.
                                    newTag.setOrder(adapter.getData()
                                            .size() + 1);
                                    // The save runs asynchronously. The event and the reload
                                    // happen on the main thread only after the saved tag is
                                    // emitted, so the reload includes the new tag.
                                    App.getInstance()
                                            .getDatabase()
                                            .saveTagAsync(newTag)
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Action1<Tag>() {
                                                @Override
                                                public void call(
                                                        Tag tag) {
                                                    EventBus.getDefault()
                                                            .post(new TagsChangedEvent());
                                                    loadTags();
                                                }
                                            });
                                }
                                else if (!exist.getDeleted()) {
                                    AppUtils.hideKeyboard(input.getEditText());
                                    Toast.makeText(TagListActivity.this, R.string.tag_exist, Toast.LENGTH_SHORT)
                                            .show();
                                    return;
                                }
                                else {
                                    // A revived tag gets a new creation time, is marked unsynced
                                    // and is moved to the end, so it shows up like a newly created
                                    // tag.
                                    exist.setCreateTime(System.currentTimeMillis());
                                    exist.setUpdateTime(System.currentTimeMillis());
                                    exist.setDeleted(false);
                                    exist.setIsSynced(false);
                                    exist.setOrder(adapter.getData()
                                            .size() + 1);
                                    // Unlike the new-tag branch, this branch has no async
                                    // callback. It updates the tag, then posts the event and
                                    // reloads straight away.
                                    App.getInstance()
                                            .getDatabase()
                                            .updateTag(exist);
                                    EventBus.getDefault()
                                            .post(new TagsChangedEvent());
                                    loadTags();
                                }

                                // Reached only by the create and revive branches, because the
                                // blank and duplicate branches return early after hiding the
                                // keyboard themselves.
                                AppUtils.hideKeyboard(input.getEditText());
                            }
                        })
                .setNegativeButton(R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(
                                    DialogInterface dialogInterface,
                                    int i) {
                                AppUtils.hideKeyboard(input.getEditText());
                            }
                        });

        // The dialog is created before it is shown so that its window can be told to keep the soft
        // keyboard visible. getWindow may be null, so it is checked first.
        Dialog dialog = builder.create();

        Window window = dialog.getWindow();
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }

        AppUtils.showKeyboard(input.getEditText());
        dialog.show();
    }


    /**
     * Writes each item's current list index as its order, starting at 0. Items whose tag has an
     * empty UUID are skipped but still take up an index. For example, [A, B without UUID, C] gives
     * A=0 and C=2. Every changed tag is marked unsynced. The screen is not reloaded here, because
     * the adapter's list is already in the new order.
     */
    private void saveTagOrder() {
        List<ListItem> list = adapter.getData();

        List<Tag> updateList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ListItem item = list.get(i);
            // The cast holds because loadTags builds every item from a Tag.
            Tag tag = (Tag) item.getData();
            if (StringUtils.isEmpty(tag.getUuid())) {
                continue;
            }
            tag.setIsSynced(false);
            tag.setOrder(i);
            tag.setUpdateTime(System.currentTimeMillis());
            updateList.add(tag);

        }

        App.getInstance()
                .getDatabase()
                .updateTags(updateList);
        EventBus.getDefault()
                .post(new TagsChangedEvent());

    }

    /**
     * Reads the fab_position preference, which defaults to "right", and changes the gravity on the
     * FAB's existing layout params object. An unrecognised value leaves the current gravity as it
     * is.
     */
    public void updateFabPosition() {
        String fabPosition = prefs.getString("fab_position", "right");
        FrameLayout.LayoutParams lp;
        switch (fabPosition) {
            case "right":
                lp = (FrameLayout.LayoutParams) binding.fab.getLayoutParams();
                lp.gravity = Gravity.END | Gravity.BOTTOM;
                break;
            case "left":
                lp = (FrameLayout.LayoutParams) binding.fab.getLayoutParams();
                lp.gravity = Gravity.START | Gravity.BOTTOM;
                break;
            case "center":
                lp = (FrameLayout.LayoutParams) binding.fab.getLayoutParams();
                lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                break;
            default:
        }
    }

    /**
     * Dragging is allowed in all four directions because items sit in a two-column grid. The swipe
     * flags are 0, so swiping is off and onSwiped is never needed.
     */
    ItemTouchHelper.Callback itemTouchCallback = new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP |
            ItemTouchHelper.DOWN |
            ItemTouchHelper.LEFT |
            ItemTouchHelper.RIGHT,
            0) {

        // onChildDraw runs on every frame of a drag. This flag makes the extra lift apply only
        // once per drag, and clearView resets it.
        private boolean elevated;

        @Override
        public boolean onMove(
                RecyclerView recyclerView,
                RecyclerView.ViewHolder source,
                RecyclerView.ViewHolder target) {
            // 从source 的颇拿出来  挪到 t目标点
            List<ListItem> list = adapter.getData();
            // Removing and then inserting shifts the items in between. For example, moving from 0
            // to 2 in [A, B, C, D] gives [B, C, A, D], which matches what notifyItemMoved(0, 2)
            // animates. Returning true makes ItemTouchHelper call onMoved.
            ListItem item = list.get(source.getAdapterPosition());
            list.remove(source.getAdapterPosition());
            list.add(target.getAdapterPosition(),
                    item);
            return true;
        }

        @Override
        public void onMoved(
                RecyclerView recyclerView,
                RecyclerView.ViewHolder viewHolder,
                int fromPos,
                RecyclerView.ViewHolder target,
                int toPos,
                int x,
                int y) {
            super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);

            // The list was already changed in onMove. This call only tells the adapter to animate
            // the move.
            adapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        }

        @Override
        public void onSwiped(
                RecyclerView.ViewHolder viewHolder,
                int i) {
        }

        @Override
        public boolean isLongPressDragEnabled() {
            // A long press on any item starts a drag, with no separate drag handle.
            return true;
        }

        @Override
        public void onChildDraw(
                Canvas c,
                RecyclerView recyclerView,
                RecyclerView.ViewHolder viewHolder,
                float dX,
                float dY,
                int actionState,
                boolean isCurrentlyActive) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);

            // On the first frame where the item is actively held, its current elevation is raised
            // by 10. For example, 2 becomes 12. Later frames of the same drag skip this because
            // elevated is already true.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && isCurrentlyActive && !elevated) {
                float originalElevation = ViewCompat.getElevation(viewHolder.itemView);
                float elevation = originalElevation + 10.0f;
                // 抬升效果
                ViewCompat.setElevation(viewHolder.itemView, elevation);
                elevated = true;
            }
        }

        @Override
        public void onChildDrawOver(
                Canvas c,
                RecyclerView recyclerView,
                RecyclerView.ViewHolder viewHolder,
                float dX,
                float dY,
                int actionState,
                boolean isCurrentlyActive) {
            super.onChildDrawOver(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }

        // Runs when the user lets go of a held item. It clears the lift flag and saves the
        // resulting order of every tag.
        @Override
        public void clearView(
                RecyclerView recyclerView,
                RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            elevated = false;
            saveTagOrder();
        }
    };

    /**
     * Without the paid flag, the adapter can hold at most 5 tags. With 4 tags the create dialog
     * opens. With 5 or more, a toast asks the user to unlock the premium version and the pay
     * screen opens.
     */
    public void clickAdd(View view) {
        if (!AppUtils.isPaidFlag() && adapter.getItemCount() >= 5) {
            Toast.makeText(TagListActivity.this, "解锁高级版添加更多标签", Toast.LENGTH_SHORT)
                    .show();
            PayActivity.start(TagListActivity.this);
        }
        else {
            showCreateTagDialog();
        }
    }

    /**
     * The order matters here. The binding must exist before the toolbar and recycler view are
     * used. The adapter must be attached before loadTags, because its subscriber calls
     * adapter.setData. EventBus registration comes last, after the screen is fully set up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_tag);

        setSupportActionBar(binding.toolbar);
        ActionBar ab = getSupportActionBar();

        // The back arrow tint depends only on night mode, while the FAB tint below also requires
        // the "light" theme.
        if (!prefs.getBoolean("night", false)) {
            ab.setHomeAsUpIndicator(AppUtils.tintDrawable(this, R.drawable.ic_action_arrow_back, R.color.color51));
        }
        else {
            ab.setHomeAsUpIndicator(AppUtils.tintDrawable(this, R.drawable.ic_action_arrow_back, R.color.color5));
        }
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setTitle(R.string.tag);
        if (prefs.getBoolean("night", false)) {
            ViewUtils.setTransparentStatusBar(getWindow());
        }
        else {
            ViewUtils.setTransparentStatusBarLight(getWindow());
        }

        adapter = new TagListAdapter(new TagItemFactory().register(TagItemHolder.class));

        adapter.setLoadMoreEnabled(false);

        // Two columns. This is why the drag callback also allows moving left and right.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setEmptyView(binding.emptyImage);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);

        // Without this attachment, the drag callback would never receive touch events.
        ItemTouchHelper touchHelper = new ItemTouchHelper(itemTouchCallback);
        touchHelper.attachToRecyclerView(binding.recyclerView);

        if (!prefs.getBoolean("night", false) && StringUtils.equals(prefs.getString("theme", "default"), "light")) {
            binding.fab.setImageDrawable(AppUtils.tintDrawable(this, R.drawable.ic_action_add, R.color.color51));
        }
        else {
            binding.fab.setImageDrawable(AppUtils.tintDrawable(this, R.drawable.ic_action_add, R.color.color5));
        }
        updateFabPosition();
        loadTags();

        EventBus.getDefault()
                .register(this);
    }


    /**
     * Delivered on the main thread. The isDestroyed check avoids building a dialog for a destroyed
     * activity. The dialog asks for confirmation before the tag is soft-deleted, and after that
     * the tag's name is removed from every active diary. The diary work runs in doOnNext, before
     * the hop to the main thread, so the toast, events and reload come after the diaries have been
     * updated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteTag(DeleteTagEvent event) {
        if (isDestroyed()) {
            return;
        }
        final Tag tag = event.tag;
        new MaterialAlertDialogBuilder(TagListActivity.this)
                .setTitle(R.string.tip)
                .setMessage(R.string.tag_delete_desc)
                .setPositiveButton(R.string.sure,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(
                                    DialogInterface dialogInterface,
                                    int i) {
                                Toast.makeText(TagListActivity.this, R.string.delete_category_ing, Toast.LENGTH_SHORT)
                                        .show();
                                App.getInstance()
                                        .getDatabase()
                                        .softDeleteTagAsync(tag)
                                        .doOnNext(new Action1<Tag>() {
                                            @Override
                                            public void call(
                                                    Tag tag) {
                                                List<Diary> diaryList = App.getInstance()
                                                        .getDatabase()
                                                        .listActiveDiaries();
                                                for (Diary diary : diaryList) {
                                                    Diary cloneDiary;
                                                    try {
                                                        // The clone, not the listed diary, is edited and
                                                        // passed to updateDiary. A diary whose clone fails
                                                        // is skipped and keeps its tags.
                                                        cloneDiary = diary.clone();
                                                    } catch (CloneNotSupportedException e) {
                                                        e.printStackTrace();
                                                        continue;
                                                    }
                                                    // contains is a substring test, so deleting "art"
                                                    // also matches "party|work". The exact-name removal
                                                    // below then changes nothing, but that diary is
                                                    // still rewritten in sorted order, marked unsynced
                                                    // and given a new update time.
                                                    if (StringUtils.contains(cloneDiary.getTag(), tag.getName())) {
                                                        String[] labels = StringUtils.split(cloneDiary.getTag(), "|");
                                                        // 已排过序的集合
                                                        Set<String> set = new TreeSet<>(Arrays.asList(labels));
                                                        set.remove(tag.getName());
                                                        cloneDiary.setTag(StringUtils.join(set, "|"));
                                                        cloneDiary.setIsSynced(false);
                                                        cloneDiary.setUpdateTime(System.currentTimeMillis());
                                                        App.getInstance()
                                                                .getDatabase()
                                                                .updateDiary(cloneDiary);
                                                    }
                                                }
                                            }
                                        })
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Action1<Tag>() {
                                            @Override
                                            public void call(
                                                    Tag tag) {
                                                Toast.makeText(TagListActivity.this,
                                                        R.string.delete_success,
                                                        Toast.LENGTH_SHORT)
                                                        .show();
                                                EventBus.getDefault()
                                                        .post(new TagsChangedEvent());
                                                EventBus.getDefault()
                                                        .post(new ConfigChangedEvent(true));
                                                loadTags();
                                            }
                                        });
                            }
                        })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Matches the register call in onCreate. After this, no delete or rename events reach the
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault()
                .unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRenameTag(RenameTagEvent event) {
        if (isDestroyed()) {
            return;
        }

        final Tag tag = event.tag;
        final EditTextView input = new EditTextView(this);
        input.setText(tag.getName());
        input.getEditText()
                .setSelection(input.getContent()
                        .length());
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.rename_category)
                .setView(input)
                .setPositiveButton(R.string.save,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(
                                    DialogInterface dialogInterface,
                                    int i) {
                                final String text = input.getContent();
                                if (StringUtils.isBlank(text)) {
                                    Toast.makeText(TagListActivity.this,
                                            R.string.name_no_empty,
                                            Toast.LENGTH_SHORT)
                                            .show();
                                    AppUtils.hideKeyboard(input.getEditText());
                                    return;
                                }
                                if (App.getInstance()
                                        .getDatabase()
                                        .findTagByName(text) != null) {
                                    AppUtils.hideKeyboard(input.getEditText());
                                    Toast.makeText(TagListActivity.this, R.string.tag_exist, Toast.LENGTH_SHORT)
                                            .show();
                                    return;

                                }


                                // The two doOnNext steps must stay in this order. Diaries are
                                // rewritten while tag.getName() still returns the old name. If the
                                // tag were renamed first, the diary scan would search for the new
                                // name and find nothing to replace.
                                App.getInstance()
                                        .getDatabase()
                                        .observeDiaries()
                                        .doOnNext(new Action1<List<Diary>>() {
                                            @Override
                                            public void call(
                                                    List<Diary> diaryList) {
                                                for (Diary diary : diaryList) {
                                                    Diary cloneDiary;
                                                    try {
                                                        cloneDiary = diary.clone();
                                                    } catch (CloneNotSupportedException e) {
                                                        e.printStackTrace();
                                                        continue;
                                                    }
                                                    // Like delete, contains is only a substring
                                                    // prefilter. Matching is exact in the loop below,
                                                    // and any diary that passes the prefilter is
                                                    // rewritten, sorted and marked unsynced.
                                                    if (StringUtils.contains(cloneDiary.getTag(), tag.getName())) {
                                                        String[] labels = StringUtils.split(cloneDiary.getTag(), "|");
                                                        Set<String> set = new TreeSet<>();
                                                        for (String label : labels) {
                                                            // Replaces the exact old name and collects the names
                                                            // into a sorted set. For example, renaming "diet" to
                                                            // "health" in "work|diet" gives "health|work".
                                                            if (label.equals(tag.getName())) {
                                                                label = text;

                                                            }
                                                            set.add(label);
                                                        }
                                                        cloneDiary.setTag(StringUtils.join(set, "|"));
                                                        cloneDiary.setIsSynced(false);
                                                        cloneDiary.setUpdateTime(System.currentTimeMillis());
                                                        App.getInstance()
                                                                .getDatabase()
                                                                .updateDiary(cloneDiary);
                                                    }
                                                }

                                            }
                                        })
                                        .doOnNext(new Action1<List<Diary>>() {
                                            @Override
                                            public void call(
                                                    List<Diary> diaryList) {
                                                // Edits the same Tag object that the event carried,
                                                // then saves it.
                                                tag.setName(text);
                                                tag.setIsSynced(false);
                                                tag.setUpdateTime(System.currentTimeMillis());
                                                App.getInstance()
                                                        .getDatabase()
                                                        .updateTag(tag);

                                            }
                                        })
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Subscriber<List<Diary>>() {
                                            @Override
                                            public void onCompleted() {
                                            }

                                            @Override
                                            public void onNext(List<Diary> diaryList) {
                                                // Runs on the main thread after the diaries and the
                                                // tag have both been written. It notifies other
                                                // screens, reloads the grid and hides the keyboard.
                                                EventBus.getDefault()
                                                        .post(new TagsChangedEvent());
                                                loadTags();
                                                AppUtils.hideKeyboard(input.getEditText());
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                            }
                                        });
                            }
                        })
                .setNegativeButton(R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(
                                    DialogInterface dialogInterface,
                                    int i) {
                                AppUtils.hideKeyboard(input.getEditText());

                            }
                        });

        // The dialog window is set up before it is shown, the same way as in showCreateTagDialog,
        // so the keyboard opens together with the dialog.
        Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        AppUtils.showKeyboard(input.getEditText());
        dialog.show();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Closes this screen instead of navigating to a parent, so the user goes back to whatever
        // screen launched it.
        finish();
        return true;
    }

}
