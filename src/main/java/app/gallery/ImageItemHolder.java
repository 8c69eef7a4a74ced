/*
 * Square grid cell for one diary attachment. bind shows the sync subtitle from the item's flag,
 * loads the path at a third of the screen width, and marks selection from the fragment's
 * selectedImages. It also shows a badge for videos. A tap either opens a preview through the
 * ItemListener stored on the item or toggles the selection overlay and reports the uuid|path key.
 */
package app.gallery;

import android.graphics.Outline;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.eldaza.day.R;
import com.eldaza.day.data.local.Diary;
import com.eldaza.day.gallery.GalleryActivity;

import app.databinding.GalleryItemBinding;
import app.imageload.ImageLoader;
import app.list.BaseViewHolder;
import app.list.ListItem;
import app.util.AppUtils;
import app.util.DisplayUtil;
import app.util.FontManager;
import app.util.ViewUtils;

public class ImageItemHolder extends BaseViewHolder<Diary> {
    private GalleryItemBinding binding;

    @Override
    public void bind(final ListItem<Diary> item) {
        final Diary diary = item.getData();

        if (item.isSyncEnabled()) {
            binding.subtitleText.setVisibility(View.VISIBLE);
        } else {
            binding.subtitleText.setVisibility(View.GONE);
        }

        String image = item.getText();
        binding.squareImage.setImageResource(R.drawable.bg_image_loading);
        // The placeholder is set first so a recycled cell does not keep showing its previous image
        // while the new one loads.
        ImageLoader.loadSized(context, image, binding.squareImage, true, DisplayUtil.screenWidth / 3, null, null);

        if (item.isSelectable()) {
            // Selection is read straight from the hosting GalleryActivity's fragment, so the
            // context must be that activity. The key format matches GalleryFragment's uuid|path
            // keys.
            if (((GalleryActivity) context).fragment.selectedImages.contains(diary.getUuid() + "|" + image)) {
                binding.imageView.setSelected(true);
                binding.imageView.setVisibility(View.VISIBLE);
            } else {
                binding.imageView.setSelected(false);
                binding.imageView.setVisibility(View.GONE);
            }
        } else {
            binding.imageView.setVisibility(View.GONE);
        }

        // the badge is only shown for videos
        ViewUtils.setGone(binding.badgeImage, !AppUtils.isVideoFile(image));

    }

    @Override
    public int getLayoutId() {
        return R.layout.vh_gallery;
    }

    @Override
    public void initViews() {
        binding = GalleryItemBinding.bind(getItemView());
        binding.titleText.setTypeface(FontManager.getDinTypeface());

        // item is read when the click happens, not when the listener is set, so a tap acts on the
        // item bound at that moment. Unselectable items open a preview at their index in
        // imagePaths; selectable ones flip the overlay and report the new state.
        binding.getRoot().setOnClickListener(view -> {
            ItemListener listener = item.getExtra("callback", ItemListener.class);
            if (!item.isSelectable()) {
                listener.onPreview(item.getText(), item.getNumber());
            } else {
                binding.imageView.setSelected(!binding.imageView.isSelected());
                binding.imageView.setVisibility(binding.imageView.isSelected() ? View.VISIBLE : View.GONE);
                listener.onSelectionChanged(((Diary) item.getData()).getUuid() + "|" + item.getText(), binding.imageView.isSelected());
            }
        });

        // Toggles and reports selection the same way the root does in select mode.
        binding.imageView.setOnClickListener(view -> {
            binding.imageView.setSelected(!binding.imageView.isSelected());
            binding.imageView.setVisibility(binding.imageView.isSelected() ? View.VISIBLE : View.GONE);
            item.getExtra("callback", ItemListener.class).
                    onSelectionChanged(((Diary) item.getData()).getUuid() + "|" + item.getText(), binding.imageView.isSelected());
        });

        // Outline clipping needs API 21, so older devices get square corners.
        if (Build.VERSION.SDK_INT >= 21) {
            binding.container.setClipToOutline(true);
            binding.container.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // The 4dp corner radius is applied to the view's current bounds.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DisplayUtil.dpToPxFloat(context, 4.0F));
                }
            });
        }

    }

    /**
     * Implemented in GalleryFragment. For selection, image is the uuid|path key; for preview, it
     * is the raw path, and index is its position in imagePaths.
     */
    public interface ItemListener {
        void onSelectionChanged(String image, boolean selected);

        void onPreview(String image, int index);
    }
}
