/*
 * Shows a list of category rows. onCreateView inflates the layout. onViewCreated registers the
 * fragment on the default EventBus, builds a TagListAdapter for CategoryHolder rows with load-more
 * off, wires the recycler view and fills it. onDestroyView unregisters. The subscribed event
 * handlers run on the main thread and only write debug logs.
 */
package app.category;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.eldaza.day.base.BaseFragment;

import com.eldaza.day.R;
import com.eldaza.day.category.CategoryHolder;

import app.util.AppLog;

import app.databinding.RecyclerRefreshBinding2;

import com.eldaza.day.event.ConfigChangedEvent;
import com.eldaza.day.event.DiaryCloneEvent;
import com.eldaza.day.event.LoginSuccessEvent;
import com.eldaza.day.event.LogoutSuccessEvent;
import com.eldaza.day.event.SyncSuccessEvent;

import app.list.ListItem;
import app.list.ListItemFactory;
import app.list.TagItemFactory;
import app.list.TagListAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CategoryFragment extends BaseFragment {

    private RecyclerRefreshBinding2 binding;
    private TagListAdapter adapter;

    /**
     * Fills the adapter with 20 items that carry null data and the CategoryHolder view type, then
     * notifies the adapter so the recycler view rebinds every row.
     */
    private void loadCategories() {
        ArrayList<ListItem> data = new ArrayList<>();
        int num = 20;
        for (int i = 0; i < num; i++) {
            ListItemFactory.create(null)
                    .setViewType(CategoryHolder.class)
                    .addTo(data);
        }

        adapter.setData(data);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_category, container, false);
        return binding.getRoot();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteDiaryEvent(DiaryCloneEvent event) {
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the register call in onViewCreated. EventBus rejects registering the same
        // subscriber twice, so without this a recreated view would fail on register, and events
        // would keep reaching a fragment whose view is gone.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        AppLog.debug("CategoryFragment", "LoginSuccessEvent: ");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutSuccessEvent(LogoutSuccessEvent event) {
        AppLog.debug("CategoryFragment", "LogoutSuccessEvent: ");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(ConfigChangedEvent event) {
        AppLog.debug("CategoryFragment", "onRefreshEvent: ");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncSuccessEvent(SyncSuccessEvent event) {
        AppLog.debug("CategoryFragment", "SyncSuccessEvent: ");
        boolean sync = event.changed;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here rather than in onCreate so the subscription lasts exactly as long as the
        // view, matching the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        TagItemFactory itemFactory = new TagItemFactory();
        adapter = new TagListAdapter(itemFactory.register(CategoryHolder.class));
        adapter.setLoadMoreEnabled(false);

        RecyclerRefreshBinding2 binding = this.binding;
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setAdapter(adapter);
        // The emptyText view is registered as the recycler view's empty view. Fixed size tells
        // RecyclerView that item changes do not resize it, which skips extra layout passes.
        binding.recyclerView.setEmptyView(binding.emptyText);
        binding.recyclerView.setHasFixedSize(true);
        loadCategories();
    }
}
