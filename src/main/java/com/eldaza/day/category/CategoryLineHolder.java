/*
 * Gives the same category row and popup behaviour as CategoryHolder, drawn with the
 * vh_category_line layout and its CategoryLineBinding views. bind shows the name, the count and
 * the bound record's content as plain text, and marks the default category. In select mode it
 * hides the menu button btnOne. A row tap posts a CategoryOpenEvent or opens ListActivity, and
 * menu actions go to the shared CategoryHolder.CategoryCallback, to EventBus or to
 * CategoryActivity. The default category is kept under "default_category" in the app preferences.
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

import app.databinding.CategoryLineBinding;

public class CategoryLineHolder extends BaseViewHolder<Category> {

  private CategoryLineBinding binding;

  @Override
  public int getLayoutId() {
    return R.layout.vh_category_line;
  }

  @Override
  public void initViews() {
    binding = CategoryLineBinding.bind(getItemView());

    binding.tvFour.setTypeface(FontManager.getSelectedFont());
    binding.tvThree.setTypeface(FontManager.getCurrentFont());
    binding.tvTwo.setTypeface(FontManager.getDinTypeface());

    binding.llRoot.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // "isSelect" must be set on every item because it is unboxed. In select mode btnTwo is
        // shown at once, before any rebind.
        boolean isSelect = item.getExtra("isSelect", Boolean.class);
        if (isSelect) {
          binding.btnTwo.setVisibility(View.VISIBLE);
          EventBus.getDefault().post(new CategoryOpenEvent(item.getData().getName()));
        } else {
          // When the uuid is empty, the list starts with an empty name. The same test hides
          // rename and delete in the menu.
          if (StringUtils.isEmpty(item.getData().getUuid())) {
            ListActivity.start(context, "");
          } else {
            ListActivity.start(context, item.getData().getName());
          }
        }
      }
    });

    binding.btnOne.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Category category = item.getData();
        // Uses CategoryHolder's callback interface, so one callback object can serve both row
        // layouts.
        CategoryHolder.CategoryCallback bl = item.getExtra("callback", CategoryHolder.CategoryCallback.class);

        boolean optionShow;
        // Read on each menu open. If the name matches the stored default, the entry is titled to
        // unset it and tapping removes the key; otherwise tapping stores this name in its place.
        optionShow = StringUtils.equals(App.getInstance().getPrefs().getString("default_category", ""), category.getName());

        PopupMenu popupMenu = new PopupMenu(context, binding.btnOne);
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
                // Runs after apply(), so the callback already sees the new default when it reacts.
                bl.onDefaultChanged();
                break;
              case R.id.action_rename:
                EventBus.getDefault().post(new CategoryRenameEvent(item.getData()));
                break;
              case R.id.action_bind:
                bl.onBind(category);
                break;
              // Move, txt export and backup cast the context to CategoryActivity, so they need the
              // holder to be shown there.
              case R.id.action_move:
                ((CategoryActivity) context).moveCategory(item.getData());
                break;
              case R.id.action_txt:
                ((CategoryActivity) context).confirmExportTxt(item.getData());
                break;
              case R.id.action_pdf:
                // An empty uuid goes straight to PdfActivity with an empty name; other categories
                // open PdfSelectActivity with their name.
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

        // Rename and delete are hidden before show() when the uuid is empty.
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

    // The count text is set either way; only its visibility follows isCountHidden.
    ViewUtils.setGone(binding.tvTwo, item.isCountHidden());

    RecordModel recordModel = item.getExtra("recordModel", RecordModel.class);

    binding.tvFour.setText(category.getName());
    binding.tvTwo.setText(context.getString(R.string.category_num, item.getCount()));
    // Hidden and cleared when there is no "recordModel" extra, so reused rows drop earlier text.
    ViewUtils.setGone(binding.tvThree, recordModel == null);
    if (recordModel != null) {
      // Unlike CategoryHolder, the record content is shown without the "bound" string resource.
      binding.tvThree.setText(recordModel.getContent());
    }else{
      binding.tvThree.setText("");
    }

    Boolean isSelectable = item.getExtra("isSelect", Boolean.class);
    ViewUtils.setGone(binding.btnOne, isSelectable);

    // Outside select mode, btnTwo keeps whatever visibility it had. Inside it,
    // ViewUtils.setInvisible gets isOpen, which is true for the row whose name equals
    // "selectedName".
    if (isSelectable) {
      String openCategory = item.getExtra("selectedName", String.class);
      boolean isOpen = StringUtils.equals(openCategory, category.getName());
      ViewUtils.setInvisible(binding.btnTwo, isOpen);
    }

    String defaultName = App.getInstance().getPrefs().getString("default_category", "");
    boolean isDefault = StringUtils.equals(defaultName, category.getName());
    // tvOne appears only on the row whose name equals the stored default category.
    ViewUtils.setGone(binding.tvOne, !isDefault);
  }
}
