package app.diary.list;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.graphics.Color;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.CompoundButton;

import com.eldaza.day.MainActivity;
import com.eldaza.day.R;
import com.eldaza.day.data.local.Diary;
import com.eldaza.day.detail.DetailActivity;
import com.eldaza.day.list.ListActivity;
import com.eldaza.day.map.AddressListActivity;

import java.util.ArrayList;
import java.util.List;

import app.util.DisplayUtil;

import org.greenrobot.eventbus.EventBus;

import adapter.ListItem;
import app.databinding.DiaryItemBinding2;
import app.util.AppLog;
import app.util.AppUtils;
import app.util.DateFormats;
import app.util.FontManager;
import app.util.SpanUtils;
import app.imageload.ImageLoader;
import event.DiaryCloneEvent;

/**
 * Grid-style row for one diary, showing a day number and month name beside the title and content.
 */
public class DiaryGridHolder extends BaseListHolder<Diary> {
    private DiaryItemBinding2 binding;
    /**
     * This is static and is reloaded by every holder's init. bind needs at least one init to have
     * run first.
     */
    private static String[] monthNames;

    @Override
    public void bind(ListItem<Diary> listItem) {

        listItem.getExtra("list_bg", Boolean.class).booleanValue();
        Diary diary = listItem.getData();

        if (listItem.isSelectMode()) {
            binding.checkBox.setOnCheckedChangeListener(null);
            binding.checkBox.setVisibility(VISIBLE);
            binding.checkBox.setChecked(((MainActivity) context).fragment.selectedUuids.contains(diary.getUuid()));
            binding.checkBox.setOnCheckedChangeListener(onCheckedListener);
        } else {
            binding.checkBox.setOnCheckedChangeListener(null);
            binding.checkBox.setVisibility(GONE);
        }

        if (ac.c_2.m(diary.getTitle())) {
            binding.textOne.setText("");
            binding.textOne.setVisibility(GONE);
            binding.contentText.setMaxLines(listItem.getMaxLines());
        } else {
            binding.textOne.setText(SpanUtils.bold(diary.getTitle()));
            binding.textOne.setVisibility(VISIBLE);
            binding.contentText.setMaxLines(listItem.getMaxLines() - 1);
        }

        // A value of 0 or below falls back to two lines instead of no limit.
        if (listItem.getMaxLines() > 0) {
            binding.contentText.setMaxLines(listItem.getMaxLines());
        } else {
            binding.contentText.setMaxLines(2);
        }

        boolean existImage = listItem.containsExtra("images");
        if (existImage) {
            binding.startImage.setVisibility(VISIBLE);
            if (existImage) {
                ArrayList<String> images = (ArrayList<String>) listItem.getExtras().get("images");
                if (listItem.isUnlocked()) {
                    ImageLoader.load(context, images.get(0), binding.startImage, null);
                } else {
                    binding.startImage.setImageResource(R.drawable.bg_image_lock);
                }
                // With an image the title and content share color43 and are inset 18dp to clear
                // it.
                int accentColor = y.a_2.b(context, R.color.color43);
                binding.textOne.setTextColor(accentColor);
                binding.contentText.setTextColor(accentColor);
            } else {
                binding.startImage.setVisibility(GONE);
            }
            binding.contentLayout.setPadding(DisplayUtil.dpToPx(context, 18.0F), 0, 0, 0);
        } else {
            // Without an image the color defaults to colorText unless the item gives its own. The
            // padding is reset so a recycled row loses the image inset.
            int accentColor = y.a_2.b(context, R.color.colorText);
            if (!ac.c_2.m(listItem.getTextColor())) {
                accentColor = Color.parseColor(listItem.getTextColor());
            }
            binding.textOne.setTextColor(accentColor);
            binding.contentText.setTextColor(accentColor);
            binding.startImage.setVisibility(GONE);
            binding.contentLayout.setPadding(0, 0, 0, 0);
        }

        if (listItem.isShowSyncState() && !diary.getIsSynced()) {
            binding.textFour.setVisibility(VISIBLE);
        } else {
            // GONE here, unlike the card row, so the label takes no space when hidden.
            binding.textFour.setVisibility(GONE);
        }

        if (diary.getIsHidden()) {
            // The action layout is shown only for hidden diaries.
            binding.actionLayout.setVisibility(VISIBLE);
        } else {
            binding.actionLayout.setVisibility(GONE);
        }

        // Content
        binding.contentText.setEllipsize(TextUtils.TruncateAt.END);
        if (listItem.isUnlocked()) {
            if (diary.getContentType() == 1) {
                renderMarkdown(diary);
            } else {
                if (TextUtils.isEmpty(diary.contentChar)) {
                    binding.contentText
                            .setText(ac.c_2.I(ac.c_2.d(diary.getContent()), 0, 100));
                } else {
                    binding.contentText
                            .setText(diary.contentChar);
                }
            }
        } else {
            // Locked diaries show a fixed mask instead of content.
            binding.contentText.setText("******");
        }

        if (listItem.isTop()) {
            binding.textSix.setVisibility(View.VISIBLE);
        } else {
            binding.textSix.setVisibility(View.GONE);
        }

        // The "dd" pattern gives a two-digit day, for example "05".
        binding.textTwo.setText(DateFormats.formatMillis(diary.getCreateTime(), "dd"));
        // monthOfYear runs from 1 to 12 and indexes from zero, so March (3) gives monthNames[2].
        // Values of 0 or below fall back to the create time.
        if (diary.getMonthOfYear() > 0) {
            binding.textThree.setText(monthNames[diary.getMonthOfYear() - 1]);
        } else {
            binding.textThree.setText(monthNames[new org.joda.time.DateTime(diary.getCreateTime()).s() - 1]);
        }

        binding.textOne.setTextSize(TypedValue.COMPLEX_UNIT_SP, listItem.getTextSize() + 1);
        binding.contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, listItem.getTextSize());

        // The flag is cleared first so a rebind does not replay the entrance animation.
        if (listItem.shouldAnimate()) {
            listItem.setShouldAnimate(false);
            binding.textTwo.setAlpha(0);
            binding.textTwo.setScaleY(0);
            binding.textTwo.animate()
                    .alpha(1)
                    .scaleY(1)
                    .setDuration(700)
                    .setInterpolator(new OvershootInterpolator())
                    .setStartDelay(300);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.vh_diary_3;
    }

    @Override
    public void init() {
        binding = DiaryItemBinding2.bind(getItemView());

        binding.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In select mode a tap toggles selection instead of opening the detail screen.
                if (item.isSelectMode() && context instanceof MainActivity) {
                    ((MainActivity) context).fragment.toggleTop(item.getData(), !binding.checkBox.isChecked());
                    binding.checkBox.setChecked(!binding.checkBox.isChecked());
                    return;
                }
                // An unrecognised context leaves this list empty.
                List<Diary> trueDiaries = new ArrayList<>();
                if (context instanceof MainActivity) {
                    trueDiaries = ((MainActivity) context).fragment.visibleDiaries;
                } else if (context instanceof ListActivity) {
                    trueDiaries = ((ListActivity) context).fragment.diaries;
                } else if (context instanceof AddressListActivity) {
                    trueDiaries = ((AddressListActivity) context).addressFragment.diaries;
                }
                ArrayList<String> uuidList = new ArrayList<>(trueDiaries.size());
                int position = AppUtils.indexOfDiary(trueDiaries, item.getData());
                // The window runs up to 70 before and 70 after the tapped diary. For example,
                // index 100 of 500 gives the sublist 30..170, and position becomes 70.
                List<Diary> truePartDiaries = trueDiaries.subList(Math.max(0, position - 70), Math.min(trueDiaries.size(), position + 70));
                position = AppUtils.indexOfDiary(truePartDiaries, item.getData());
                // The last uuid match in the window sets the position passed to the detail screen.
                for (int i = 0; i < truePartDiaries.size(); i++) {
                    Diary diary = truePartDiaries.get(i);
                    if (ac.c_2.i(diary.getUuid(), item.getData().getUuid())) {
                        position = i;
                    }
                    uuidList.add(diary.getUuid());
                }
                DetailActivity.startWithSearch(context, new ArrayList<>(uuidList), position, item.getExtra("search", String.class));
            }
        });
        binding.textOne.setTypeface(FontManager.getSelectedFont());
        binding.contentText.setTypeface(FontManager.getCurrentFont());
        binding.textTwo.setTypeface(FontManager.getDinTypeface());
        binding.textThree.setTypeface(FontManager.getDinTypeface());
        binding.textFour.setTypeface(FontManager.getDinTypeface());
        binding.textSix.setTypeface(FontManager.getDinTypeface());
        binding.cardView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Long presses are consumed without action in select mode.
                if (item.isSelectMode() && context instanceof MainActivity) {
                    return true;
                }
                try {
                    EventBus.getDefault().post(new DiaryCloneEvent(item.getData().clone()));
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                // Returning true keeps the click listener from firing as well.
                return true;
            }
        });

        // Overwrites the shared static array each time a holder is created.
        monthNames = context.getResources().getStringArray(R.array.months);
    }

    /**
     * This is only attached in select mode, which requires a MainActivity context.
     */
    CompoundButton.OnCheckedChangeListener onCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
            ((MainActivity) context).fragment.toggleTop(item.getData(), checked);
        }
    };

    /**
     * Renders markdown off the bind call. A result is applied only while the holder still shows
     * the same diary.
     */
    private void renderMarkdown(Diary diary) {
        x8.d_2 renderer = AppUtils.buildBasicImageLoader(context);
        cd.d_2.b(new gd.a_2<cd.b_2<Spanned>>() {
            @Override
            public void call(cd.b_2<Spanned> emitter) {
                try {
                    Spanned render = renderer.b(diary.getContent());
                    emitter.c(render);
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.ا(e);
                }
                emitter.a();
            }
        }, cd.b_2.u627_2.DROP)
                .F(pd.u627_2.b())
                .t(ed.u627_2.a())
                .A(new cd.j_2<Spanned>() {
                    @Override
                    public void a() {

                    }

                    @Override
                    public void c(Spanned spanned) {
                        // Skip the result if the holder was rebound to another diary meanwhile
                        if (diary.getUuid().equals(item.getData().getUuid())) {
                            renderer.a(binding.contentText, spanned);
                            binding.contentText.setMovementMethod(null);
                            binding.contentText.setEllipsize(null);
                        }
                    }

                    @Override
                    public void ا(Throwable e) {
                        // Errors are logged only, and the previous text stays in place.
                        AppLog.error("Diary3VH", "md:" + e.getMessage(), e);
                    }
                });
    }

}
