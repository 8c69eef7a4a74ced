// Stand-in for swipestack's SwipeStack (not served here), written from the app's callers.
package link.fls.swipestack;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.FrameLayout;

/**
 * Shows the adapter's views as a stack; the top one can be dragged off to the left or right. The
 * listener hears of each swipe and of the stack running empty.
 */
public class SwipeStack extends FrameLayout {

    private static final int VISIBLE_CARDS = 3;

    public interface SwipeStackListener {

        void onViewSwipedToLeft(int position);

        void onViewSwipedToRight(int position);

        void onStackEmpty();
    }

    private Adapter adapter;
    private SwipeStackListener listener;
    private int topPosition;
    private float downX;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillStack();
        }
    };

    public SwipeStack(Context context) {
        this(context, null);
    }

    public SwipeStack(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        topPosition = 0;
        fillStack();
    }

    public void setListener(SwipeStackListener listener) {
        this.listener = listener;
    }

    /** Shows the top card and the few below it, the lower ones smaller. */
    private void fillStack() {
        removeAllViews();
        int last = Math.min(adapter.getCount(), topPosition + VISIBLE_CARDS) - 1;
        for (int position = last; position >= topPosition; position--) {
            View card = adapter.getView(position, null, this);
            float scale = 1f - 0.05f * (position - topPosition);
            card.setScaleX(scale);
            card.setScaleY(scale);
            addView(card, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && getChildCount() > 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getChildCount() == 0) {
            return false;
        }
        View top = getChildAt(getChildCount() - 1);
        float dx = event.getX() - downX;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                top.setTranslationX(dx);
                top.setRotation(dx / getWidth() * 20f);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dx) > getWidth() / 3f) {
                    swipeTop(dx < 0);
                } else {
                    top.animate().translationX(0f).rotation(0f).start();
                }
                return true;
        }
        return false;
    }

    private void swipeTop(boolean toLeft) {
        int swiped = topPosition++;
        if (listener != null) {
            if (toLeft) {
                listener.onViewSwipedToLeft(swiped);
            } else {
                listener.onViewSwipedToRight(swiped);
            }
        }
        // The swiped card disappears at once when the stack is rebuilt; swipestack first animates
        // it off the screen.
        fillStack();
        if (topPosition >= adapter.getCount() && listener != null) {
            listener.onStackEmpty();
        }
    }
}
