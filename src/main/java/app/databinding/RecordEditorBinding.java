/*
 * Binds the record editor screen. It maps the inflated view tree into a 29-slot array, hands those
 * views to the RecordModelBinding parent, and then wires twenty formatting and tool buttons to the
 * bound RecordModelActivity. setActivity stores the activity and sets a dirty bit. A later binding
 * pass runs executeBindings, which reads and clears the dirty bits under the object lock and, if
 * any bit is set, attaches one cached click listener to each button. Each listener is a small
 * static class that forwards onClick to one activity method, so the views reach the activity only
 * through these reusable objects.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.setting.RecordModelActivity;

public class RecordEditorBinding extends RecordModelBinding
{
	/**
	 * There are no included layouts, so mapBindings finds untagged views only through
	 * sViewsWithIds.
	 */
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Maps view ids to slots 21 to 28 of the bindings array, while slots 0 to 20 are filled from
	 * binding tags. The two ranges must not overlap, and the constructor's casts depend on these
	 * exact slot numbers.
	 */
	private static final SparseIntArray sViewsWithIds;

	static
	{
		sViewsWithIds = new SparseIntArray();
		// For example, etContent lands in slot 26, and the constructor casts that slot to the
		// EditText passed first to the parent.
		sViewsWithIds.put(com.eldaza.day.R.id.ivBg, 21);
		sViewsWithIds.put(com.eldaza.day.R.id.toolbar, 22);
		sViewsWithIds.put(com.eldaza.day.R.id.flContent, 23);
		sViewsWithIds.put(com.eldaza.day.R.id.tvMsg, 24);
		sViewsWithIds.put(com.eldaza.day.R.id.tvMDHint, 25);
		sViewsWithIds.put(com.eldaza.day.R.id.etContent, 26);
		sViewsWithIds.put(com.eldaza.day.R.id.vgToolMD, 27);
		sViewsWithIds.put(com.eldaza.day.R.id.vgTool, 28);
	}

	/**
	 * Each listener is created on the first pass that has a non-null activity and is reused on
	 * later passes; only its activity field is replaced.
	 */
	private ItalicClickListener italicListener;
	private BgClickListener bgListener;
	private StrikethroughClickListener strikethroughListener;
	private DateDayClickListener dateDayListener;
	private QuotaClickListener quotaListener;
	private TitleClickListener titleListener;
	private LineClickListener lineListener;
	private ImageClickListener imageListener;
	private ListClickListener listListener;
	private DateTimeClickListener dateTimeListener;
	private RedoClickListener redoBinding;
	private BoldClickListener boldListener;
	private CheckClickListener checkListener;
	private TimerClickListener timerListener;
	private ListBulletClickListener listBulletListener;
	private LinkClickListener linkListener;
	private UndoClickListener undoListener;
	private MarkdownClickListener markdownListener;
	private CodeClickListener codeListener;
	private TabClickListener tabListener;
	/**
	 * The root FrameLayout from slot 0, kept so its binding tag can be cleared.
	 */
	private final FrameLayout rootLayout;
	// bit 0: activity changed, bit 1: full invalidation
	private long mDirtyFlags = -1;

	/**
	 * Asks mapBindings for 29 slots, numbered 0 to 28. The count must exceed the highest slot
	 * used, 28, or the casts below would fail.
	 */
	public RecordEditorBinding(DataBindingComponent bindingComponent, View view)
	{
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 29, sIncludes, sViewsWithIds));
	}

	private RecordEditorBinding(DataBindingComponent bindingComponent, View view, Object[] bindings)
	{
		// The slot order here fixes which view becomes which parent field. For example, slot 23
		// (flContent) becomes the first LinearLayout and slot 22 the Toolbar. Changing a layout id
		// or slot number means changing this list to match.
		super(bindingComponent, view, 0, (EditText) bindings[26], (LinearLayout) bindings[23], (ImageView) bindings[21], (ImageView) bindings[11], (ImageView) bindings[3], (ImageView) bindings[10], (ImageView) bindings[18], (ImageView) bindings[17], (ImageView) bindings[8], (ImageView) bindings[4], (ImageView) bindings[2], (ImageView) bindings[9], (ImageView) bindings[14], (ImageView) bindings[6], (ImageView) bindings[7], (ImageView) bindings[13], (ImageView) bindings[5], (ImageView) bindings[15], (ImageView) bindings[16], (ImageView) bindings[1], (ImageView) bindings[12], (Toolbar) bindings[22], (ImageView) bindings[19], (TextView) bindings[20], (TextView) bindings[25], (TextView) bindings[24], (LinearLayout) bindings[28], (LinearLayout) bindings[27]);
		// Clears the binding tags that mapBindings used to find slots 0 to 20, leaving those
		// views' tags free. The views found by id in slots 21 to 28 are not touched here.
		this.imageView2.setTag(null);
		this.imageView3.setTag(null);
		this.imageView4.setTag(null);
		this.imageView5.setTag(null);
		this.imageView6.setTag(null);
		this.imageView7.setTag(null);
		this.imageView8.setTag(null);
		this.imageView9.setTag(null);
		this.imageView10.setTag(null);
		this.imageView11.setTag(null);
		this.imageView12.setTag(null);
		this.imageView13.setTag(null);
		this.imageView14.setTag(null);
		this.imageView15.setTag(null);
		this.imageView16.setTag(null);
		this.imageView17.setTag(null);
		this.imageView18.setTag(null);
		this.imageView19.setTag(null);
		this.rootLayout = (FrameLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.imageView20.setTag(null);
		this.textView1.setTag(null);
		// setRootTag links the root view back to this binding, and invalidateAll then schedules
		// the first full pass.
		setRootTag(view);
		invalidateAll();
	}

	/**
	 * Runs in the binding pass that requestRebind schedules, and applies the current activity to
	 * every toolbar button.
	 */
	@Override protected void executeBindings()
	{
		long dirtyFlags;
		// The flags are copied and zeroed in one locked step. If setActivity runs during this
		// pass, it sets its bit again and causes another pass, so the change is not lost.
		synchronized (this)
		{
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0;
		}
		// Reads the activity once, so every listener below gets the same instance even if
		// setActivity runs meanwhile.
		RecordModelActivity activity = this.activity;

		// Only bits 0 and 1 matter. A changed activity gives 1, invalidateAll gives 2, and both
		// together give 3; each of these rebinds every button, because all the listeners depend
		// only on the activity.
		long flags = dirtyFlags & 3;
		// The locals start as null, so a dirty pass with a null activity skips the next block and
		// removes every click listener.
		BgClickListener bgClick = null;
		QuotaClickListener quotaClick = null;
		LineClickListener lineClick = null;
		ImageClickListener imageClick = null;
		ListClickListener listClick = null;
		ListBulletClickListener listBulletClick = null;
		BoldClickListener boldClick = null;
		DateDayClickListener dateDayClick = null;
		LinkClickListener linkClick = null;
		StrikethroughClickListener strikethroughClick = null;
		TabClickListener tabClick = null;
		TitleClickListener titleClick = null;
		UndoClickListener undoClick = null;
		MarkdownClickListener markdownClick = null;
		CheckClickListener checkClick = null;
		DateTimeClickListener dateTimeClick = null;
		ItalicClickListener italicClick = null;
		RedoClickListener redoClick = null;
		CodeClickListener codeClick = null;
		TimerClickListener timerClick = null;

		// Listeners are built only when the activity is non-null, so each setActivity call below
		// returns the listener itself, never null.
		if ((flags != 0) && (activity != null))
		{

			// Each group reuses the cached listener, creating it on first use, and then swaps in
			// the current activity. For example, on the second pass italicListener already exists,
			// so only its activity changes and the same object is attached again.
			italicClick = this.italicListener;
			if (italicClick == null) this.italicListener = new ItalicClickListener();
			italicClick = this.italicListener.setActivity(activity);

			bgClick = this.bgListener;
			if (bgClick == null) this.bgListener = new BgClickListener();
			bgClick = this.bgListener.setActivity(activity);

			strikethroughClick = this.strikethroughListener;
			if (strikethroughClick == null) this.strikethroughListener = new StrikethroughClickListener();
			strikethroughClick = this.strikethroughListener.setActivity(activity);

			dateDayClick = this.dateDayListener;
			if (dateDayClick == null) this.dateDayListener = new DateDayClickListener();
			dateDayClick = this.dateDayListener.setActivity(activity);

			quotaClick = this.quotaListener;
			if (quotaClick == null) this.quotaListener = new QuotaClickListener();
			quotaClick = this.quotaListener.setActivity(activity);

			titleClick = this.titleListener;
			if (titleClick == null) this.titleListener = new TitleClickListener();
			titleClick = this.titleListener.setActivity(activity);

			lineClick = this.lineListener;
			if (lineClick == null) this.lineListener = new LineClickListener();
			lineClick = this.lineListener.setActivity(activity);

			imageClick = this.imageListener;
			if (imageClick == null) this.imageListener = new ImageClickListener();
			imageClick = this.imageListener.setActivity(activity);

			listClick = this.listListener;
			if (listClick == null) this.listListener = new ListClickListener();
			listClick = this.listListener.setActivity(activity);

			dateTimeClick = this.dateTimeListener;
			if (dateTimeClick == null) this.dateTimeListener = new DateTimeClickListener();
			dateTimeClick = this.dateTimeListener.setActivity(activity);

			// The redo listener is cached in the field redoBinding, but it follows the same
			// pattern as the others.
			redoClick = this.redoBinding;
			if (redoClick == null) this.redoBinding = new RedoClickListener();
			redoClick = this.redoBinding.setActivity(activity);

			boldClick = this.boldListener;
			if (boldClick == null) this.boldListener = new BoldClickListener();
			boldClick = this.boldListener.setActivity(activity);

			checkClick = this.checkListener;
			if (checkClick == null) this.checkListener = new CheckClickListener();
			checkClick = this.checkListener.setActivity(activity);

			timerClick = this.timerListener;
			if (timerClick == null) this.timerListener = new TimerClickListener();
			timerClick = this.timerListener.setActivity(activity);

			listBulletClick = this.listBulletListener;
			if (listBulletClick == null) this.listBulletListener = new ListBulletClickListener();
			listBulletClick = this.listBulletListener.setActivity(activity);

			linkClick = this.linkListener;
			if (linkClick == null) this.linkListener = new LinkClickListener();
			linkClick = this.linkListener.setActivity(activity);

			undoClick = this.undoListener;
			if (undoClick == null) this.undoListener = new UndoClickListener();
			undoClick = this.undoListener.setActivity(activity);

			markdownClick = this.markdownListener;
			if (markdownClick == null) this.markdownListener = new MarkdownClickListener();
			markdownClick = this.markdownListener.setActivity(activity);

			codeClick = this.codeListener;
			if (codeClick == null) this.codeListener = new CodeClickListener();
			codeClick = this.codeListener.setActivity(activity);

			tabClick = this.tabListener;
			if (tabClick == null) this.tabListener = new TabClickListener();
			tabClick = this.tabListener.setActivity(activity);

		}
		// Runs whenever a flag is set, whether or not the activity was null, so each of the 20
		// views gets either its listener or null.
		if ((flags != 0))
		{

			// These assignments are the only link between a toolbar icon and its action. For
			// example, imageView3 gets boldClick, so a tap on it calls clickBold.
			this.imageView2.setOnClickListener(bgClick);
			this.imageView3.setOnClickListener(boldClick);
			this.imageView4.setOnClickListener(codeClick);
			this.imageView5.setOnClickListener(dateDayClick);


			this.imageView6.setOnClickListener(dateTimeClick);
			this.imageView7.setOnClickListener(imageClick);
			this.imageView8.setOnClickListener(italicClick);


			this.imageView9.setOnClickListener(lineClick);
			this.imageView10.setOnClickListener(linkClick);
			this.imageView11.setOnClickListener(listClick);


			this.imageView12.setOnClickListener(listBulletClick);
			this.imageView13.setOnClickListener(quotaClick);
			this.imageView14.setOnClickListener(redoClick);


			this.imageView15.setOnClickListener(strikethroughClick);
			this.imageView16.setOnClickListener(tabClick);
			this.imageView17.setOnClickListener(timerClick);


			this.imageView18.setOnClickListener(titleClick);
			this.imageView19.setOnClickListener(undoClick);
			this.imageView20.setOnClickListener(checkClick);


			// textView1 is the only non-image view wired here, and it forwards to clickMarkdown.
			this.textView1.setOnClickListener(markdownClick);
		}
	}

	/**
	 * Returns true from construction, when the flags start at -1, until the first executeBindings,
	 * and again after any setActivity or invalidateAll.
	 */
	@Override public boolean hasPendingBindings()
	{
		synchronized (this)
		{
			if (mDirtyFlags != 0)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Sets the flags to exactly 2 rather than OR-ing, which drops a pending bit 0. This does not
	 * matter, because executeBindings treats 1, 2 and 3 alike.
	 */
	@Override public void invalidateAll()
	{
		synchronized (this)
		{
			mDirtyFlags = 2;
		}
		requestRebind();
	}

	/**
	 * Stores the activity before raising bit 0, so the next executeBindings reads the new value.
	 * notifyPropertyChanged(1) informs registered property callbacks, and requestRebind schedules
	 * the pass. After passing null, all buttons are left without click listeners once that pass
	 * runs.
	 */
	@Override public void setActivity(RecordModelActivity Activity)
	{
		this.activity = Activity;
		synchronized (this)
		{
			mDirtyFlags |= 1;
		}
		notifyPropertyChanged(1);
		super.requestRebind();
	}

	/**
	 * Forwards taps to showBottomBgDialog and is attached to imageView2.
	 */
	public static class BgClickListener implements View.OnClickListener
	{
		private RecordModelActivity activity;

		/**
		 * Relies on a non-null activity, which executeBindings guarantees before attaching this
		 * listener.
		 */
		@Override public void onClick(View view) {
			this.activity.showBottomBgDialog(view);
		}

		/**
		 * Returns null for a null activity, so the result can go straight to setOnClickListener
		 * and clear the listener; otherwise it returns this.
		 */
		public BgClickListener setActivity(RecordModelActivity Activity) {
			this.activity = Activity;
			return (Activity == null) ? null : this;
		}
	}

	/**
	 * Forwards taps to clickBold and is attached to imageView3.
	 */
	public static class BoldClickListener implements View.OnClickListener
	{
		private RecordModelActivity activity;

		@Override public void onClick(View view) {
			this.activity.clickBold(view);
		}

		public BoldClickListener setActivity(RecordModelActivity Activity) {
			this.activity = Activity;
			return (Activity == null) ? null : this;
		}
	}

	/**
	 * Forwards taps to clickCheck and is attached to imageView20.
	 */
	public static class CheckClickListener implements View.OnClickListener
	{
		private RecordModelActivity activity;

		@Override public void onClick(View view) {
			this.activity.clickCheck(view);
		}

		public CheckClickListener setActivity(RecordModelActivity Activity) {
			this.activity = Activity;
			return (Activity == null) ? null : this;
		}
	}

	/**
	 * Forwards taps to clickCode and is attached to imageView4.
	 */
	public static class CodeClickListener implements View.OnClickListener
	{
		private RecordModelActivity activity;

		@Override public void onClick(View view) {
			this.activity.clickCode(view);
		}

		public CodeClickListener setActivity(RecordModelActivity Activity) {
			this.activity = Activity;
			return (Activity == null) ? null : this;
		}
	}

	/**
	 * Forwards taps to clickDateDay and is attached to imageView5.
	 */
	public static class DateDayClickListener implements View.OnClickListener
	{
		private RecordModelActivity activity;

		@Override public void onClick(View view) {
			this.activity.clickDateDay(view);
		}

		public DateDayClickListener setActivity(RecordModelActivity Activity) {
			this.activity = Activity;
			return (Activity == null) ? null : this;
		}
	}

	/**
	 * Forwards taps to clickDateTime and is attached to imageView6.
	 */
	public static class DateTimeClickListener implements View.OnClickListener
	{
		private RecordModelActivity activity;

		@Override public void onClick(View view) {
			this.activity.clickDateTime(view);
		}

		public DateTimeClickListener setActivity(RecordModelActivity Activity) {
			this.activity = Activity;
			return (Activity == null) ? null : this;
		}
	}

	/**
	 * Forwards taps to clickImg and is attached to imageView7.
	 */
	public static class ImageClickListener implements View.OnClickListener
	{
		private RecordModelActivity activity;

		@Override public void onClick(View view) {
			this.activity.clickImg(view);
		}

		public ImageClickListener setActivity(RecordModelActivity Activity) {
			this.activity = Activity;
			return (Activity == null) ? null : this;
		}
	}

	/**
	 * Forwards taps to clickItalic and is attached to imageView8.
	 */
	public static class ItalicClickListener implements View.OnClickListener
	{
		private RecordModelActivity activity;

		@Override public void onClick(View view) {
			this.activity.clickItalic(view);
		}

		public ItalicClickListener setActivity(RecordModelActivity Activity) {
			this.activity = Activity;
			return (Activity == null) ? null : this;
		}
	}

	/**
	 * Forwards taps to clickLine and is attached to imageView9.
	 */
	public static class LineClickListener implements View.OnClickListener
	{
		private RecordModelActivity activity;

		@Override public void onClick(View view) {
			this.activity.clickLine(view);
		}

		public LineClickListener setActivity(RecordModelActivity Activity) {
			this.activity = Activity;
			return (Activity == null) ? null : this;
		}
	}

	/**
	 * Forwards taps to clickLink and is attached to imageView10.
	 */
	public static class LinkClickListener implements View.OnClickListener
	{
		private RecordModelActivity activity;

		@Override public void onClick(View view) {
			this.activity.clickLink(view);
		}

		public LinkClickListener setActivity(RecordModelActivity Activity) {
			this.activity = Activity;
			return (Activity == null) ? null : this;
		}
	}

	/**
	 * Forwards taps to clickListBullet and is attached to imageView12.
	 */
	public static class ListBulletClickListener implements View.OnClickListener
	{
		private RecordModelActivity activity;

		@Override public void onClick(View view) {
			this.activity.clickListBullet(view);
		}

		public ListBulletClickListener setActivity(RecordModelActivity Activity) {
			this.activity = Activity;
			return (Activity == null) ? null : this;
		}
	}

	/**
	 * Forwards taps to clickList and is attached to imageView11.
	 */
	public static class ListClickListener implements View.OnClickListener
	{
		private RecordModelActivity activity;

		@Override public void onClick(View view) {
			this.activity.clickList(view);
		}

		public ListClickListener setActivity(RecordModelActivity Activity) {
			this.activity = Activity;
			return (Activity == null) ? null : this;
		}
	}

	/**
	 * Forwards taps to clickMarkdown and is attached to textView1.
	 */
	public static class MarkdownClickListener implements View.OnClickListener
	{
		private RecordModelActivity activity;

		@Override public void onClick(View view) {
			this.activity.clickMarkdown(view);
		}

		public MarkdownClickListener setActivity(RecordModelActivity Activity) {
			this.activity = Activity;
			return (Activity == null) ? null : this;
		}
	}

	/**
	 * Forwards taps to clickQuota and is attached to imageView13.
	 */
	public static class QuotaClickListener implements View.OnClickListener
	{
		private RecordModelActivity activity;

		@Override public void onClick(View view) {
			this.activity.clickQuota(view);
		}

		public QuotaClickListener setActivity(RecordModelActivity Activity) {
			this.activity = Activity;
			return (Activity == null) ? null : this;
		}
	}

	/**
	 * Forwards taps to clickRedo and is attached to imageView14.
	 */
	public static class RedoClickListener implements View.OnClickListener
	{
		private RecordModelActivity activity;

		@Override public void onClick(View view) {
			this.activity.clickRedo(view);
		}

		public RedoClickListener setActivity(RecordModelActivity Activity) {
			this.activity = Activity;
			return (Activity == null) ? null : this;
		}
	}

	/**
	 * Forwards taps to clickStrikethrough and is attached to imageView15.
	 */
	public static class StrikethroughClickListener implements View.OnClickListener
	{
		private RecordModelActivity activity;

		@Override public void onClick(View view) {
			this.activity.clickStrikethrough(view);
		}

		public StrikethroughClickListener setActivity(RecordModelActivity Activity) {
			this.activity = Activity;
			return (Activity == null) ? null : this;
		}
	}

	/**
	 * Forwards taps to clickTab and is attached to imageView16.
	 */
	public static class TabClickListener implements View.OnClickListener
	{
		private RecordModelActivity activity;

		@Override public void onClick(View view) {
			this.activity.clickTab(view);
		}

		public TabClickListener setActivity(RecordModelActivity Activity) {
			this.activity = Activity;
			return (Activity == null) ? null : this;
		}
	}

	/**
	 * Forwards taps to clickTimer and is attached to imageView17.
	 */
	public static class TimerClickListener implements View.OnClickListener
	{
		private RecordModelActivity activity;

		@Override public void onClick(View view) {
			this.activity.clickTimer(view);
		}

		public TimerClickListener setActivity(RecordModelActivity Activity) {
			this.activity = Activity;
			return (Activity == null) ? null : this;
		}
	}

	/**
	 * Forwards taps to clickTitle and is attached to imageView18.
	 */
	public static class TitleClickListener implements View.OnClickListener
	{
		private RecordModelActivity activity;

		@Override public void onClick(View view) {
			this.activity.clickTitle(view);
		}

		public TitleClickListener setActivity(RecordModelActivity Activity) {
			this.activity = Activity;
			return (Activity == null) ? null : this;
		}
	}

	/**
	 * Forwards taps to clickUndo and is attached to imageView19.
	 */
	public static class UndoClickListener implements View.OnClickListener
	{
		private RecordModelActivity activity;

		@Override public void onClick(View view) {
			this.activity.clickUndo(view);
		}

		public UndoClickListener setActivity(RecordModelActivity Activity) {
			this.activity = Activity;
			return (Activity == null) ? null : this;
		}
	}
}
