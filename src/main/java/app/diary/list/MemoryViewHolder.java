/*
 * Renders a memory card for a past diary: an optional cover image, a relative age label, the date,
 * and a title whose content depends on paid status and on whether the item may show content.
 * Tapping the card sends paid users to a detail view over a window of at most 200 diaries around
 * the tapped one. A highlighted item from an unpaid user goes to the payment screen, and other
 * unpaid taps open the memory list for the item's category. Markdown diaries have their title
 * parsed on an io thread and applied later, so the item can change in between.
 */
package app.diary.list;

import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.eldaza.day.R;
import com.eldaza.day.data.local.Diary;
import com.eldaza.day.detail.DetailActivity;
import com.eldaza.day.memory.MemoryListActivity;
import com.eldaza.day.pay.PayActivity;

import java.util.ArrayList;
import java.util.List;

import app.list.BaseViewHolder;
import app.list.ListItem;
import app.databinding.MemoryItemBinding2;
import app.imageload.ImageLoader;
import app.util.AppLog;
import app.util.AppUtils;
import app.util.ColorUtils2;
import app.util.DateFormats;
import app.util.DisplayUtil;
import app.util.FontManager;
import androidx.core.content.ContextCompat;
import io.noties.markwon.Markwon;
import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import rx.Emitter;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MemoryViewHolder extends BaseViewHolder<Diary> {

    private MemoryItemBinding2 binding;

    @Override
    public int getLayoutId() {
        return R.layout.vh_memory;
    }

    @Override
    public void initViews() {
        binding = MemoryItemBinding2.bind(getItemView());
        binding.titleText.setTypeface(FontManager.getCurrentFont());
        binding.dateText.setTypeface(FontManager.getDinTypeface());
        binding.contentText.setTypeface(FontManager.getDinTypeface());
        // The listener reads the holder's item field at click time, so it always acts on the most
        // recently bound item.
        getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isPaidFlag()) {
                    // The item must carry a 'diaryList' extra, and its size presizes the uuid
                    // list.
                    List<Diary> diaryList = item.getExtra("diaryList", ArrayList.class);
                    List<String> uidList = new ArrayList<>(diaryList.size());
                    int position = AppUtils.indexOfDiary(diaryList, item.getData());
                    // The window runs up to 100 entries on each side. With 500 diaries and the
                    // tapped one at index 30, the window is [0, 130). At index 300 it is [200,
                    // 400), and the tapped diary lands at index 100 of the sublist.
                    int fromIndex = Math.max(0, position - 100);
                    int toIndex = Math.min(diaryList.size(), position + 100);
                    diaryList = diaryList.subList(fromIndex, toIndex);
                    // The position is recomputed against the sublist, and the loop below then sets
                    // it to the last index whose uuid matches the tapped diary.
                    position = AppUtils.indexOfDiary(diaryList, item.getData());
                    for (int i = 0; i < diaryList.size(); i++) {
                        Diary diary = diaryList.get(i);
                        if (StringUtils.equals(diary.getUuid(), item.getData().getUuid())) {
                            position = i;
                        }
                        uidList.add(diary.getUuid());
                    }
                    // The uuids travel as a new ArrayList, together with the item's 'search' extra
                    // and the flag true.
                    DetailActivity.startWithSearchAndMemory(context, new ArrayList<>(uidList), position, item.getExtra("search", String.class), true);
                } else if (item.isHighlighted()) {
                    PayActivity.start(context);
                } else {
                    MemoryListActivity.startWithCategory(context, item.getExtra("category", String.class));
                }

            }
        });

        // The count label opens the category's memory list without checking paid status, unlike
        // the card click.
        binding.countText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemoryListActivity.startWithCategory(context, item.getExtra("category", String.class));
            }
        });
    }

    @Override
    public void bind(ListItem<Diary> listItem) {
        Diary diary = listItem.getData();

        final ArrayList<String> imagePaths = AppUtils.getAllImagePaths(diary);
        // With images, the first path loads into the background, the date and title switch to
        // color5, and the delete button hides. Without images, colorText is used and the delete
        // button shows.
        if (CollectionUtils.isNotEmpty(imagePaths)) {
            binding.imageView.setVisibility(View.VISIBLE);
            ImageLoader.load(context, imagePaths.get(0), binding.imageView, null);
            int color = ContextCompat.getColor(context, R.color.color5);
            binding.dateText.setTextColor(color);
            binding.titleText.setTextColor(color);
            binding.deleteButton.setVisibility(View.GONE);
        } else {
            // 没有背景图
            binding.imageView.setVisibility(View.GONE);
            int color = ContextCompat.getColor(context, R.color.colorText);
            binding.dateText.setTextColor(color);
            binding.titleText.setTextColor(color);
            binding.deleteButton.setVisibility(View.VISIBLE);
        }


        // Number 0 with a nonzero count shows a days-ago text; for example, count 3 gives '3 天前'.
        // Any other combination shows the months-ago text for the number.
        int pos = listItem.getNumber();
        int daysAgo = listItem.getCount();
        if (pos == 0 && daysAgo != 0) {
            binding.dateText.setText(daysAgo + " 天前");
        } else {
            binding.dateText.setText(ColorUtils2.getMonthsAgoText(context, pos));
        }

        binding.contentText.setText(DateFormats.formatMillis(diary.getCreateTime(), context.getString(R.string.yyyy_mm_dd_line)));


        // Unpaid users always see the pay prompt as the title. Paid users see content only when
        // the item allows it, and otherwise a masked '******'.
        if (!AppUtils.isPaidFlag()) {
            binding.titleText.setText(R.string.pay_memory);
        } else if (listItem.isShowContent()) {
            // A precomputed contentChar takes priority. Without one, the first 100 characters of
            // the raw content are shown, with null treated as empty. Content type 1 also starts an
            // asynchronous markdown render that later replaces this text.
            if (TextUtils.isEmpty(diary.contentChar)) {
                if (diary.getContentType() == 1) {
                    binding.titleText.setText(StringUtils.substring(StringUtils.defaultString(diary.getContent()), 0, 100));
                    renderContent(diary);
                } else {
                    CharSequence contentChr = StringUtils.substring(StringUtils.defaultString(diary.getContent()), 0, 100);
                    binding.titleText.setText(contentChr);
                }
            } else {
                binding.titleText.setText(diary.contentChar);
            }
        } else {
            binding.titleText.setText("******");
        }

        // Sync-enabled items stretch to full width with 12dp horizontal padding, changing the
        // existing layout params in place.
        if (listItem.isSyncEnabled()) {
            getItemView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            int padding = DisplayUtil.dpToPx(context, 12);
            getItemView().setPadding(padding, 0, padding, 0);
        }

        // Highlighted items also stretch to full width and hide both the count and the delete
        // buttons, overriding the visibility chosen above.
        if (listItem.isHighlighted()) {
            getItemView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            binding.countText.setVisibility(View.GONE);
            binding.deleteButton.setVisibility(View.GONE);

        }


        // A font scale above 1.3 limits the title to one line; otherwise it gets two.
        if (AppUtils.getFontScale(getItemView().getContext()) > 1.3) {
            binding.titleText.setMaxLines(1);
        } else {
            binding.titleText.setMaxLines(2);
        }

    }

    /**
     * Builds a renderer for each call, parses the diary content on an io thread, and delivers the
     * spans on the main thread. DROP backpressure applies to the single emitted value.
     */
    private void renderContent(final Diary diary) {
        final Markwon renderer = AppUtils.buildBasicImageLoader(context);
        Observable.create(new Action1<Emitter<Spanned>>() {
                    @Override
                    public void call(Emitter<Spanned> emitter) {
                        // A parse failure is printed and forwarded to onError, which logs it with
                        // the 'MemoryVH' tag.
                        try {
                            Spanned spanned = renderer.toMarkdown(diary.getContent());
                            emitter.onNext(spanned);
                        } catch (Exception e) {
                            e.printStackTrace();
                            emitter.onError(e);
                        }

                        emitter.onCompleted();
                    }
                }, Emitter.BackpressureMode.DROP)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Spanned>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Spanned spanned) {
                        // 防止 view 回收之后的数据出现错误
                        if (diary.getUuid().equals(((Diary)item.getData()).getUuid())) {
                            renderer.setParsedMarkdown(binding.titleText, spanned);
                            binding.titleText.setEllipsize(null);
                            binding.titleText.setMovementMethod(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.error("MemoryVH","md:"+ e.getMessage(), e);
                    }

                });
    }
}
