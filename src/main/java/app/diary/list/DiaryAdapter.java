/*
 * Feeds a RecyclerView of diary list rows. Each entry in the data list reports a holder class,
 * getItemViewType turns that class into an integer code, and onCreateViewHolder turns the code
 * back into a fresh holder, inflates it and wraps it in an ItemViewHolder. onBindViewHolder then
 * gives the holder either the entry at its position or a load item built from the current load
 * state. The two code tables must stay in step, because a class or code present in only one of
 * them ends in a RuntimeException.
 */
package app.diary.list;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.list.BaseViewHolder;
import app.list.FooterViewHolder;
import app.list.ItemFactory;
import app.list.ItemState;
import app.list.ItemViewHolder;
import app.list.ListItem;

public class DiaryAdapter extends RecyclerView.Adapter<ItemViewHolder> {

    /**
     * Identity marker: onBindViewHolder compares a holder's getState() against this exact instance
     * with != rather than equals.
     */
    private ItemState state = new ItemState();
    /**
     * Backing list for every position; getItemCount counts only this list, and getData hands out
     * this same reference.
     */
    private List<ListItem> data = new ArrayList<>();
    /**
     * Starts at LOADING, and markEnd is the only method here that changes it; it feeds the load
     * item built in onBindViewHolder.
     */
    private ItemState.LoadState loadState = ItemState.LoadState.LOADING;

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int i) {
        // A holder whose state is not this adapter's own ItemState instance gets the data entry at
        // position i. Only a holder reporting that same instance is bound to a load item
        // reflecting loadState.
        if (holder.getState() != state) {
            holder.bind(data.get(i));
        } else {
            holder.bind(ItemFactory.createLoadItem(loadState));
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        BaseViewHolder vh = null;
        // These codes mirror getItemViewType; codes 112, 113 and 1111 all build a
        // FooterViewHolder, and any code without a branch throws.
        if (viewType == 0) {
            vh = new DateSimpleViewHolder();
        } else if (viewType == 1) {
            vh = new DateFourViewHolder();
        } else if (viewType == 111) {
            vh = new MemoryViewHolder();
        } else if (viewType == 112) {
            vh = new FooterViewHolder();
        } else if (viewType == 113) {
            vh = new FooterViewHolder();
        } else if (viewType == 1111) {
            vh = new FooterViewHolder();
        } else if (viewType == 11) {
            vh = new DiaryViewHolder2();
        } else if (viewType == 12) {
            vh = new DiaryCardHolder();
        } else if (viewType == 13) {
            vh = new DiaryGridHolder();
        } else if (viewType == 14) {
            vh = new DiaryViewHolder();
        } else if (viewType == 15) {
            vh = new YearViewHolder();
        } else if (viewType == 16) {
            vh = new PayViewHolder();
        } else if (viewType == 17) {
            vh = new Diary5ViewHolder();
        } else if (viewType == 18) {
            vh = new DayViewHolder();
        } else if (viewType == 19) {
            vh = new TipViewHolder();
        } else if (viewType == 20) {
            vh = new UnsyncedTipViewHolder();
        } else if (viewType == 21) {
            vh = new ModelChooseViewHolder();
        } else if (viewType == 22) {
            vh = new Diary6ViewHolder();
        } else if (viewType == 23) {
            vh = new DateViewHolder();
        } else if (viewType == 24) {
            vh = new LoadMoreViewHolder();
        } else if (viewType == 25) {
            vh = new DiaryOneDayVH();
        } else if (viewType == 26) {
            vh = new WeekViewHolder();
        } else if (viewType == 27) {
            vh = new DiaryOneDayHeadVH();
        } else if (viewType == 28) {
            vh = new DiaryOneDayEndVH();
        } else if (viewType == 29) {
            vh = new DiaryTimeLineViewHolder();
        } else if (viewType == 30) {
            vh = new DiaryTimeLineDateViewHolder();
        } else if (viewType == 31) {
            vh = new DiaryTimeLineCardViewHolder();
        } else {
            throw new RuntimeException("cannot find vh:" + viewType);
        }
        // The holder is inflated into the parent once, before wrapping, so ItemViewHolder receives
        // a holder whose views already exist.
        vh.inflate(viewGroup);
        return new ItemViewHolder(vh);
    }

    public void markEnd() {
        loadState = ItemState.LoadState.END;
        // Requests a rebind of position data.size(), the slot just after the last entry; with 20
        // entries that is position 20.
        notifyItemChanged(data.size());
    }

    public List<ListItem> getData() {
        // Returns the live list, not a copy, so changes made through it show on later binds, but
        // the caller must send the RecyclerView notifications itself.
        return data;
    }

    @Override
    public int getItemCount() {
        // Counts only data entries, so no extra row is reserved for the load item.
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Matching uses class identity with ==, so a subclass of a listed holder matches nothing
        // and falls through to the exception. For FooterViewHolder the first test wins and gives
        // 112.
        Class cls = data.get(position).getViewType();
        if (cls == DateSimpleViewHolder.class) {
            return 0;
        } else if (cls == DateFourViewHolder.class) {
            return 1;
        } else if (cls == MemoryViewHolder.class) {
            return 111;
        } else if (cls == FooterViewHolder.class) {
            return 112;
        } else if (cls == FooterViewHolder.class) {
            return 113;
        } else if (cls == FooterViewHolder.class) {
            return 1111;
        } else if (cls == DiaryViewHolder2.class) {
            return 11;
        } else if (cls == DiaryCardHolder.class) {
            return 12;
        } else if (cls == DiaryGridHolder.class) {
            return 13;
        } else if (cls == DiaryViewHolder.class) {
            return 14;
        } else if (cls == YearViewHolder.class) {
            return 15;
        } else if (cls == PayViewHolder.class) {
            return 16;
        } else if (cls == Diary5ViewHolder.class) {
            return 17;
        } else if (cls == DayViewHolder.class) {
            return 18;
        } else if (cls == TipViewHolder.class) {
            return 19;
        } else if (cls == UnsyncedTipViewHolder.class) {
            return 20;
        } else if (cls == ModelChooseViewHolder.class) {
            return 21;
        } else if (cls == Diary6ViewHolder.class) {
            return 22;
        } else if (cls == DateViewHolder.class) {
            return 23;
        } else if (cls == LoadMoreViewHolder.class) {
            return 24;
        } else if (cls == DiaryOneDayVH.class) {
            return 25;
        } else if (cls == WeekViewHolder.class) {
            return 26;
        } else if (cls == DiaryOneDayHeadVH.class) {
            return 27;
        } else if (cls == DiaryOneDayEndVH.class) {
            return 28;
        } else if (cls == DiaryTimeLineViewHolder.class) {
            return 29;
        } else if (cls == DiaryTimeLineDateViewHolder.class) {
            return 30;
        } else if (cls == DiaryTimeLineCardViewHolder.class) {
            return 31;
        } else {
            throw new RuntimeException("error item type: " + cls);
        }
    }

    public void setData(List<ListItem> data) {
        // Replaces the list reference without notifying the RecyclerView, so callers follow it
        // with a notify call; later getData calls return this new list.
        this.data = data;
    }

}
