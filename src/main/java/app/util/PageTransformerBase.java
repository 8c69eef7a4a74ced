/*
 * Gives every page transformer the same base behaviour, so each subclass only has to supply
 * onTransform.
 */
package app.util;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Base of the page transformers: transformPage hands each page to onTransform. With paging
 * enabled the pages keep sliding; otherwise every page is held in place and onTransform alone
 * moves it.
 */
public abstract class PageTransformerBase implements ViewPager.PageTransformer {

    protected abstract void onTransform(View view, float amount);

    protected boolean isPagingEnabled() {
        return false;
    }

    @Override
    public void transformPage(View page, float position) {
        // Subtracting width times position cancels the ViewPager's own scroll. For example, a page
        // 1080 wide at position 1 gets -1080 and is drawn at the centre slot.
        page.setTranslationX(isPagingEnabled() ? 0f : -page.getWidth() * position);
        onTransform(page, position);
    }
}
