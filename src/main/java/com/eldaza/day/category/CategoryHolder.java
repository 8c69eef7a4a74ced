/*
 * Shows one category row and drives its actions. bind fills in the name, the record count, the
 * text of an optional bound record and the default-category marker. In select mode it hides the
 * more button and marks the row whose name matches "selectedName". A row tap either posts a
 * CategoryOpenEvent (select mode) or opens ListActivity. The more button opens a popup whose
 * actions go to the item's "callback" extra, to EventBus, or to methods of CategoryActivity, which
 * must be the holder's context. The default category is kept under "default_category" in the app
 * preferences and is read again on each bind and each menu open.
 */
package com.eldaza.day.category;

import org.apache.commons.lang3.StringUtils;

import app.list.BaseViewHolder;
import app.list.ListItem;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.eldaza.day.App;
import com.eldaza.day.R;
import com.eldaza.day.data.local.Category;
import com.eldaza.day.data.local.RecordModel;
import com.eldaza.day.export.PdfActivity;
import com.eldaza.day.export.PdfSelectActivity;
import com.eldaza.day.list.ListActivity;

import com.eldaza.day.event.CategoryOpenEvent;
import com.eldaza.day.event.CategoryRenameEvent;

import com.eldaza.day.event.CategoryDeleteEvent;

import app.util.ViewUtils;
import app.util.FontManager;

import org.greenrobot.eventbus.EventBus;

import app.databinding.CategoryItemBinding;

public class CategoryHolder extends BaseViewHolder<Category> {

  private CategoryItemBinding binding;

  @Override
  public int getLayoutId() {
    return R.layout.vh_category;
  }

  @Override
  public void initViews() {
    binding = CategoryItemBinding.inflateView(getItemView());

    binding.titleText.setTypeface(FontManager.getSelectedFont());
    binding.subtitleText.setTypeface(FontManager.getCurrentFont());
    binding.nameText.setTypeface(FontManager.getDinTypeface());

    binding.container.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // "isSelect" is unboxed here, so it must be set on every item. In select mode the tap
        // shows the marker at once instead of waiting for a rebind.
        boolean isSelect = item.getExtra("isSelect", Boolean.class);
        if (isSelect) {
          binding.colorView.setVisibility(View.VISIBLE);
          EventBus.getDefault().post(new CategoryOpenEvent(item.getData().getName()));
        } else {
          // When the uuid is empty, the list starts with an empty name instead of the
          // category name. The same test picks PdfActivity in the menu and hides rename and
          // delete.
          if (StringUtils.isEmpty(item.getData().getUuid())) {
            ListActivity.start(context, "");
          } else {
            ListActivity.start(context, item.getData().getName());
          }
        }
      }
    });

    binding.moreButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Category category = item.getData();
        CategoryCallback bl = item.getExtra("callback", CategoryCallback.class);

        boolean optionShow;
        // Computed when the menu opens. If the preference holds this category's name, the default
        // entry is titled to unset it and tapping removes the key; otherwise tapping stores this
        // name, replacing any other default. For example, with "Work" as the default, the menu on
        // "Work" offers unset and the menu on "Home" offers set, and choosing it makes "Home" the
        // default.
        optionShow = StringUtils.equals(App.getInstance().getPrefs().getString("default_category", ""), category.getName());

        PopupMenu popupMenu = new PopupMenu(context, binding.moreButton);
        popupMenu.inflate(R.menu.menu_category_pop);

        MenuItem menuDefault = popupMenu.getMenu().findItem(R.id.action_default);
        if (optionShow) {
          menuDefault.setTitle(R.string.unset_default_category);
        } else {
          menuDefault.setTitle(R.string.set_default_category);
        }

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
          @Override
          public boolean onMenuItemClick(MenuItem menuItem) {
            switch (menuItem.getItemId()) {
              case R.id.action_default:
                if (optionShow) {
                  App.getInstance().getPrefs().edit().remove("default_category").apply();
                } else {
                  App.getInstance().getPrefs().edit().putString("default_category", category.getName()).apply();
                }
                // Called after apply(), so a callback that rebinds rows already reads the new
                // default value.
                bl.onDefaultChanged();
                break;
              case R.id.action_rename:
                EventBus.getDefault().post(new CategoryRenameEvent(item.getData()));
                break;
              case R.id.action_bind:
                bl.onBind(category);
                break;
              // The move, txt and backup cases cast the context to CategoryActivity, so they need
              // the holder to be shown inside that activity.
              case R.id.action_move:
                ((CategoryActivity) context).moveCategory(item.getData());
                break;
              case R.id.action_txt:
                ((CategoryActivity) context).confirmExportTxt(item.getData());
                break;
              case R.id.action_pdf:
                // An empty uuid sends an empty category name straight to PdfActivity; any other
                // category goes through PdfSelectActivity with its name.
                if (StringUtils.isEmpty(category.getUuid())) {
                  PdfActivity.startForCategory(context, "");
                } else {
                  PdfSelectActivity.startWithCategory(context, item.getData().getName(), 0);
                }
                break;
              case R.id.action_backup:
                ((CategoryActivity) context).exportCategoryZip(item.getData());
                break;
              case R.id.action_delete:
                EventBus.getDefault().post(new CategoryDeleteEvent(item.getData()));
                break;
              default:
                break;
            }
            return true;
          }
        });

        // Rename and delete are hidden when the uuid is empty. This runs before show(), so
        // the hidden items never appear.
        if (StringUtils.isEmpty(category.getUuid())) {
          MenuItem menuRename = popupMenu.getMenu().findItem(R.id.action_rename);
          menuRename.setVisible(false);
          popupMenu.getMenu().findItem(R.id.action_delete).setVisible(false);
        }
        popupMenu.show();
      }
    });
  }

  @Override
  public void bind(ListItem<Category> item) {
    Category category = item.getData();

    // isCountHidden only hides the count label; the count text is still set below.
    ViewUtils.setGone(binding.nameText, item.isCountHidden());

    RecordModel recordModel = item.getExtra("recordModel", RecordModel.class);

    binding.titleText.setText(category.getName());
    binding.nameText.setText(context.getString(R.string.category_num, item.getCount()));
    // The subtitle is hidden and cleared when there is no "recordModel" extra, so a reused row
    // does not keep an earlier record's text.
    ViewUtils.setGone(binding.subtitleText, recordModel == null);
    if (recordModel != null) {
      binding.subtitleText.setText(context.getString(R.string.bound, recordModel.getContent()));
    } else {
      binding.subtitleText.setText("");
    }

    Boolean isSelectable = item.getExtra("isSelect", Boolean.class);
    ViewUtils.setGone(binding.moreButton, isSelectable);

    // Outside select mode, colorView is left as it was; only the click handler and this branch
    // change it.
    if (isSelectable) {
      String openCategory = item.getExtra("selectedName", String.class);
      boolean isOpen = StringUtils.equals(openCategory, category.getName());
      ViewUtils.setGone(binding.colorView, !isOpen);
    }

    String defaultName = App.getInstance().getPrefs().getString("default_category", "");
    boolean isDefault = StringUtils.equals(defaultName, category.getName());
    // countText is shown only on the row whose name equals the stored default category.
    ViewUtils.setGone(binding.countText, !isDefault);
  }

  /**
   * Supplied through the "callback" extra. onBind handles the bind menu entry, and
   * onDefaultChanged follows a change to the default-category preference.
   */
  public interface CategoryCallback {
    void onBind(Category category);

    void onDefaultChanged();
  }
}
