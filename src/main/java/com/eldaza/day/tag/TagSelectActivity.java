/*
 * Lets the user pick several tags and returns them as one "|"-separated string. startForResult
 * passes the current selection under TAG_SELECT, and onCreate splits it into selectedTags and
 * builds tagResult. Each onResume rebuilds the chips from the non-deleted tags and preselects the
 * ones already chosen. Chip taps keep selectedTags and tagResult in step with each other. The OK
 * action returns tagResult under TAG_RESULT with RESULT_OK, but only when the paid flag is set.
 */
package com.eldaza.day.tag;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import rx.Subscriber;

import com.eldaza.day.App;
import com.eldaza.day.R;
import com.eldaza.day.data.local.Tag;
import com.eldaza.day.pay.PayActivity;

import org.apache.commons.lang3.StringUtils;

import rx.android.schedulers.AndroidSchedulers;

import rx.functions.Action1;
import rx.functions.Func1;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import com.eldaza.day.base.BaseActivity;

import app.util.AppUtils;
import app.util.ViewUtils;

import androidx.core.content.ContextCompat;

import app.databinding.FlexboxBinding;

import app.sellenia.ChipConfig;
import app.sellenia.ChipGroup;
import app.sellenia.OnChipSelectedListener;

import rx.Observable;

public class TagSelectActivity extends BaseActivity {

    private ChipConfig chipConfig;

    /**
     * Always equals selectedTags joined with "|". It is rebuilt in onCreate and after every chip
     * change.
     */
    private String tagResult = "";
    private String initialTags = "";
    /**
     * A LinkedHashSet keeps insertion order and drops duplicates. For example, "b|a|b" becomes {b,
     * a} and then "b|a". A newly selected tag is added at the end.
     */
    private Set<String> selectedTags = new LinkedHashSet<>();
    private FlexboxBinding binding;

    public static void startForResult(Activity activity, String tags, int requestCode) {
        Intent intent = new Intent(activity, TagSelectActivity.class);
        intent.putExtra("TAG_SELECT", tags);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_tag_select);

        setSupportActionBar(binding.toolbar);

        ActionBar ab = getSupportActionBar();
        Drawable drawable = null;
        if (!prefs.getBoolean("night", false) && StringUtils.equals(prefs.getString("theme", "default"), "light")) {
            drawable = AppUtils.tintDrawable(this, R.drawable.ic_action_arrow_back, R.color.color51);
        }
        else {
            drawable = AppUtils.tintDrawable(this, R.drawable.ic_action_arrow_back, R.color.color5);
        }
        ab.setHomeAsUpIndicator(drawable);
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setTitle(R.string.tag_select_title);

        // A missing extra becomes "", which splits to an empty array, so nothing starts selected.
        initialTags = StringUtils.defaultString(getIntent().getStringExtra("TAG_SELECT"));
        Collections.addAll(selectedTags, StringUtils.split(initialTags, "|"));
        tagResult = StringUtils.join(selectedTags, "|");

        // Built once here and reused for every ChipGroup that loadTags creates.
        chipConfig = new ChipConfig().setMode(ChipGroup.SelectMode.multi)
                .setCheckedBackgroundColor(ViewUtils.getThemeColor(this, R.attr.tagColor))
                .setCheckedTextColor(Color.parseColor("#ffffff"))
                .setBackgroundColor(ContextCompat.getColor(this, R.color.chipColor))
                .setTextColor(Color.parseColor("#88666666"));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_tag_select, menu);
        // Icons are tinted only outside night mode. In night mode the menu keeps its default icon
        // colours.
        if (!prefs.getBoolean("night", false)) {
            if (StringUtils.equals(prefs.getString("theme", "default"), "light")) {
                AppUtils.tintMenuIcon(this, menu.findItem(R.id.action_ok), R.color.color51);
                AppUtils.tintMenuIcon(this, menu.findItem(R.id.action_edit), R.color.color51);
            }
            else {
                AppUtils.tintMenuIcon(this, menu.findItem(R.id.action_ok), R.color.color5);
                AppUtils.tintMenuIcon(this, menu.findItem(R.id.action_edit), R.color.color5);
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_edit:
                // Opens the tag editor. Coming back calls onResume, which rebuilds the chips, so
                // tags created there appear here.
                TagListActivity.start(this);
                break;
            case R.id.action_ok:
                // Without the paid flag, the pay screen opens and this screen stays open with no
                // result. Returning true marks the click as handled.
                if (!AppUtils.isPaidFlag()) {
                    PayActivity.start(this);
                    return true;
                }
                // TAG_RESULT is added to this activity's own launch intent, which is then returned
                // to the caller. That intent still carries the original TAG_SELECT extra.
                Intent intent = getIntent().putExtra("TAG_RESULT", tagResult);
                setIntent(intent);
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The old chips are cleared so that each call to onResume does not stack a second set. A
     * chip's index is its position in the filtered list, and the listener uses that index to find
     * the tag name. For example, with [A deleted, B, C], chip 1 is C.
     */
    private void loadTags() {
        binding.flexLayout.removeAllViews();
        final ChipGroup chipGroup = new ChipGroup(this, binding.flexLayout, chipConfig);
        App.getInstance()
                .getDatabase()
                .observeTags()
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<List<Tag>, Observable<Tag>>() {

                    @Override
                    public Observable<Tag> call(
                            List<Tag> tags) {
                        return Observable.from(tags);
                    }
                })
                .filter(new Func1<Tag, Boolean>() {

                    @Override
                    public Boolean call(Tag tag) {
                        return !tag.getDeleted();
                    }
                })

                .toList()
                .doOnNext(new Action1<List<Tag>>() {
                    @Override
                    public void call(
                            final List<Tag> tags) {
                        for (int i = 0; i < tags.size(); i++) {
                            Tag tag = tags.get(i);
                            chipGroup.addChip(tag.getName());
                            // The preselected state comes from selectedTags, so choices made
                            // before a reload are kept across it.
                            if (selectedTags.contains(tag.getName())) {
                                chipGroup.select(i);
                            }
                            else {
                                chipGroup.deselect(i);
                            }
                        }

                        chipGroup.setSelectionListener(new OnChipSelectedListener() {
                            @Override
                            public void onChipSelected(
                                    int index,
                                    boolean selected,
                                    boolean fromUser) {
                                if (selected) {
                                    selectedTags.add(tags.get(index)
                                            .getName());
                                }
                                else {
                                    selectedTags.remove(tags.get(index)
                                            .getName());
                                }

                                tagResult = StringUtils.join(selectedTags, "|");
                            }
                        });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Tag>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(List<Tag> tags) {
                        // The empty-state image shows only when there are no non-deleted tags.
                        binding.ivImage.setVisibility(tags.size() > 0 ? View.GONE : View.VISIBLE);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }


                });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so the chips always
        // reflect the current database.
        loadTags();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

}
